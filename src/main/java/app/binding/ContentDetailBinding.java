/*
 * Binds a subscription-status screen to a SubscribeStatusViewModel. Six LiveData fields of the
 * model (isLoading, sudaniStatus, zainEnabled, zainStatus, sudaniEnabled, phoneNumber) drive the
 * progress bar, the action button, the content layout and three text views. setItemModel and the
 * LiveData observers set bits in mDirtyFlags and request a rebind. executeBindings then takes and
 * clears those bits under the lock and rewrites only the views whose inputs changed. Bits 1 to 32
 * stand for the six LiveData slots, 64 for a new itemModel and 128 for a full refresh.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import sd.hassabo.apps.miritor.generated.callback.OnClickListener;
import app.subscribe.SubscribeStatusViewModel;
import app.subscribe.SubscribeStatusViewModel.SubscribeStatusListener;
import sd.hassabo.apps.miritor.BR;
import sd.hassabo.apps.miritor.R;

public class ContentDetailBinding extends ItemBindingBase implements OnClickListener.Listener {
    /**
     * Created with callback id 1, it forwards clicks to _internalCallbackOnClick and is attached
     * to actionButton only on a full refresh (bit 128).
     */
    public final View.OnClickListener mCallback1;
    /**
     * Holds the pending-change bits, which are read and written only inside synchronized(this);
     * any nonzero value means the next executeBindings pass has views to rewrite.
     */
    public long mDirtyFlags;
    public final ProgressBar progressBar;
    /**
     * Maps view ids that carry no binding expression to their slots in the bindings array; slots 7
     * to 12 come from here, while 0 to 6 are filled from the views the layout tags for binding.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.imageView, 7);
        sViewsWithIds.put(R.id.textView2, 8);
        sViewsWithIds.put(R.id.cardView1, 9);
        sViewsWithIds.put(R.id.textView10, 10);
        sViewsWithIds.put(R.id.textView3, 11);
        sViewsWithIds.put(R.id.textView5, 12);
    }

    public ContentDetailBinding(DataBindingComponent bindingComponent, View root) {
        // Collects 13 view references from the inflated layout, and the private constructor casts
        // them by index, so the layout and these indices must stay in step.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    private ContentDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 6 as the number of observable local fields, matching the registration slots 0 to
        // 5 used in executeBindings.
        super(bindingComponent, root, 6, (MaterialCardView) bindings[9], (ImageView) bindings[7], (LinearLayout) bindings[3], (MaterialButton) bindings[5], (ScrollView) bindings[0], (TextView) bindings[10], (TextView) bindings[1], (TextView) bindings[8], (TextView) bindings[11], (TextView) bindings[2], (TextView) bindings[12], (TextView) bindings[4]);
        this.mDirtyFlags = -1L;
        // Clears the binding tag the layout put on each bound view once mapBindings has used it.
        this.contentLayout.setTag(null);
        this.progressBar = (ProgressBar) bindings[6];
        this.progressBar.setTag(null);
        this.actionButton.setTag(null);
        this.scrollView.setTag(null);
        this.titleTextView.setTag(null);
        this.subtitleTextView.setTag(null);
        this.footerTextView.setTag(null);
        // Storing the binding under R.id.dataBinding lets DataBindingUtil.getBinding(root) return
        // this instance.
        root.setTag(R.id.dataBinding, this);
        this.mCallback1 = new OnClickListener(this, 1);
        synchronized (this) {
            // Starting at 128 makes every mask tested in the first executeBindings pass match, so
            // all views and the click listener are set.
            this.mDirtyFlags = 128L;
        }
        requestRebind();
    }

    /**
     * Assigns 128 rather than OR-ing it in, so the next pass rebinds every view from the current
     * model whatever bits were pending.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 128L;
        }
        requestRebind();
    }

    /**
     * Only the itemModel variable is accepted; any other id returns false so the caller can tell
     * the value was not used here.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.itemModel == variableId) {
            setItemModel((SubscribeStatusViewModel) variable);
            return true;
        }
        return false;
    }

    @Override // app.binding.ItemBindingBase
    public void setItemModel(SubscribeStatusViewModel itemModel) {
        this.itemModel = itemModel;
        synchronized (this) {
            // Bit 64 is part of every mask from 193 to 224, so the next pass re-reads and
            // re-registers all six LiveData fields of the new model; with a null model each slot
            // is registered with null.
            this.mDirtyFlags |= 64;
        }
        notifyPropertyChanged(BR.itemModel);
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Clearing the bits while holding the lock means a change arriving during this pass
            // sets fresh bits for another pass instead of being lost.
            this.mDirtyFlags = 0L;
        }
        SubscribeStatusViewModel itemModel = this.itemModel;
        int progressVisibility;
        boolean subscribeEnabled;
        String zainStatus;
        String sudaniStatus;
        int contentVisibility;
        String phoneNumber;
        int subscribeVisibility;
        // 255 covers every bit from 1 to 128; when none is set, the else branch supplies defaults
        // that are never written, because each view write below has its own mask.
        if ((dirtyFlags & 255L) != 0L) {
            // 193 = 128 + 64 + 1, meaning a full refresh, a new model or an isLoading change.
            long loadingDirty = dirtyFlags & 193L;
            subscribeVisibility = 8;
            if (loadingDirty != 0L) {
                LiveData<Boolean> loadingData;
                if (itemModel != null) {
                    loadingData = itemModel.isLoading;
                } else {
                    loadingData = null;
                }
                // Slot 0 observes isLoading; when it changes, onFieldChange(0, ..., 0) sets bit 1
                // and a new pass is scheduled.
                updateLiveDataRegistration(0, loadingData);
                // safeUnbox turns a null or unset value into false, so a missing model counts as
                // not loading.
                boolean isLoading = ViewDataBinding.safeUnbox(loadingData != null ? loadingData.getValue() : null);
                if (loadingDirty != 0L) {
                    dirtyFlags |= isLoading ? 8192L : 4096L;
                }
                // For example, isLoading true gives progressVisibility 0 (VISIBLE) and a disabled
                // button, while false gives 8 (GONE) and an enabled button.
                progressVisibility = isLoading ? 0 : 8;
                subscribeEnabled = ViewDataBinding.safeUnbox(!isLoading);
            } else {
                subscribeEnabled = false;
                progressVisibility = 0;
            }
            // 194 = 128 + 64 + 2, the sudaniStatus slot.
            if ((dirtyFlags & 194L) != 0L) {
                LiveData<String> sudaniStatusData;
                if (itemModel != null) {
                    sudaniStatusData = itemModel.sudaniStatus;
                } else {
                    sudaniStatusData = null;
                }
                updateLiveDataRegistration(1, sudaniStatusData);
                if (sudaniStatusData != null) {
                    sudaniStatus = sudaniStatusData.getValue();
                } else {
                    sudaniStatus = null;
                }
            } else {
                sudaniStatus = null;
            }
            // 196 = 128 + 64 + 4, the zainEnabled slot.
            long zainEnabledDirty = dirtyFlags & 196L;
            if (zainEnabledDirty != 0L) {
                LiveData<Boolean> zainEnabledData;
                if (itemModel != null) {
                    zainEnabledData = itemModel.zainEnabled;
                } else {
                    zainEnabledData = null;
                }
                updateLiveDataRegistration(2, zainEnabledData);
                boolean zainEnabled = ViewDataBinding.safeUnbox(zainEnabledData != null ? zainEnabledData.getValue() : null);
                if (zainEnabledDirty != 0L) {
                    dirtyFlags |= zainEnabled ? 2048L : 1024L;
                }
                // contentLayout is shown (0) only when zainEnabled is true; a null model or a null
                // value hides it with 8 (GONE).
                if (!zainEnabled) {
                    contentVisibility = 8;
                } else {
                    contentVisibility = 0;
                }
            } else {
                contentVisibility = 0;
            }
            // 200 = 128 + 64 + 8, the zainStatus slot.
            if ((dirtyFlags & 200L) != 0L) {
                LiveData<String> zainStatusData;
                if (itemModel != null) {
                    zainStatusData = itemModel.zainStatus;
                } else {
                    zainStatusData = null;
                }
                updateLiveDataRegistration(3, zainStatusData);
                if (zainStatusData != null) {
                    zainStatus = zainStatusData.getValue();
                } else {
                    zainStatus = null;
                }
            } else {
                zainStatus = null;
            }
            // 208 = 128 + 64 + 16, the sudaniEnabled slot.
            long sudaniEnabledDirty = dirtyFlags & 208L;
            if (sudaniEnabledDirty != 0L) {
                LiveData<Boolean> sudaniEnabledData;
                if (itemModel != null) {
                    sudaniEnabledData = itemModel.sudaniEnabled;
                } else {
                    sudaniEnabledData = null;
                }
                updateLiveDataRegistration(4, sudaniEnabledData);
                boolean sudaniEnabled = ViewDataBinding.safeUnbox(sudaniEnabledData != null ? sudaniEnabledData.getValue() : null);
                if (sudaniEnabledDirty != 0L) {
                    dirtyFlags |= sudaniEnabled ? 512L : 256L;
                }
                // subscribeVisibility already holds 8 from the start of this block, so
                // actionButton is shown only when sudaniEnabled is true; a null model or a null
                // value leaves it GONE.
                if (sudaniEnabled) {
                    subscribeVisibility = 0;
                }
            } else {
                subscribeVisibility = 0;
            }
            // 224 = 128 + 64 + 32, the phoneNumber slot.
            if ((dirtyFlags & 224L) != 0L) {
                LiveData<String> phoneNumberData;
                if (itemModel != null) {
                    phoneNumberData = itemModel.phoneNumber;
                } else {
                    phoneNumberData = null;
                }
                updateLiveDataRegistration(5, phoneNumberData);
                if (phoneNumberData != null) {
                    phoneNumber = phoneNumberData.getValue();
                } else {
                    phoneNumber = null;
                }
            } else {
                phoneNumber = null;
            }
        } else {
            subscribeVisibility = 0;
            subscribeEnabled = false;
            progressVisibility = 0;
            contentVisibility = 0;
            phoneNumber = null;
            sudaniStatus = null;
            zainStatus = null;
        }
        // Each write below uses the same mask that decided whether its value was computed above,
        // so no view is set from a placeholder default.
        if ((dirtyFlags & 196L) != 0L) {
            this.contentLayout.setVisibility(contentVisibility);
        }
        if ((dirtyFlags & 193L) != 0L) {
            this.progressBar.setVisibility(progressVisibility);
            this.actionButton.setEnabled(subscribeEnabled);
        }
        if ((128L & dirtyFlags) != 0L) {
            // The listener object never changes, so it is attached only on a full refresh.
            this.actionButton.setOnClickListener(this.mCallback1);
        }
        if ((dirtyFlags & 208L) != 0L) {
            this.actionButton.setVisibility(subscribeVisibility);
        }
        if ((224L & dirtyFlags) != 0L) {
            // phoneNumber goes to titleTextView, sudaniStatus to subtitleTextView and zainStatus
            // to footerTextView; a null value is passed straight to setText.
            TextViewBindingAdapter.setText(this.titleTextView, phoneNumber);
        }
        if ((194L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.subtitleTextView, sudaniStatus);
        }
        if ((dirtyFlags & 200L) != 0L) {
            TextViewBindingAdapter.setText(this.footerTextView, zainStatus);
        }
    }

    /**
     * Reports true while any dirty bit is still waiting for executeBindings.
     */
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
     * Called by the LiveData observers with the slot index registered in executeBindings, where
     * fieldId 0 means the whole value changed. Slot n sets bit 2^n (slot 0 sets 1, slot 5 sets
     * 32), and returning true asks the base class to schedule a rebind. Any other slot or fieldId
     * returns false.
     */
    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        MutableLiveData<Boolean> mutableLiveData;
        MutableLiveData<String> mutableLiveData2;
        boolean result = false;
        switch (localFieldId) {
            case 0:
                mutableLiveData = (MutableLiveData<Boolean>) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 1;
                        result = true;
                    }
                }
                return result;
            case 1:
                mutableLiveData2 = (MutableLiveData<String>) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 2;
                        result = true;
                    }
                }
                return result;
            case 2:
                mutableLiveData = (MutableLiveData<Boolean>) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 4;
                        result = true;
                    }
                }
                return result;
            case 3:
                mutableLiveData2 = (MutableLiveData<String>) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 8;
                        result = true;
                    }
                }
                return result;
            case 4:
                mutableLiveData = (MutableLiveData<Boolean>) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 16;
                        result = true;
                    }
                }
                return result;
            case 5:
                mutableLiveData2 = (MutableLiveData<String>) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 32;
                        result = true;
                    }
                }
                return result;
            default:
                return false;
        }
    }

    /**
     * Runs when actionButton is clicked through mCallback1, and callbackId is not checked.
     * itemModel is read at click time, and listener.onUnsubscribeClick is called only when both
     * the model and its listener are non-null; otherwise the click does nothing.
     */
    @Override // app.callback.OnClickListener.Listener
    public final void _internalCallbackOnClick(int callbackId, View view) {
        SubscribeStatusViewModel itemModel = this.itemModel;

        boolean itemModelNotNull = false;
        if (itemModel != null) {
            itemModelNotNull = true;
        }
        if (itemModelNotNull) {
            SubscribeStatusListener listener = itemModel.listener;
            if (listener != null) {
                listener.onUnsubscribeClick();
            }
        }
    }
}
