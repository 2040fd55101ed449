/*
 * Binds one exam chapter row: the chapter name from the bound ExamChapterProjection is written to
 * both titleView and nameView, and a click on the card passes that item to the view model's
 * navigator. setItem and setViewModel set dirty bits 2 and 1 and request a rebind, and bit 4 means
 * a full refresh. executeBindings clears the bits under the lock and rewrites only what they call
 * for.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import sd.hassabo.apps.miritor.generated.callback.OnClickListener;
import valvavex.ExamChapterViewModel;
import valvavex.ExamChapterViewModel.ExamChapterNavigator;
import sd.hassabo.apps.miritor.R;
import sd.hassabo.apps.miritor.data.models.ExamChapterProjection;

public class ExamChapterItemBinding extends ExamChapterItemBaseBinding implements OnClickListener.Listener {
    public final MaterialCardView cardView;
    public long mDirtyFlags;
    /**
     * Created with callback id 1, it is attached to cardView on a full refresh and forwards clicks
     * to _internalCallbackOnClick.
     */
    public final View.OnClickListener mboundView1;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.exam_image, 3);
    }

    public ExamChapterItemBinding(DataBindingComponent bindingComponent, View root) {
        // Uses four slots: index 3 is the image found by id, and indices 0 to 2 are the card and
        // the two text views tagged for binding.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ExamChapterItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (MaterialTextView) bindings[2], (ImageView) bindings[3], (MaterialTextView) bindings[1]);
        this.mDirtyFlags = -1L;
        this.titleView.setTag(null);
        this.nameView.setTag(null);
        this.cardView = (MaterialCardView) bindings[0];
        this.cardView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.mboundView1 = new OnClickListener(this, 1);
        synchronized (this) {
            // Bit 4 marks a full refresh, so the first pass sets the text and the click listener.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override // app.binding.ExamChapterItemBaseBinding
    public void setItem(ExamChapterProjection item) {
        this.item = item;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override // app.binding.ExamChapterItemBaseBinding
    public void setViewModel(ExamChapterViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // No view mask in executeBindings tests bit 1; a new model takes effect at the next
            // card click, because the click reads this.viewModel then.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        String itemName;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        itemName = null;
        ExamChapterProjection item = this.item;
        // 6 = item (2) or full refresh (4); a null item leaves itemName null, so both text views
        // are set to null.
        long j = dirtyFlags & 6;
        if (j != 0) {
            if (item != null) {
                itemName = item.getName();
            }
        }
        if (j != 0) {
            TextViewBindingAdapter.setText(this.titleView, itemName);
            TextViewBindingAdapter.setText(this.nameView, itemName);
        }
        if ((4 & dirtyFlags) != 0) {
            this.cardView.setOnClickListener(this.mboundView1);
        }
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * No observable fields are registered (super gets 0), so only setItem, setViewModel and
     * invalidateAll schedule rebinds.
     */
    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Reads viewModel and item at click time. If the model or its navigator is null nothing
     * happens; otherwise onExamChapterClick receives the current item, which may be null.
     */
    @Override // app.callback.OnClickListener.Listener
    public final void _internalCallbackOnClick(int callbackId, View view) {
        ExamChapterViewModel viewModel = this.viewModel;
        ExamChapterProjection item = this.item;
        boolean viewModelNotNull = false;
        if (viewModel != null) {
            viewModelNotNull = true;
        }
        if (viewModelNotNull) {
            ExamChapterNavigator navigator = viewModel.navigator;
            if (navigator != null) {
                navigator.onExamChapterClick(item);
            }
        }
    }
}
