/*
 * Declares the revision layout's action button and recycler view, and keeps the current
 * revision.RevisionViewModel in mViewModel. A subclass passes in the views and sets mViewModel
 * through setViewModel, and getViewModel returns whatever was last stored.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class RevisionBinding extends ViewDataBinding {

    public final com.google.android.material.button.MaterialButton actionButton;
    public final androidx.recyclerview.widget.RecyclerView revisionRecyclerView;
    public revision.RevisionViewModel mViewModel;

    public RevisionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.button.MaterialButton actionButton
        , androidx.recyclerview.widget.RecyclerView revisionRecyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.revisionRecyclerView = revisionRecyclerView;
    }

    public abstract void setViewModel(revision.RevisionViewModel viewModel);

    public revision.RevisionViewModel getViewModel() {
        return mViewModel;
    }
}
