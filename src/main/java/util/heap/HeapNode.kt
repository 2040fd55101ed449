package util.heap

/**
 * Element of a [BinaryHeap] that keeps track of its heap and its position in it.
 */
public interface HeapNode {
    /**
     * The element's slot in the heap array; -1 once removed.
     */
    public fun getIndex(): Int
    public fun getHeap(): BinaryHeap<*>?
    public fun setIndex(index: Int)
    public fun setHeap(heap: BinaryHeap<*>?)
}
