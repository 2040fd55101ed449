/*
 * Fills in the subject list binding from a 23-slot view array and keeps it in step with the
 * loading and message LiveData of a SubjectViewModel. The constructor binds up to twelve
 * placeholder item views and sets the full-refresh bit, after which LiveData changes and
 * setViewModel only set bits in mDirtyFlags. executeBindings takes those bits and uses the loading
 * flag to swap the visibility of contentLayout and swipeRefreshLayout and to change the grid
 * padding; it also sets the message text. The bits are 0x1 loading, 0x2 message, 0x4 view model
 * replaced and 0x8 full refresh.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

import sd.hassabo.apps.miritor.widgets.GridRecyclerView;
import subject.SubjectViewModel;

public class ListBindingImpl extends ListBindingBase {

    /**
     * Gives the illustration image and the progress view slots 21 and 22, after the tagged views
     * in slots 0 to 20.
     */
    public static final SparseIntArray VIEW_IDS;
    static {
        SparseIntArray viewIds = new SparseIntArray();
        VIEW_IDS = viewIds;
        viewIds.put(sd.hassabo.apps.miritor.R.id.illImage, 21);
        viewIds.put(sd.hassabo.apps.miritor.R.id.progress, 22);
    }

    public long mDirtyFlags = -1L;
    /**
     * These two fields hold slots 7 and 8, which the base constructor does not receive.
     */
    public final LinearLayout contentLayout;
    public final TextView messageTextView;

    public ListBindingImpl(DataBindingComponent component,
        View rootView) {
        this(component, rootView, ViewDataBinding.mapBindings(component, rootView, 23, null, VIEW_IDS));
    }

    // The views are mapped once and handed to the super constructor by position.
    private ListBindingImpl(DataBindingComponent component, View rootView, Object[] bindings) {
        // 2 is the number of watched LiveData fields: local id 0 is loading and 1 is message. Slot
        // 0, the root, becomes emptyLayout.
        super(component, rootView, 2, (ImageView) bindings[21],
                (ShimmerFrameLayout) bindings[22],
                (GridRecyclerView) bindings[2],
                (RelativeLayout) bindings[0],
                (SwipeRefreshLayout) bindings[1]);
        LinearLayout view0 = (LinearLayout) bindings[3];
        view0.setTag(null);
        // Slots 9 to 20 are placeholder item views, and each is bound only when its slot is
        // non-null.
        if (bindings[9] != null) {
            ItemSubjectPlaceholderBinding.bind((View) bindings[9]);
        }
        if (bindings[10] != null) {
            ItemSubjectPlaceholderBinding.bind((View) bindings[10]);
        }
        if (bindings[11] != null) {
            ItemSubjectPlaceholderBinding.bind((View) bindings[11]);
        }
        ((LinearLayout) bindings[4]).setTag(null);
        if (bindings[12] != null) {
            ItemSubjectPlaceholderBinding.bind((View) bindings[12]);
        }
        if (bindings[13] != null) {
            ItemSubjectPlaceholderBinding.bind((View) bindings[13]);
        }
        if (bindings[14] != null) {
            ItemSubjectPlaceholderBinding.bind((View) bindings[14]);
        }
        ((LinearLayout) bindings[5]).setTag(null);
        if (bindings[15] != null) {
            ItemSubjectPlaceholderBinding.bind((View) bindings[15]);
        }
        if (bindings[16] != null) {
            ItemSubjectPlaceholderBinding.bind((View) bindings[16]);
        }
        if (bindings[17] != null) {
            ItemSubjectPlaceholderBinding.bind((View) bindings[17]);
        }
        ((LinearLayout) bindings[6]).setTag(null);
        if (bindings[18] != null) {
            ItemSubjectPlaceholderBinding.bind((View) bindings[18]);
        }
        if (bindings[19] != null) {
            ItemSubjectPlaceholderBinding.bind((View) bindings[19]);
        }
        if (bindings[20] != null) {
            ItemSubjectPlaceholderBinding.bind((View) bindings[20]);
        }

        contentLayout = (LinearLayout) bindings[7];
        contentLayout.setTag(null);
        messageTextView = (TextView) bindings[8];
        messageTextView.setTag(null);
        gridRecyclerView.setTag(null);
        emptyLayout.setTag(null);
        swipeRefreshLayout.setTag(null);
        rootView.setTag(sd.hassabo.apps.miritor.R.id.dataBinding, this);
        synchronized (this) {
            // Bit 0x8 lies in both group masks (0xd and 0xe), so the first pass computes
            // visibility, padding and message.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only fieldId 0 sets a bit: 0x1 for the loading LiveData in slot 0 and 0x2 for the message in
     * slot 1. Any other slot or field id returns false.
     */
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onChangeViewModelRequestLoading((androidx.lifecycle.MutableLiveData) object, fieldId);
        case 1 :
            return onChangeViewModelMessage((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelRequestLoading(androidx.lifecycle.MutableLiveData ViewModelRequestLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMessage(androidx.lifecycle.LiveData ViewModelMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Only BR.viewModel is accepted, and the value is cast to SubjectViewModel, so an object of
     * another type there throws ClassCastException; other ids return false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (sd.hassabo.apps.miritor.BR.viewModel == variableId) {
            setViewModel((SubjectViewModel) variable);
            return true;
        }
        return false;
    }

    /**
     * 0x4 lies in both 0xd and 0xe, so a new view model rereads loading and message and moves both
     * LiveData registrations to it.
     */
    @Override
    public void setViewModel(SubjectViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        // Pending bits are taken and zeroed in one locked step, so bits set during the pass wait
        // for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelRequestLoadingD = false;
        int contentLayoutViewVISIBLEViewGONE = 0;
        java.lang.String viewModelMessageD = null;
        int swipeRefreshLayoutViewVISIBLEViewGONE = 0;
        LiveData viewModelMessage = null;
        SubjectViewModel viewModel = this.viewModel;
        LiveData viewModelRequestLoading = null;

        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    viewModelRequestLoading = viewModel.loading;
                }
                updateLiveDataRegistration(0, viewModelRequestLoading);
                // A missing view model, missing LiveData or null value all unbox to false, which
                // selects the not-loading layout.
                viewModelRequestLoadingD = ViewDataBinding.safeUnbox(viewModelRequestLoading != null ? (java.lang.Boolean) viewModelRequestLoading.getValue() : null);
                if ((dirtyFlags & 0xdL) != 0) {
                    // Example: loading true gives contentLayout VISIBLE (0) and swipeRefreshLayout
                    // GONE (8), and false swaps the two.
                    if (viewModelRequestLoadingD) {
                        dirtyFlags |= 0x20L | 0x80L;
                        contentLayoutViewVISIBLEViewGONE = 0;
                        swipeRefreshLayoutViewVISIBLEViewGONE = 8;
                    } else {
                        dirtyFlags |= 0x10L | 0x40L;
                        contentLayoutViewVISIBLEViewGONE = 8;
                        swipeRefreshLayoutViewVISIBLEViewGONE = 0;
                    }
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    viewModelMessage = viewModel.message;
                }
                updateLiveDataRegistration(1, viewModelMessage);
                viewModelMessageD = viewModelMessage != null ? (java.lang.String) viewModelMessage.getValue() : null;
            }
        }

        if ((dirtyFlags & 0xdL) != 0) {
            this.contentLayout.setVisibility(contentLayoutViewVISIBLEViewGONE);
            // While loading, the list keeps extra room at the bottom.
            ViewGroup view = this.gridRecyclerView;
            // Worked numbers: at density 2.0 the padding is 20 px on each side and the bottom
            // becomes 200 px while loading. The int cast truncates, so density 1.5 gives 15 and
            // 150.
            float density = view.getContext().getResources().getDisplayMetrics().density;
            int padding = (int) (10 * density);
            int bottomPadding = (int) (100 * density);
            if (viewModelRequestLoadingD) {
                view.setPadding(padding, padding, padding, bottomPadding);
            } else {
                view.setPadding(padding, padding, padding, padding);
            }
            this.swipeRefreshLayout.setVisibility(swipeRefreshLayoutViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // A missing view model or value is passed on as null text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageTextView, viewModelMessageD);
        }
    }

}
