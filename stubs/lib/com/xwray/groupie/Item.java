// Stand-in for the Groupie library (com.xwray.groupie), which no registry here serves; not the library.
// One adapter row: a layout, a view holder made from the inflated layout, and a bind step.
package com.xwray.groupie;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public abstract class Item<VH extends GroupieViewHolder> implements Group {

    /**
     * Several observers are kept here and the stub has no notifyChanged; Groupie's Item keeps one
     * parent observer, replaced on each register, and reports its changes through notifyChanged.
     */
    private final List<GroupDataObserver> observers = new ArrayList<>();

    /** The layout inflated for this row; it is also the row's view type. */
    @LayoutRes
    public abstract int getLayout();

    public abstract void bind(@NonNull VH viewHolder, int position);

    /** Makes the view holder for a view inflated from getLayout(). */
    @SuppressWarnings("unchecked")
    @NonNull
    public VH createViewHolder(@NonNull View itemView) {
        return (VH) new GroupieViewHolder(itemView);
    }

    public int getViewType() {
        return getLayout();
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @NonNull
    @Override
    public Item getItem(int position) {
        if (position != 0) {
            throw new IndexOutOfBoundsException("Wanted item at position " + position + " but an Item is a Group of size 1");
        }
        return this;
    }

    @Override
    public int getPosition(@NonNull Item item) {
        return this == item ? 0 : -1;
    }

    @Override
    public void registerGroupDataObserver(@NonNull GroupDataObserver groupDataObserver) {
        if (!observers.contains(groupDataObserver)) observers.add(groupDataObserver);
    }

    @Override
    public void unregisterGroupDataObserver(@NonNull GroupDataObserver groupDataObserver) {
        observers.remove(groupDataObserver);
    }
}
