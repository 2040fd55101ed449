// Stand-in for the Groupie library (com.xwray.groupie), which no registry here serves; not the library.
// A group made of groups: rows are counted and looked up through the children, recursively, and a
// child's row changes are passed on to this group's observers at this group's positions.
package com.xwray.groupie;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public abstract class NestedGroup implements Group, GroupDataObserver {

    private final List<GroupDataObserver> observers = new ArrayList<>();

    /** Number of child groups shown now. */
    public abstract int getGroupCount();

    @NonNull
    public abstract Group getGroup(int position);

    @Override
    public int getItemCount() {
        int count = 0;
        for (int i = 0; i < getGroupCount(); i++) {
            count += getGroup(i).getItemCount();
        }
        return count;
    }

    @NonNull
    @Override
    public Item getItem(int position) {
        int remaining = position;
        for (int i = 0; i < getGroupCount(); i++) {
            Group group = getGroup(i);
            int size = group.getItemCount();
            if (remaining < size) {
                return group.getItem(remaining);
            }
            remaining -= size;
        }
        throw new IndexOutOfBoundsException("Wanted item at " + position + " but there are only " + getItemCount() + " items");
    }

    @Override
    public int getPosition(@NonNull Item item) {
        int before = 0;
        for (int i = 0; i < getGroupCount(); i++) {
            Group group = getGroup(i);
            int position = group.getPosition(item);
            if (position >= 0) {
                return before + position;
            }
            before += group.getItemCount();
        }
        return -1;
    }

    /** Rows of the shown children that come before group. */
    protected int getItemCountBeforeGroup(@NonNull Group group) {
        int before = 0;
        for (int i = 0; i < getGroupCount(); i++) {
            Group child = getGroup(i);
            if (child == group) {
                return before;
            }
            before += child.getItemCount();
        }
        throw new IllegalArgumentException("Group is not a shown child of this group");
    }

    @Override
    public void registerGroupDataObserver(@NonNull GroupDataObserver groupDataObserver) {
        if (!observers.contains(groupDataObserver)) observers.add(groupDataObserver);
    }

    @Override
    public void unregisterGroupDataObserver(@NonNull GroupDataObserver groupDataObserver) {
        observers.remove(groupDataObserver);
    }

    // A child's changes, moved to this group's positions.

    @Override
    public void onChanged(@NonNull Group group) {
        notifyItemRangeChanged(getItemCountBeforeGroup(group), group.getItemCount());
    }

    @Override
    public void onItemRangeChanged(@NonNull Group group, int positionStart, int itemCount) {
        notifyItemRangeChanged(getItemCountBeforeGroup(group) + positionStart, itemCount);
    }

    @Override
    public void onItemRangeInserted(@NonNull Group group, int positionStart, int itemCount) {
        notifyItemRangeInserted(getItemCountBeforeGroup(group) + positionStart, itemCount);
    }

    @Override
    public void onItemRangeRemoved(@NonNull Group group, int positionStart, int itemCount) {
        notifyItemRangeRemoved(getItemCountBeforeGroup(group) + positionStart, itemCount);
    }

    // This group's own changes, told to its observers (its parent group or the adapter).

    public void notifyChanged() {
        for (GroupDataObserver observer : new ArrayList<>(observers)) observer.onChanged(this);
    }

    public void notifyItemRangeChanged(int positionStart, int itemCount) {
        if (itemCount <= 0) return;
        for (GroupDataObserver observer : new ArrayList<>(observers)) observer.onItemRangeChanged(this, positionStart, itemCount);
    }

    public void notifyItemRangeInserted(int positionStart, int itemCount) {
        if (itemCount <= 0) return;
        for (GroupDataObserver observer : new ArrayList<>(observers)) observer.onItemRangeInserted(this, positionStart, itemCount);
    }

    public void notifyItemRangeRemoved(int positionStart, int itemCount) {
        if (itemCount <= 0) return;
        for (GroupDataObserver observer : new ArrayList<>(observers)) observer.onItemRangeRemoved(this, positionStart, itemCount);
    }
}
