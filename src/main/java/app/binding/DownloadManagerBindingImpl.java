/*
 * Binds the download manager layout to a ListBinding without tying any data to it. The public
 * constructor maps the layout's views and hands the recycler and the no-downloads view to the
 * superclass. The private constructor clears the root layout's tag, registers the binding on the
 * root view and schedules a first pass. Nothing is observed and no variable is accepted, so a pass
 * here only resets mDirtyFlags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.download.ui.DownloadViewModel;
import sd.hassabo.apps.miritor.R;

public class DownloadManagerBindingImpl extends ListBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.manager_recycler_view, 1);
        sViewsWithIds.put(R.id.no_downloads, 2);
    }
    /**
     * Starts with every bit set, so hasPendingBindings reports true until the constructor stores
     * 2; bit 0x2 is the full-rebind request that invalidateAll sets again.
     */
    public long mDirtyFlags = -1L;

    public DownloadManagerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a three-slot array: index 0 is the root RelativeLayout, and indices 1
        // and 2 come from the ids in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null,
                sViewsWithIds));
    }

    private DownloadManagerBindingImpl(DataBindingComponent bindingComponent, View root,
                                Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
                , (android.widget.LinearLayout) bindings[2]
        );
        ((android.widget.RelativeLayout) bindings[0]).setTag(null);
        // Storing the binding under R.id.dataBinding on the root view lets it be looked up from
        // that view later.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // listViewModel is declared by the layout but nothing is bound from it.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clearing the flags is the whole pass: with no registered observables and no stored variable,
     * there is nothing to write to the views.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public void setListViewModel(DownloadViewModel ViewModel) {
    }

}
