// Stand-in for the Groupie data-binding module (com.xwray.groupie.databinding), which no registry
// here serves; not the library. An item whose layout is a data-binding layout: the inflated view is
// bound with DataBindingUtil.bind, and the subclass fills the binding in bind(binding, position).
package com.xwray.groupie.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.xwray.groupie.Item;

public abstract class BindableItem<T extends ViewDataBinding> extends Item<GroupieViewHolder<T>> {

    @NonNull
    @Override
    public GroupieViewHolder<T> createViewHolder(@NonNull View itemView) {
        T binding = DataBindingUtil.bind(itemView);
        if (binding == null) {
            throw new IllegalStateException("Layout of " + getClass().getName() + " is not a data-binding layout");
        }
        return new GroupieViewHolder<>(binding);
    }

    @Override
    public void bind(@NonNull GroupieViewHolder<T> viewHolder, int position) {
        bind(viewHolder.binding, position);
        viewHolder.binding.executePendingBindings();
    }

    public abstract void bind(@NonNull T viewBinding, int position);
}
