/*
 * Binds a header title string to the header text view. setHeaderTitle and invalidateAll set bits
 * in mDirtyFlags and call requestRebind. executeBindings later takes and clears those bits under
 * the lock and copies headerTitle into headerText when either bit is set. No observable fields are
 * registered, so the title only changes through the setter.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import sd.hassabo.apps.miritor.R;

public class ExpandableHeaderBindingImpl extends ExpandableHeaderBinding {

    /**
     * Maps the icon's view id to slot 2 of the array built by mapBindings; slots 0 and 1 hold the
     * tagged card and text views.
     */
    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.item_expandable_header_icon, 2);
    }

    /**
     * Bit 1 marks a new title and bit 2 a full rebind; executeBindings reads and clears both
     * together.
     */
    public long mDirtyFlags;

    public ExpandableHeaderBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 3, null, VIEW_IDS));
    }

    private ExpandableHeaderBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objs) {
        super(dataBindingComponent, view, 0, (AppCompatImageView) objs[2], (MaterialCardView) objs[0], (TextView) objs[1]);
        this.mDirtyFlags = -1L;
        this.headerCard.setTag(null);
        this.headerText.setTag(null);
        view.setTag(R.id.dataBinding, this);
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
        if (sd.hassabo.apps.miritor.BR.headerTitle == variableId) {
            setHeaderTitle((String) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public void setHeaderTitle(String headerTitle) {
        this.headerTitle = headerTitle;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        String title;
        long flag;
        synchronized (this) {
            flag = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        title = headerTitle;
        // Mask 3 covers both bits. So the first pass after construction (flags 2) writes the title
        // even if setHeaderTitle was never called, and in that case the title is null.
        if ((flag & 3L) != 0) {
            TextViewBindingAdapter.setText(headerText, title);
        }
    }
}
