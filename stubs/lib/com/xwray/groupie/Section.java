// Stand-in for the Groupie library (com.xwray.groupie), which no registry here serves; not the library.
// An ordered list of groups shown one after another.
package com.xwray.groupie;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class Section extends NestedGroup {

    private final List<Group> children = new ArrayList<>();

    public Section(@NonNull Collection<? extends Group> children) {
        addAll(children);
    }

    public void add(@NonNull Group group) {
        int start = getItemCount();
        group.registerGroupDataObserver(this);
        children.add(group);
        notifyItemRangeInserted(start, group.getItemCount());
    }

    public void addAll(@NonNull Collection<? extends Group> groups) {
        int start = getItemCount();
        int added = 0;
        for (Group group : groups) {
            group.registerGroupDataObserver(this);
            children.add(group);
            added += group.getItemCount();
        }
        notifyItemRangeInserted(start, added);
    }

    /** Replaces all children with newGroups. */
    public void update(@NonNull Collection<? extends Group> newGroups) {
        int oldCount = getItemCount();
        for (Group group : children) {
            group.unregisterGroupDataObserver(this);
        }
        children.clear();
        // All old rows are reported removed and the new ones inserted; Groupie's Section.update
        // diffs old and new children with DiffUtil and reports only what changed.
        notifyItemRangeRemoved(0, oldCount);
        addAll(newGroups);
    }

    @Override
    public int getGroupCount() {
        return children.size();
    }

    @NonNull
    @Override
    public Group getGroup(int position) {
        return children.get(position);
    }
}
