/*
 * Walks a SortedArrayMap's entries in two phases: first entryList by index, then the overflow
 * entries through an iterator made only when first needed. index starts at -1 and is advanced
 * before each read, and nextCalled allows one remove per next.
 */
package app.proto;

import java.util.Iterator;
import java.util.Map;

public final class LazyEntryIterator implements Iterator {
    public Iterator<Map.Entry> entryIterator;
    public int index;
    public final SortedArrayMap map;
    public boolean nextCalled;

    public final Iterator<Map.Entry> entryIterator() {
        if (this.entryIterator == null) {
            this.entryIterator = this.map.overflowEntries.entrySet().iterator();
        }
        return this.entryIterator;
    }

    public final boolean hasNext() {
        if (this.index + 1 < this.map.entryList.size()) {
            return true;
        }
        // An empty overflow map ends iteration without creating its iterator.
        if (this.map.overflowEntries.isEmpty() || !entryIterator().hasNext()) {
            return false;
        }
        return true;
    }

    public final void remove() {
        if (!this.nextCalled) {
            throw new IllegalStateException("remove() was called before next()");
        }
        this.nextCalled = false;
        this.map.checkMutable();
        if (this.index < this.map.entryList.size()) {
            SortedArrayMap sortedMap = this.map;
            int i = this.index;
            // Stepping index back keeps the next call on the element that shifted into the freed
            // slot. Example: with entries a, b, c and b just returned at index 1, removal sets
            // index to 0, so next returns c at index 1.
            this.index = i - 1;
            sortedMap.removeArrayEntryAt(i);
            return;
        }
        entryIterator().remove();
    }

    public final Object next() {
        this.nextCalled = true;
        int i = this.index + 1;
        this.index = i;
        if (i < this.map.entryList.size()) {
            return (Map.Entry) this.map.entryList.get(this.index);
        }
        return (Map.Entry) entryIterator().next();
    }

    public LazyEntryIterator(SortedArrayMap map) {
        this.map = map;
        this.index = -1;
    }
}
