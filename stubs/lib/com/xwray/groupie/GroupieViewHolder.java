// Stand-in for the Groupie library (com.xwray.groupie), which no registry here serves; not the library.
// The RecyclerView view holder of one row; it remembers the item bound to it.
package com.xwray.groupie;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class GroupieViewHolder extends RecyclerView.ViewHolder {

    private Item item;

    public GroupieViewHolder(@NonNull View rootView) {
        super(rootView);
    }

    /** The item last bound to this holder, or null before the first bind. */
    public Item getItem() {
        return item;
    }

    void setItem(Item item) {
        this.item = item;
    }
}
