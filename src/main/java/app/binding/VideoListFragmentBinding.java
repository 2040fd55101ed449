/*
 * Binds the action button of the video list screen. On the first bind it attaches a click
 * listener, and each tap calls loadVideos(true) on the view model current at that moment. The view
 * model setter only stores the value and marks bit 1. Bit 2, set by the constructor and
 * invalidateAll, is the only bit executeBindings acts on, so no view changes when the view model
 * changes.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import java.util.Objects;

import app.videolist.VideoViewModel;
import sd.hassabo.apps.miritor.generated.callback.OnClickListener;
import sd.hassabo.apps.miritor.R;

public class VideoListFragmentBinding extends databinding.VideoFragmentBinding implements OnClickListener.Listener {

    /**
     * Gives the id-only views slots 2 to 6 of the 7-slot array. Slot 0 is the root RelativeLayout
     * and slot 1 the action button.
     */
    public static final SparseIntArray sViewsWithIds;
    @Nullable
    public final View.OnClickListener mCallback12;
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.video_recycler_view, 2);
        sViewsWithIds.put(R.id.loadingContainer, 3);
        sViewsWithIds.put(R.id.errorContainer, 4);
        sViewsWithIds.put(R.id.video_loading, 5);
        sViewsWithIds.put(R.id.errorTextView, 6);
    }

    public VideoListFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private VideoListFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed in the order the superclass constructor expects, not in index
        // order.
        super(bindingComponent, root, 0, (MaterialButton) bindings[1], (LinearLayout) bindings[4], (TextView) bindings[6], (LinearLayout) bindings[3], (ImageView) bindings[5], (RecyclerView) bindings[2]);
        this.mActionButton.setTag((Object) null);
        ((RelativeLayout) bindings[0]).setTag((Object) null);
        root.setTag(R.id.dataBinding, this);
        // This is the only click callback (id 1), so _internalCallbackOnClick does not look at
        // sourceIndex.
        this.mCallback12 = new OnClickListener(this, 1);
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }


    /**
     * Reads the view model at tap time; with no view model set, the tap does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceIndex, @NonNull View view) {
        int flag;
        VideoViewModel viewModel = this.mViewModel;

        if (viewModel != null) {
            flag = 1;
        } else {
            flag = 0;
        }
        if (flag != 0) {
            Objects.requireNonNull(viewModel);
            viewModel.loadVideos(true);
        }
    }


    @Override
    public void setViewModel(@Nullable VideoViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(8);
        requestRebind();
    }


    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // Bit 2 is set only by the constructor and invalidateAll, so the listener is attached once
        // per full rebind.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mActionButton.setOnClickListener(this.mCallback12);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (sd.hassabo.apps.miritor.BR.viewModel == variableId) {
            setViewModel((VideoViewModel) variable);
            return true;
        }
        return false;
    }

    /**
     * No LiveData or observable field is registered (field count 0), so no change calls for a
     * rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

}
