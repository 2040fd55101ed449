// Stand-in for the Groupie library (com.xwray.groupie), which no registry here serves; not the library.
// A RecyclerView adapter over a list of groups: each row is an Item, whose layout is its view type;
// the adapter inflates that layout, makes the item's view holder and lets the item bind it. Row
// changes reported by the groups reach the RecyclerView as notifyItemRange... calls.
package com.xwray.groupie;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class GroupAdapter<VH extends GroupieViewHolder> extends RecyclerView.Adapter<VH> implements GroupDataObserver {

    private final List<Group> groups = new ArrayList<>();
    private Item lastItemForViewTypeLookup;

    public void add(@NonNull Group group) {
        int start = getItemCount();
        group.registerGroupDataObserver(this);
        groups.add(group);
        notifyItemRangeInserted(start, group.getItemCount());
    }

    public void addAll(@NonNull Collection<? extends Group> groups) {
        int start = getItemCount();
        int added = 0;
        for (Group group : groups) {
            group.registerGroupDataObserver(this);
            this.groups.add(group);
            added += group.getItemCount();
        }
        notifyItemRangeInserted(start, added);
    }

    /** Replaces all groups with newGroups. */
    public void update(@NonNull Collection<? extends Group> newGroups) {
        for (Group group : groups) {
            group.unregisterGroupDataObserver(this);
        }
        groups.clear();
        for (Group group : newGroups) {
            group.registerGroupDataObserver(this);
            groups.add(group);
        }
        // Every row is reported changed through notifyDataSetChanged here, while Groupie's
        // GroupAdapter.update diffs the old and new items with DiffUtil and reports only the rows
        // inserted, removed, moved or changed.
        notifyDataSetChanged();
    }

    public void clear() {
        for (Group group : groups) {
            group.unregisterGroupDataObserver(this);
        }
        groups.clear();
        notifyDataSetChanged();
    }

    /** The row at an adapter position, looked up through nested groups. */
    @NonNull
    public Item getItem(int position) {
        int remaining = position;
        for (Group group : groups) {
            int size = group.getItemCount();
            if (remaining < size) {
                return group.getItem(remaining);
            }
            remaining -= size;
        }
        throw new IndexOutOfBoundsException("Wanted item at " + position + " but there are only " + getItemCount() + " items");
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Group group : groups) {
            count += group.getItemCount();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        Item item = getItem(position);
        lastItemForViewTypeLookup = item;
        return item.getViewType();
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Item item = itemForViewType(viewType);
        View itemView = LayoutInflater.from(parent.getContext()).inflate(item.getLayout(), parent, false);
        return (VH) item.createViewHolder(itemView);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        Item item = getItem(position);
        holder.setItem(item);
        item.bind(holder, position);
    }

    private Item itemForViewType(int viewType) {
        if (lastItemForViewTypeLookup != null && lastItemForViewTypeLookup.getViewType() == viewType) {
            return lastItemForViewTypeLookup;
        }
        for (int i = 0; i < getItemCount(); i++) {
            Item item = getItem(i);
            if (item.getViewType() == viewType) {
                return item;
            }
        }
        throw new IllegalStateException("No item with view type " + viewType);
    }

    private int getAdapterPosition(@NonNull Group group) {
        int before = 0;
        for (Group g : groups) {
            if (g == group) {
                return before;
            }
            before += g.getItemCount();
        }
        throw new IllegalArgumentException("Group is not in this adapter");
    }

    // A group's changes, moved to adapter positions.

    @Override
    public void onChanged(@NonNull Group group) {
        notifyItemRangeChanged(getAdapterPosition(group), group.getItemCount());
    }

    @Override
    public void onItemRangeChanged(@NonNull Group group, int positionStart, int itemCount) {
        notifyItemRangeChanged(getAdapterPosition(group) + positionStart, itemCount);
    }

    @Override
    public void onItemRangeInserted(@NonNull Group group, int positionStart, int itemCount) {
        notifyItemRangeInserted(getAdapterPosition(group) + positionStart, itemCount);
    }

    @Override
    public void onItemRangeRemoved(@NonNull Group group, int positionStart, int itemCount) {
        notifyItemRangeRemoved(getAdapterPosition(group) + positionStart, itemCount);
    }
}
