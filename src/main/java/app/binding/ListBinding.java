/*
 * Abstract data-binding base for a download list layout. It holds the RecyclerView and its
 * enclosing LinearLayout, and leaves the DownloadViewModel setter to the concrete binding.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.download.ui.DownloadViewModel;

public abstract class ListBinding extends ViewDataBinding {

    public ListBinding(Object h, View view, int vId, RecyclerView itemList, LinearLayout rootLayout) {
        super(h, view, vId);
        this.itemList = itemList;
        this.rootLayout = rootLayout;
    }

    public final RecyclerView itemList;
    public final LinearLayout rootLayout;

    /** The empty-state view (id no_downloads), shown by the downloads observer when the list is empty. */
    public LinearLayout getNoDownloads() {
        // Returns the same LinearLayout object that the constructor stored as rootLayout, so
        // hiding or showing it affects that whole layout.
        return rootLayout;
    }

    public abstract void setListViewModel(DownloadViewModel listViewModel);

}
