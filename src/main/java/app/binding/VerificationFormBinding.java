/*
 * Binds the verification form. It shows a spinner while the view model is loading, enables two
 * buttons from its LiveData flags, sets the second button's text, and keeps the code field in
 * two-way sync with phoneNumberText. executeBindings re-reads each LiveData whose dirty bits are
 * set and registers it under a local field id from 0 to 5. A later change to that LiveData comes
 * back through onFieldChange, which sets the matching bit so another pass runs. A tap on the
 * submit button checks two stored values and launches sendOtp in the view model's coroutine scope.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.button.MaterialButton;
import com.vicmikhailau.maskededittext.MaskedEditText;

import java.util.Objects;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import sd.hassabo.apps.miritor.BR;
import sd.hassabo.apps.miritor.generated.callback.OnClickListener;
import app.subscribe.SyberConfirmViewModel;
import app.subscribe.SendOtpContinuationKt;
import sd.hassabo.apps.miritor.R;

/**
 * Binding for the verification code form. Dirty bits: 0x1 isLoading, 0x2 canSubmit, 0x4
 * resendEnabled, 0x8 buttonText, 0x10 phoneNumberText, 0x20 submitEnabled, 0x40 view model and 0x80
 * first bind. Bits 0x100 to 0x8000 record branch results inside executeBindings.
 */
public class VerificationFormBinding extends InputFormBinding implements OnClickListener.Listener {

    /**
     * Maps views that have ids but no binding expressions to slots 6 to 10, so mapBindings can
     * place them in the array.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Submit button; its taps run case 1 of _internalCallbackOnClick, and it is enabled only when
     * both canSubmit and submitEnabled are true.
     */
    @NonNull
    public final Button mboundView1;
    /**
     * Second button: its text comes from buttonText, and it is enabled only when both canSubmit
     * and resendEnabled are true.
     */
    @NonNull
    public final MaterialButton mboundView2;
    /**
     * Loading spinner, visible only while isLoading holds true.
     */
    @NonNull
    public final SpinKitView mboundView5;
    /**
     * Callback id 2, attached to the second button.
     */
    @Nullable
    public final View.OnClickListener mCallback5;
    /**
     * Callback id 1, attached to the submit button.
     */
    @Nullable
    public final View.OnClickListener mCallback6;
    public long mDirtyFlags = -1L;

    public VerificationFormBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: 0 to 5 come from tagged views and 6 to 10 from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private VerificationFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of LiveData this binding observes, matching localFieldId 0 to 5 in
        // onFieldChange.
        super(bindingComponent, root, 6, (LinearLayout) bindings[10], (TextView) bindings[2], (ImageView) bindings[6], (ScrollView) bindings[0], (MaskedEditText) bindings[1], (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[9]);
        this.labelText.setTag((Object) null);
        this.mboundView1 = (Button) bindings[3];
        this.mboundView1.setTag((Object) null);
        this.mboundView2 = (MaterialButton) bindings[4];
        this.mboundView2.setTag((Object) null);
        this.mboundView5 = (SpinKitView) bindings[5];
        this.mboundView5.setTag((Object) null);
        this.scrollView.setTag((Object) null);
        this.codeInput.setTag((Object) null);
        root.setTag(R.id.dataBinding, this);
        this.mCallback5 = new OnClickListener(this, 2);
        this.mCallback6 = new OnClickListener(this, 1);
        synchronized (this) {
            // Only the first-bind bit is set. It lies in every input mask of executeBindings, so
            // the first pass reads all values and attaches the listeners.
            mDirtyFlags = 128L;
        }
        requestRebind();
    }

