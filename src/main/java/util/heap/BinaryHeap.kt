/*
 * A min-heap whose nodes record which heap they belong to and where they sit in it. add appends a
 * node and sifts it up. removeAt moves the last node into the hole and sinks or raises it. swap
 * keeps each node's stored index equal to its array slot. A removed node is detached with heap
 * null and index -1. Of all the methods, only poll is synchronized.
 */
package util.heap

/**
 * Binary Heap is implementation of Priority Queue.
 */
@Suppress("UNCHECKED_CAST")
public class BinaryHeap<T> where T : HeapNode, T : Comparable<T> {

    public var items: Array<T?>? = null

    @Volatile
    private var size = 0

    public fun add(u: T) {
        u.setHeap(this)

        var a = items
        // Storage starts at four slots and doubles when full, so the fifth add copies the array
        // into eight slots.
        if (a == null) {
            a = arrayOfNulls<HeapNode>(4) as Array<T?>
            items = a
        } else if (size >= a.size) {
            a = a.copyOf(size * 2)
            items = a
        }

        a[size] = u
        u.setIndex(size++)

        siftUp(size - 1)
    }

    public fun peek(): T? {
        return items?.get(0)
    }

    public fun isEmpty(): Boolean {
        return size == 0
    }

    public fun removeAt(index: Int): T {
        var i = index
        val a = items!!
        var s = --size

        if (i < s) {
            swap(i, s)

            val j = (i - 1) / 2
            // If the node moved into slot i is not below its parent, it can only sink; otherwise
            // it rises. Example: with 3, 5 and 8, removeAt(0) puts 8 at the root, swaps it with 5,
            // and returns 3.
            if (i <= 0 || a[i]!! >= a[j]!!) {
                while (true) {
                    var c = 2 * i + 1
                    // Children at or past s are ignored, because slot s still holds the node being
                    // removed.
                    if (c >= s) break

                    val j2 = 2 * i + 2
                    if (j2 < s && a[j2]!! < a[c]!!) c = j2

                    if (a[i]!! <= a[c]!!) break

                    swap(i, c)

                    i = c
                }
            } else {
                swap(i, j)
                siftUp(j)
            }
        }

        // After the swap, the removed node sits at index size, so it is detached and its slot is
        // cleared.
        val u = a[size]!!
        u.setHeap(null)
        u.setIndex(-1)
        a[size] = null
        return u
    }

    /**
     * Returns null on an empty heap; otherwise it removes the root, which is the smallest node.
     */
    public fun poll(): T? = synchronized(this) {
        if (size > 0) removeAt(0) else null
    }

    public fun siftUp(index: Int) {
        var i = index
        while (i > 0) {
            val a = items!!
            val n = (i - 1) / 2
            if (a[n]!! <= a[i]!!) break

            swap(i, n)
            i = n
        }
    }

    public fun swap(i: Int, j: Int) {
        val a = items!!
        val u = a[i]!!
        val v = a[j]!!
        a[i] = v
        a[j] = u
        v.setIndex(i)
        u.setIndex(j)
    }
}
