// Stand-in for the Groupie library (com.xwray.groupie), which no registry here serves; not the library.
// A header item followed by child groups that are shown only while the group is expanded.
package com.xwray.groupie;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class ExpandableGroup extends NestedGroup {

    private final Group parent;
    private boolean isExpanded;
    private final List<Group> children = new ArrayList<>();

    /** expandableItem is the header row and must be an ExpandableItem; it is given this group. */
    public ExpandableGroup(@NonNull Group expandableItem, boolean isExpanded) {
        this.parent = expandableItem;
        this.isExpanded = isExpanded;
        ((ExpandableItem) expandableItem).setExpandableGroup(this);
        expandableItem.registerGroupDataObserver(this);
    }

    public void add(@NonNull Group group) {
        int start = getItemCount();
        group.registerGroupDataObserver(this);
        children.add(group);
        if (isExpanded) {
            notifyItemRangeInserted(start, group.getItemCount());
        }
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    /** Flips the state and reports the children's rows as inserted or removed. */
    public void onToggleExpanded() {
        int oldCount = getItemCount();
        isExpanded = !isExpanded;
        int newCount = getItemCount();
        if (oldCount > newCount) {
            notifyItemRangeRemoved(newCount, oldCount - newCount);
        } else {
            notifyItemRangeInserted(oldCount, newCount - oldCount);
        }
    }

    @Override
    public int getGroupCount() {
        return isExpanded ? 1 + children.size() : 1;
    }

    @NonNull
    @Override
    public Group getGroup(int position) {
        return position == 0 ? parent : children.get(position - 1);
    }

    // Changes inside hidden children are not rows of the adapter: they are not passed on.

    private boolean isShown(Group group) {
        return group == parent || isExpanded;
    }

    @Override
    public void onChanged(@NonNull Group group) {
        if (isShown(group)) super.onChanged(group);
    }

    @Override
    public void onItemRangeChanged(@NonNull Group group, int positionStart, int itemCount) {
        if (isShown(group)) super.onItemRangeChanged(group, positionStart, itemCount);
    }

    @Override
    public void onItemRangeInserted(@NonNull Group group, int positionStart, int itemCount) {
        if (isShown(group)) super.onItemRangeInserted(group, positionStart, itemCount);
    }

    @Override
    public void onItemRangeRemoved(@NonNull Group group, int positionStart, int itemCount) {
        if (isShown(group)) super.onItemRangeRemoved(group, positionStart, itemCount);
    }
}
