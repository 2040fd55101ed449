/*
 * Holds the views and the SubjectViewModel slot for a subject list binding. The constructor keeps
 * four of the passed views in final fields, and setViewModel is left for a subclass to implement.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

import sd.hassabo.apps.miritor.widgets.GridRecyclerView;
import subject.SubjectViewModel;

public abstract class ListBindingBase extends ViewDataBinding {
    public SubjectViewModel viewModel;
    public final ShimmerFrameLayout shimmerLayout;
    public final GridRecyclerView gridRecyclerView;
    public final RelativeLayout emptyLayout;
    public final SwipeRefreshLayout swipeRefreshLayout;

    /**
     * The ImageView argument is kept in no field, and int i goes unchanged to ViewDataBinding.
     */
    public ListBindingBase(Object obj, View view, int i, ImageView imageView, ShimmerFrameLayout shimmerFrameLayout, GridRecyclerView gridRecyclerView, RelativeLayout relativeLayout, SwipeRefreshLayout swipeRefreshLayout) {
        super(obj, view, i);
        this.shimmerLayout = shimmerFrameLayout;
        this.gridRecyclerView = gridRecyclerView;
        this.emptyLayout = relativeLayout;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    public abstract void setViewModel(SubjectViewModel subjectViewModel);
}
