/*
 * Presents a SortedArrayMap as a set of Map.Entry objects, with every operation delegating to the
 * map. Iteration is done by LazyEntryIterator.
 */
package app.proto;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

public final class EntrySet extends AbstractSet {
    public final SortedArrayMap map;

    public EntrySet(SortedArrayMap map) {
        this.map = map;
    }

    public final boolean add(Object obj) {
        Map.Entry entry = (Map.Entry) obj;
        // An entry whose key already maps to an equal value is rejected; the same key with a
        // different value is put over the old one.
        if (contains(entry)) {
            return false;
        }
        this.map.put((Comparable) entry.getKey(), entry.getValue());
        return true;
    }

    public final void clear() {
        this.map.clear();
    }

    public final boolean contains(Object obj) {
        Map.Entry entry = (Map.Entry) obj;
        Object obj2 = this.map.get(entry.getKey());
        Object value = entry.getValue();
        // The reference test comes first, so two nulls count as equal; otherwise equals on the
        // stored value decides.
        return obj2 == value || (obj2 != null && obj2.equals(value));
    }

    public final Iterator<Map.Entry> iterator() {
        return new LazyEntryIterator(this.map);
    }

    public final boolean remove(Object obj) {
        Map.Entry entry = (Map.Entry) obj;
        // Removal needs both key and value to match, so an entry with a different value leaves the
        // map untouched.
        if (!contains(entry)) {
            return false;
        }
        this.map.remove(entry.getKey());
        return true;
    }

    public final int size() {
        return this.map.size();
    }
}
