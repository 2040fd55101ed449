// Phase 2: rename this file to .java once app/zain/confirm/ZainConfirmSubscribeViewModel enters the build
// (it waits for app/callbacks/TrackSelectionCallback, its code validator); until then it cannot compile.
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.github.ybq.android.spinkit.SpinKitView;
import com.vicmikhailau.maskededittext.MaskedEditText;

import app.zain.confirm.ZainConfirmSubscribeViewModel;
import sd.hassabo.apps.miritor.BR;
import sd.hassabo.apps.miritor.R;
import sd.hassabo.apps.miritor.generated.callback.OnClickListener;

/**
 * Binding of zain_confirm_subscribe_fragment (the layout of sudani_confirm_subscribe_fragment, for
 * Zain). The code field is two-way bound to codeText; confirmButton confirms the code
 * (onConfirmCode) and resendButton asks for a new one (sendInit). Dirty bits: 0x1 loading, 0x2
 * resendEnabled, 0x4 enabled, 0x8 resendButtonText, 0x10 canSubmit, 0x20 codeText, 0x40 a new view
 * model, 0x80 the first pass.
 */
public class ZainConfirmSubscribeFragmentBinding extends CodeEntryBinding implements OnClickListener.Listener {

    /**
     * Views with ids but no expressions go to indexes 6 to 9, after the six bound views at 0 to 5,
     * which is why mapBindings is asked for 10 slots.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.imageView, 6);
        sViewsWithIds.put(R.id.textView2, 7);
        sViewsWithIds.put(R.id.textView3, 8);
        sViewsWithIds.put(R.id.textView, 9);
    }

    /**
     * Shown only while loading is true.
     */
    public final SpinKitView loadingView;
    public final Button resendButton;
    /**
     * Routes clicks to _internalCallbackOnClick with sourceId 1.
     */
    public final View.OnClickListener confirmClickListener;
    /**
     * Routes clicks to _internalCallbackOnClick with sourceId 2.
     */
    public final View.OnClickListener resendClickListener;
    /**
     * Stays -1 only until the constructor's invalidateAll sets it to 0x80.
     */
    public long mDirtyFlags = -1L;