    // Writes the edited text back into the view model
    public InverseBindingListener mEditTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs on each text change once executeBindings has attached it to codeInput on the
            // first bind. Writing phoneNumberText fires field 4, which sets bit 0x10 and reruns
            // executeBindings, and that pass sets codeInput's text from the same value.
            String value = TextViewBindingAdapter.getTextString(codeInput);
            SyberConfirmViewModel viewModel = VerificationFormBinding.this.viewModel;
            // With no view model, or no phoneNumberText LiveData, the edit is not stored anywhere.
            if (viewModel != null) {
                MutableLiveData<String> phoneNumberText = viewModel.phoneNumberText;
                if (phoneNumberText != null) {
                    phoneNumberText.setValue(value);
                }
            }
        }
    }
            ;
    static {
        // The slot numbers must match the casts in the private constructor, for example slot 10
        // for the confirm button's container.
        sViewsWithIds.put(R.id.imageView, 6);
        sViewsWithIds.put(R.id.textView2, 7);
        sViewsWithIds.put(R.id.textView3, 8);
        sViewsWithIds.put(R.id.textView4, 9);
        sViewsWithIds.put(R.id.confirmButton, 10);
    }

    /**
     * Any bit counts as pending, including one set by a change during a pass.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    /**
     * localFieldId is the slot passed to updateLiveDataRegistration in executeBindings, so each
     * case maps to one LiveData and one dirty bit. Returning true tells ViewDataBinding to
     * schedule a rebind; unknown ids return false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelIsLoading((MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeViewModelCanSubmit((LiveData<?>) object, fieldId);
            case 2:
                return onChangeViewModelResendEnabled((MutableLiveData<Boolean>) object, fieldId);
            case 3:
                return onChangeViewModelButtonText((MutableLiveData<String>) object, fieldId);
            case 4:
                return onChangeViewModelPhoneNumberText((MutableLiveData<String>) object, fieldId);
            case 5:
                return onChangeViewModelSubmitEnabled((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    // Field id 0 reports a change of any property
    private boolean onChangeViewModelIsLoading(MutableLiveData<Boolean> viewModelIsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x1 only matches the masks 0xff and 0xc1, so only the spinner is refreshed.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCanSubmit(LiveData<?> viewModelCanSubmit, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x2 matches every mask that uses canSubmit, so the label, the submit button
                // and the second button are all recomputed.
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelResendEnabled(MutableLiveData<Boolean> viewModelResendEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x4 matches 0xe6 and 0xc6, so canSubmit is re-read and the second button's
                // enabled state is recomputed.
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelButtonText(MutableLiveData<String> viewModelButtonText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x8 only matches 0xc8, which refreshes the second button's text.
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPhoneNumberText(MutableLiveData<String> viewModelPhoneNumberText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x10 only matches 0xd0, so the code field's text is set again.
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSubmitEnabled(MutableLiveData<Boolean> viewModelSubmitEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x20 matches 0xe6 and 0xe2, so canSubmit and submitEnabled are re-read for
                // the submit button.
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * sourceId is the id given to each OnClickListener: 2 for the second button and 1 for the
     * submit button. Both cases read the view model at tap time.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, @NonNull View view) {
        int flag;
        switch (sourceId) {
            case 2: {
                SyberConfirmViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    flag = 1;
                } else {
                    flag = 0;
                }
                if (flag != 0) {
                    Objects.requireNonNull(viewModel);
                }
                break;
            }
            case 1: {
                SyberConfirmViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    flag = 1;
                } else {
                    flag = 0;
                }
                if (flag != 0) {
                    SyberConfirmViewModel.ConfirmCallback confirmCallback;
                    String email;
                    // onCancel (hides the keyboard) runs before any check, so it fires even when
                    // the firebase token or the install id turns out to be missing.
                    confirmCallback = viewModel.listener;
                    if (confirmCallback != null) {
                        confirmCallback.onCancel();
                    }

                    // The firebase token (held in email) is checked before the install id (held in
                    // token). A missing firebase token shows error 101, and the install id is then
                    // never read.
                    email = viewModel.sharedPref.getFirebaseToken();
                    if (email == null) {
                        confirmCallback = viewModel.listener;
                        if (confirmCallback != null) {
                            confirmCallback.showErrorRes(R.string.error_code_101);
                        }
                    } else {
                        String token = viewModel.sharedPref.getInstallId();
                        if (token == null) {
                            confirmCallback = viewModel.listener;
                            if (confirmCallback != null) {
                                confirmCallback.showErrorRes(R.string.error_code_102);
                            }
                        } else {
                            // isLoading true shows the spinner. submitEnabled false makes
                            // executeBindings disable the submit button until something sets it
                            // true again.
                            viewModel.isLoading.setValue(Boolean.TRUE);
                            viewModel.submitEnabled.setValue(Boolean.FALSE);

                            final String fireBaseToken = email;
                            // The coroutine runs in viewModelScope, so it is cancelled when the
                            // view model is cleared. The default start schedules it at once, and
                            // the tap handler returns without waiting for sendOtp.
                            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                    (scope, continuation) -> SendOtpContinuationKt.sendOtp(viewModel, token, fireBaseToken, continuation));
                        }
                    }
                }
                break;
            }
        }
    }

    /**
     * Replaces any pending bits with 0x80 alone. This is enough for a full refresh, because 0x80
     * lies in every input mask.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 128L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the view model id is accepted; any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((SyberConfirmViewModel) variable);
            return true;
        }
        return false;
    }

    /**
     * Bit 0x40 lies in every input mask. A new view model therefore makes executeBindings re-read
     * isLoading, canSubmit, buttonText and phoneNumberText from it, and also submitEnabled and
     * resendEnabled when canSubmit is true.
     */
    @Override
    public void setViewModel(@Nullable SyberConfirmViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the flags in one locked step means a change during this pass
            // sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        // Read once after the flags are taken, so every branch below uses the same instance.
        SyberConfirmViewModel viewModel = this.viewModel;

        int loadingVisibility;
        boolean canSubmit;
        String buttonText;
        String phoneNumberText;
        int labelVisibility;
        // mDirtyFlags only ever holds bits up to 0x80, so when none of 0xff is set, every view
        // update below is skipped.
        if ((dirtyFlags & 0xffL) != 0) {
            long loadingFlags = dirtyFlags & 0xc1L;
            // labelVisibility starts at GONE (8) and is switched to VISIBLE below unless canSubmit
            // is true.
            labelVisibility = 8;
            if (loadingFlags != 0) {
                LiveData viewModelIsLoading = viewModel != null ? viewModel.isLoading : null;
                // Registering slot 0 makes later isLoading changes arrive as localFieldId 0 in
                // onFieldChange.
                updateLiveDataRegistration(0, viewModelIsLoading);
                // safeUnbox turns a null value into false, so an unset isLoading, or a missing
                // view model, hides the spinner.
                boolean isLoading = ViewDataBinding.safeUnbox(viewModelIsLoading != null ? (Boolean) viewModelIsLoading.getValue() : null);
                if (loadingFlags != 0) {
                    dirtyFlags |= isLoading ? 0x8000L : 0x4000L;
                }
                if (!isLoading) {
                    loadingVisibility = 8;
                } else {
                    loadingVisibility = 0;
                }
            } else {
                loadingVisibility = 0;
            }
            // 0xe6 is canSubmit, resendEnabled, submitEnabled, the view model and the first bind.
            // canSubmit is read whenever any value combined with it changes.
            if ((dirtyFlags & 0xe6L) != 0) {
                // Slot 1 observes canSubmit, so its changes set bit 0x2.
                LiveData viewModelCanSubmit = viewModel != null ? viewModel.canSubmit : null;
                updateLiveDataRegistration(1, viewModelCanSubmit);
                canSubmit = ViewDataBinding.safeUnbox(viewModelCanSubmit != null ? (Boolean) viewModelCanSubmit.getValue() : null);
                // 0xe2 drives submit enablement, 0xc6 resend enablement and 0xc2 the label. Bits
                // 0x200 and 0x800 are read below to decide whether submitEnabled and resendEnabled
                // get observed.
                if ((dirtyFlags & 0xe2L) != 0) {
                    dirtyFlags |= canSubmit ? 0x200L : 0x100L;
                }
                if ((dirtyFlags & 0xc6L) != 0) {
                    dirtyFlags |= canSubmit ? 0x800L : 0x400L;
                }
                if ((dirtyFlags & 0xc2L) != 0) {
                    dirtyFlags |= canSubmit ? 0x2000L : 0x1000L;
                }
                // Example: canSubmit true with bit 0x2 set leaves labelVisibility at 8 and hides
                // the label, while canSubmit false sets it to 0.
                if ((dirtyFlags & 0xc2L) == 0 || !canSubmit) {
                    labelVisibility = 0;
                }
            } else {
                // When none of canSubmit's inputs changed, the label, submit and resend masks are
                // also clear, so this false value is never applied to a view.
                canSubmit = false;
                labelVisibility = 0;
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                // Slot 3 observes buttonText; a null value clears the second button's text.
                LiveData viewModelButtonText = viewModel != null ? viewModel.buttonText : null;
                updateLiveDataRegistration(3, viewModelButtonText);
                if (viewModelButtonText != null) {
                    buttonText = (String) viewModelButtonText.getValue();
                } else {
                    buttonText = null;
                }
            } else {
                buttonText = null;
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                // Slot 4 observes phoneNumberText, which fills the code field and also receives
                // the field's edits through mEditTextAttrChanged.
                LiveData viewModelPhoneNumberText = viewModel != null ? viewModel.phoneNumberText : null;
                updateLiveDataRegistration(4, viewModelPhoneNumberText);
                if (viewModelPhoneNumberText != null) {
                    phoneNumberText = (String) viewModelPhoneNumberText.getValue();
                } else {
                    phoneNumberText = null;
                }
            } else {
                phoneNumberText = null;
            }
        } else {
            loadingVisibility = 0;
            canSubmit = false;
            buttonText = null;
            phoneNumberText = null;
            labelVisibility = 0;
        }
        boolean mboundView2Enabled;
        // resendEnabled is read and observed only when canSubmit was true in this pass (bit
        // 0x800). Otherwise the button is disabled without reading it.
        if ((dirtyFlags & 0x800L) != 0) {
            LiveData viewModelResendEnabled = viewModel != null ? viewModel.resendEnabled : null;
            updateLiveDataRegistration(2, viewModelResendEnabled);
            mboundView2Enabled = ViewDataBinding.safeUnbox(viewModelResendEnabled != null ? (Boolean) viewModelResendEnabled.getValue() : null);
        } else {
            mboundView2Enabled = false;
        }
        boolean mboundView1Enabled;
        // The submit button is likewise enabled only when canSubmit is true and submitEnabled is
        // true.
        if ((dirtyFlags & 0x200L) != 0) {
            LiveData viewModelSubmitEnabled = viewModel != null ? viewModel.submitEnabled : null;
            updateLiveDataRegistration(5, viewModelSubmitEnabled);
            mboundView1Enabled = ViewDataBinding.safeUnbox(viewModelSubmitEnabled != null ? (Boolean) viewModelSubmitEnabled.getValue() : null);
        } else {
            mboundView1Enabled = false;
        }
        // Example: submitEnabled turns true while canSubmit is true. Bit 0x20 matches 0xe2, so
        // 0x200 is set, submitEnabled reads true, and the submit button is enabled. With canSubmit
        // false, 0x100 is set instead and the button is disabled.
        long submitFlags = 0xe2L & dirtyFlags;
        if (submitFlags == 0 || !canSubmit) {
            mboundView1Enabled = false;
        }
        long resendFlags = dirtyFlags & 0xc6L;
        if (resendFlags == 0 || !canSubmit) {
            mboundView2Enabled = false;
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            this.labelText.setVisibility(labelVisibility);
        }
        if (submitFlags != 0) {
            this.mboundView1.setEnabled(mboundView1Enabled);
        }
        // Listeners and the text watcher are attached only on the first bind or after
        // invalidateAll (0x80). They read the view model when called, so a new view model needs no
        // reattachment.
        if ((dirtyFlags & 0x80L) != 0) {
            this.mboundView1.setOnClickListener(this.mCallback6);
            this.mboundView2.setOnClickListener(this.mCallback5);
            // The three plain text callbacks are null; only the inverse listener is set, so each
            // text change reaches mEditTextAttrChanged.
            TextViewBindingAdapter.setTextWatcher(this.codeInput, null, null, null, this.mEditTextAttrChanged);
        }
        if (resendFlags != 0) {
            this.mboundView2.setEnabled(mboundView2Enabled);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, buttonText);
        }
        // 0xc1 covers isLoading, the view model and the first bind. A value of 0 shows the spinner
        // and 8 hides it.
        if ((dirtyFlags & 0xc1L) != 0) {
            this.mboundView5.setVisibility(loadingVisibility);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            TextViewBindingAdapter.setText(this.codeInput, phoneNumberText);
        }
    }

}