    // Writes the typed code back to viewModel.codeText.
    public InverseBindingListener codeInputChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the field's current text at the moment of the edit.
            String text = TextViewBindingAdapter.getTextString(codeInput);
            ZainConfirmSubscribeViewModel viewModel = ZainConfirmSubscribeFragmentBinding.this.viewModel;
            // With no view model, or no codeText, the typed text is not stored. Otherwise the
            // write marks dirty bit 0x20, so the next pass feeds the same text back through
            // setText.
            if (viewModel != null && viewModel.codeText != null) {
                viewModel.codeText.setValue(text);
            }
        }
    };

    public ZainConfirmSubscribeFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Ten slots: six bound views plus the four id-only views listed above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private ZainConfirmSubscribeFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six observed slots, one per LiveData: 0 loading, 1 resendEnabled, 2 enabled, 3
        // resendButtonText, 4 canSubmit, 5 codeText. Each matches dirty bit 1 << slot.
        super(bindingComponent, root, 6, (Button) bindings[3], (ScrollView) bindings[0], (TextView) bindings[2],
                (ImageView) bindings[6], (MaskedEditText) bindings[1], (TextView) bindings[9], (TextView) bindings[7],
                (TextView) bindings[8]);
        this.confirmButton.setTag(null);
        this.scrollView.setTag(null);
        this.errorText.setTag(null);
        this.codeInput.setTag(null);
        this.loadingView = (SpinKitView) bindings[4];
        this.loadingView.setTag(null);
        this.resendButton = (Button) bindings[5];
        this.resendButton.setTag(null);
        // Lets the library find this binding again from the root view.
        root.setTag(R.id.dataBinding, this);
        this.confirmClickListener = new OnClickListener(this, 1);
        this.resendClickListener = new OnClickListener(this, 2);
        // Runs after the listeners are created, so the first pass can attach them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x80 alone makes every block in executeBindings run, since
            // every mask includes it.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((ZainConfirmSubscribeViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(ZainConfirmSubscribeViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x40 sits in every LiveData block's mask, so every slot is re-pointed at the new
            // model's LiveData. The listener block tests only 0x80 and does not rerun; the
            // listeners read this.viewModel when clicked.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field n (0..5) sets dirty bit 1 << n.
        if (localFieldId < 0 || localFieldId > 5 || fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the bits together means changes during this pass schedule
            // another one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ZainConfirmSubscribeViewModel viewModel = this.viewModel;
        // 0xc1 is loading (0x1), a new view model (0x40) and the first pass (0x80).
        if ((dirtyFlags & 0xc1L) != 0) {
            LiveData<Boolean> loading = viewModel != null ? viewModel.loading : null;
            // Re-points slot 0 at the current loading LiveData; null stops observing.
            updateLiveDataRegistration(0, loading);
            boolean isLoading = safeUnbox(loading != null ? loading.getValue() : null);
            // A missing view model or a null value unboxes to false, so the spinner is hidden.
            this.loadingView.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        }
        // 0xc2 is resendEnabled (0x2) plus 0x40 and 0x80.
        if ((dirtyFlags & 0xc2L) != 0) {
            LiveData<Boolean> resendEnabled = viewModel != null ? viewModel.resendEnabled : null;
            updateLiveDataRegistration(1, resendEnabled);
            this.resendButton.setEnabled(safeUnbox(resendEnabled != null ? resendEnabled.getValue() : null));
        }
        // 0xc8 is resendButtonText (0x8) plus 0x40 and 0x80.
        if ((dirtyFlags & 0xc8L) != 0) {
            LiveData<String> resendText = viewModel != null ? viewModel.resendButtonText : null;
            updateLiveDataRegistration(3, resendText);
            TextViewBindingAdapter.setText(this.resendButton, resendText != null ? resendText.getValue() : null);
        }
        // 0xd4 is enabled (0x4) and canSubmit (0x10) plus 0x40 and 0x80, because both buttons'
        // states depend on them. For example, canSubmit true with enabled false disables the
        // button and hides the hint.
        if ((dirtyFlags & 0xd4L) != 0) {
            // The confirm button needs an acceptable code (canSubmit) and no request running
            // (enabled); the hint under the field shows until the code is acceptable.
            LiveData<Boolean> canSubmit = viewModel != null ? viewModel.canSubmit : null;
            updateLiveDataRegistration(4, canSubmit);
            boolean submit = safeUnbox(canSubmit != null ? canSubmit.getValue() : null);
            LiveData<Boolean> enabled = viewModel != null ? viewModel.enabled : null;
            updateLiveDataRegistration(2, enabled);
            boolean notBusy = safeUnbox(enabled != null ? enabled.getValue() : null);
            this.confirmButton.setEnabled(submit && notBusy);
            this.errorText.setVisibility(submit ? View.GONE : View.VISIBLE);
        }
        // 0xe0 is codeText (0x20) plus 0x40 and 0x80.
        if ((dirtyFlags & 0xe0L) != 0) {
            LiveData<String> codeText = viewModel != null ? viewModel.codeText : null;
            updateLiveDataRegistration(5, codeText);
            TextViewBindingAdapter.setText(this.codeInput, codeText != null ? codeText.getValue() : null);
        }
        // The listeners and the text watcher are attached once, on the first pass.
        if ((dirtyFlags & 0x80L) != 0) {
            this.confirmButton.setOnClickListener(confirmClickListener);
            this.resendButton.setOnClickListener(resendClickListener);
            // Only the after-change hook is set, so each edit calls codeInputChanged.
            TextViewBindingAdapter.setTextWatcher(this.codeInput, null, null, null, codeInputChanged);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // Clicks before a view model is set do nothing.
        ZainConfirmSubscribeViewModel viewModel = this.viewModel;
        if (viewModel == null) {
            return;
        }
        // onDone runs on every click that has a view model, before the checks below.
        ZainConfirmSubscribeViewModel.ZainConfirmListener listener = viewModel.listener;
        if (listener != null) {
            listener.onDone();
        }
        // A missing firebase token shows error 101, a missing install id error 102; nothing is
        // sent then.
        String fireBaseToken = viewModel.sharedPref.getFirebaseToken();
        if (fireBaseToken == null) {
            if (listener != null) {
                listener.showMessage(R.string.error_code_101);
            }
            return;
        }
        String deviceId = viewModel.sharedPref.getInstallId();
        if (deviceId == null) {
            if (listener != null) {
                listener.showMessage(R.string.error_code_102);
            }
            return;
        }
        // Both branches show the spinner. Confirm clears enabled and resend clears resendEnabled,
        // so the clicked button is disabled while its request starts. Any sourceId other than 1
        // takes the resend branch.
        viewModel.loading.setValue(Boolean.TRUE);
        if (sourceId == 1) {
            viewModel.enabled.setValue(Boolean.FALSE);
            viewModel.onConfirmCode(deviceId, fireBaseToken);
        } else {
            viewModel.resendEnabled.setValue(Boolean.FALSE);
            viewModel.sendInit(deviceId, fireBaseToken);
        }
    }
}
