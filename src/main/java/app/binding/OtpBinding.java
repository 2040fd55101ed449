/*
 * Binds the subscription screen's views to a ZainSubscribeViewModel. Six LiveData fields are
 * observed; each change ORs one dirty bit into pendingDirtyFlags, and executeBindings later takes
 * and clears those bits under the lock and pushes only the affected values into the views. Typing
 * in phoneInput flows back into the view model's phoneNumber through phoneNumberTextListener.
 * Clicks on the confirm button and the resend text reach _internalCallbackOnClick with ids 1 and
 * 2, which either start the init request or call the view listener's next. Bits 0x40 and 0x80, set
 * by setOtpViewModel and invalidateAll, make every LiveData be read and registered again.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import com.github.ybq.android.spinkit.SpinKitView;
import com.vicmikhailau.maskededittext.MaskedEditText;

import sd.hassabo.apps.miritor.BR;
import sd.hassabo.apps.miritor.generated.callback.OnClickListener;
import subscribe.zain.ZainSubscribeViewModel;
import sd.hassabo.apps.miritor.R;

public class OtpBinding extends OtpBaseBinding implements OnClickListener.Listener {

    /**
     * Reverse half of the two-way phone binding: it copies the edit text into
     * viewModel.phoneNumber, which marks bit 0x8 so that executeBindings writes the same text
     * back; with no view model or no phoneNumber the typed text is dropped.
     */
    public InverseBindingListener phoneNumberTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(phoneInput);
            ZainSubscribeViewModel viewModel = otpViewModel;
            if (viewModel != null) {
                MutableLiveData<String> phoneNumber = viewModel.phoneNumber;
                if (phoneNumber != null) {
                    phoneNumber.setValue(text);
                }
            }
        }
    };
    /**
     * Dirty bits: 0x1 loading, 0x2 buttonEnabled, 0x4 buttonText, 0x8 phoneNumber, 0x10 price,
     * 0x20 submitEnabled, 0x40 view model replaced, 0x80 full rebind. The constructor replaces the
     * -1 start value with 0x80. Read and write it only under the lock on this.
     */
    public long pendingDirtyFlags = -1L;

    /**
     * Gives the untagged views fixed slots 7 to 11 in the array built by bindViews, which the
     * constructor then casts by index.
     */
    public static final SparseIntArray VIEW_INDEX = new SparseIntArray();

    static {
        VIEW_INDEX.put(R.id.imageView, 7);
        VIEW_INDEX.put(R.id.textView2, 8);
        VIEW_INDEX.put(R.id.textView3, 9);
        VIEW_INDEX.put(R.id.textView, 10);
        VIEW_INDEX.put(R.id.confirmButton, 11);
    }

    private static Object[] bindViews(DataBindingComponent h, View view) {
        // 12 is the slot count, so every index from 0 to 11 that the constructor reads lies inside
        // the array.
        return ViewDataBinding.mapBindings(h, view, 12, null, VIEW_INDEX);
    }

    public final Button confirmButton;
    public final TextView resendText;
    public final View.OnClickListener confirmListener;
    public final View.OnClickListener nextListener;
    public final SpinKitView progressIndicator;

    public OtpBinding(DataBindingComponent h, View view) {
        this(h, view, bindViews(h, view));
    }

    private OtpBinding(DataBindingComponent h, View view, Object[] boundValues) {
        // The 6 is the number of observed LiveData ids, matching cases 0 to 5 in onFieldChange;
        // slot 0 is the root ScrollView.
        super(h, view, 6, (LinearLayout) boundValues[11], (TextView) boundValues[3], (ImageView) boundValues[7], (ScrollView) boundValues[0], (MaskedEditText) boundValues[2], (TextView) boundValues[10], (TextView) boundValues[8], (TextView) boundValues[9], (TextView) boundValues[1]);
        this.buttonContainer.setTag(null);
        this.confirmButton = (Button) boundValues[4];
        this.confirmButton.setTag(null);
        this.resendText = (TextView) boundValues[5];
        this.resendText.setTag(null);
        this.progressIndicator = (SpinKitView) boundValues[6];
        this.progressIndicator.setTag(null);
        this.scrollContainer.setTag(null);
        this.phoneInput.setTag(null);
        this.noticeText.setTag(null);
        // Storing this under R.id.dataBinding lets the root view be mapped back to its binding.
        view.setTag(R.id.dataBinding, this);
        // The numbers 2 and 1 are the ids _internalCallbackOnClick switches on: 1 for the confirm
        // button and 2 for the resend text.
        this.nextListener = new OnClickListener(this, 2);
        this.confirmListener = new OnClickListener(this, 1);
        // Only the full-rebind bit is set, so the first executeBindings registers every LiveData
        // and attaches the click and text listeners.
        synchronized (this) {
            this.pendingDirtyFlags = 128;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit, including the full-rebind bit, is still waiting for executeBindings.
        synchronized (this) {
            return pendingDirtyFlags != 0;
        }
    }

    // Each observed LiveData has its own local id and dirty bit.
    @Override
    public boolean onFieldChange(int i, Object o, int i1) {
        // i is the local id passed to updateLiveDataRegistration, so case 5 is submitEnabled; ids
        // outside 0 to 5 are ignored and return false.
        switch (i) {
            case 0:
                return onLoadingChanged((MutableLiveData<Boolean>) o, i1);
            case 1:
                return onButtonEnabledChanged((MutableLiveData<Boolean>) o, i1);
            case 2:
                return onButtonTextChanged((MutableLiveData<String>) o, i1);
            case 3:
                return onPhoneNumberChanged((MutableLiveData<String>) o, i1);
            case 4:
                return onPriceChanged((MutableLiveData<String>) o, i1);
            case 5:
                return onSubmitEnabledChanged((androidx.lifecycle.LiveData) o, i1);
            default:
                return false;
        }
    }

    private boolean onLoadingChanged(MutableLiveData<Boolean> loading, int bindingFlag) {
        // Only a whole-object change (field id 0) sets bit 0x1 and returns true; any other id
        // leaves the flags alone. The other five handlers follow the same pattern with bits 0x2 to
        // 0x20.
        if (bindingFlag == 0) {
            synchronized (this) {
                pendingDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onButtonEnabledChanged(MutableLiveData<Boolean> buttonEnabled, int bindingFlag) {
        if (bindingFlag == 0) {
            synchronized (this) {
                pendingDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onButtonTextChanged(MutableLiveData<String> buttonText, int bindingFlag) {
        if (bindingFlag == 0) {
            synchronized (this) {
                pendingDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onPhoneNumberChanged(MutableLiveData<String> phoneNumber, int bindingFlag) {
        if (bindingFlag == 0) {
            synchronized (this) {
                pendingDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onPriceChanged(MutableLiveData<String> price, int bindingFlag) {
        if (bindingFlag == 0) {
            synchronized (this) {
                pendingDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onSubmitEnabledChanged(androidx.lifecycle.LiveData submitEnabled, int bindingFlag) {
        if (bindingFlag == 0) {
            synchronized (this) {
                pendingDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int i, View view) {
        ZainSubscribeViewModel viewModel;
        switch (i) {
            case 1:
                viewModel = otpViewModel;
                if (viewModel != null) {
                    ZainSubscribeViewModel.ViewListener listener = viewModel.listener;
                    if (listener != null) {
                        listener.hideKeyboard();
                    }
                    // The firebase token (operatorCode) is checked before the install id
                    // (deviceToken). If either is missing, error 101 or 102 is shown and no request
                    // starts. The hideKeyboard callback has already run at that point.
                    String operatorCode = viewModel.sharedPref.getFirebaseToken();
                    if (operatorCode == null) {
                        ZainSubscribeViewModel.ViewListener listener1 = viewModel.listener;
                        if (listener1 != null) {
                            listener1.showError(R.string.error_code_101);
                        }
                    } else {
                        String deviceToken = viewModel.sharedPref.getInstallId();
                        if (deviceToken == null) {
                            ZainSubscribeViewModel.ViewListener listener1 = viewModel.listener;
                            if (listener1 != null) {
                                listener1.showError(R.string.error_code_102);
                            }
                        } else {
                            // Once executeBindings runs, loading true shows progressIndicator and
                            // buttonEnabled false disables the confirm button; both values are set
                            // before sendInit starts.
                            viewModel.loading.setValue(true);
                            viewModel.buttonEnabled.setValue(false);
                            // sendInit launches the init request in the view model's scope.
                            viewModel.sendInit(deviceToken, operatorCode);
                        }
                    }
                }
                break;
            case 2:
                // Case 2 only forwards to the view listener's next and reads no other view-model
                // state.
                viewModel = otpViewModel;
                if (viewModel != null) {
                    ZainSubscribeViewModel.ViewListener listener = viewModel.listener;
                    if (listener != null) {
                        listener.next();
                    }
                }
                break;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs: any pending bits are dropped because 0x80 already
            // selects every binding.
            pendingDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true only for BR.otpViewModel, so the caller can tell whether the variable was
        // accepted.
        if (BR.otpViewModel == variableId) {
            setOtpViewModel((ZainSubscribeViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setOtpViewModel(ZainSubscribeViewModel viewModel) {
        this.otpViewModel = viewModel;
        synchronized (this) {
            // Bit 0x40 forces every LiveData to be read and registered again against the new view
            // model, or unregistered when it is null.
            pendingDirtyFlags |= 0x40;
        }
        notifyPropertyChanged(BR.otpViewModel);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        int progressVisibility = 0;
        String phoneNumberValue = null;
        String buttonTextValue = null;
        String noticeText = null;
        int submitButtonContainerVisibility = 0;
        boolean submitEnableValue = false;
        boolean buttonEnableValue = false;
        boolean confirmEnabled = false;

        synchronized (this) {
            // Flags are taken and cleared in one locked step, so changes that arrive while the
            // views are being updated set fresh bits for a later pass.
            dirtyFlags = pendingDirtyFlags;
            pendingDirtyFlags = 0;
        }

        ZainSubscribeViewModel viewModel = otpViewModel;

        // Each mask joins a value's own bit with 0x40 and 0x80: 0xc1 covers loading, 0xc4
        // buttonText, 0xc8 phoneNumber, 0xd0 price, and 0xe2 covers both submitEnabled and
        // buttonEnabled.
        if ((dirtyFlags & 0xff) != 0) {
            if ((dirtyFlags & 0xc1) != 0) {
                MutableLiveData<Boolean> loading = viewModel != null ? viewModel.loading : null;
                // Registering a null LiveData drops the observer for id 0, so a missing view model
                // also stops these updates.
                updateLiveDataRegistration(0, loading);
                // safeUnbox turns a null value into false, so the spinner stays GONE until loading
                // is set to true.
                boolean loadingBooleanValue = safeUnbox(loading != null ? loading.getValue() : null);
                if ((dirtyFlags & 0xc1) != 0) {
                    if (loadingBooleanValue) {
                        // Bits 0x1000 and 0x2000 only record which branch was taken; no later step
                        // tests them.
                        dirtyFlags |= 0x2000;
                    } else {
                        dirtyFlags |= 0x1000;
                    }
                }
                progressVisibility = loadingBooleanValue ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0xc4) != 0) {
                MutableLiveData<String> buttonText = viewModel != null ? viewModel.buttonText : null;
                updateLiveDataRegistration(2, buttonText);
                buttonTextValue = buttonText != null ? buttonText.getValue() : null;
            }
            if ((dirtyFlags & 0xc8) != 0) {
                MutableLiveData<String> phoneNumber = viewModel != null ? viewModel.phoneNumber : null;
                updateLiveDataRegistration(3, phoneNumber);
                phoneNumberValue = phoneNumber != null ? phoneNumber.getValue() : null;
            }
            if ((dirtyFlags & 0xd0) != 0) {
                MutableLiveData<String> price = viewModel != null ? viewModel.price : null;
                updateLiveDataRegistration(4, price);
                String priceValue = price != null ? price.getValue() : null;
                // With a null view model or price, priceValue is null and is still passed into the
                // notice_message format.
                noticeText = String.format(this.noticeText.getResources().getString(R.string.notice_message), priceValue);
            }
            // submitEnabled decides two things: buttonContainer is GONE when it is true and
            // VISIBLE when it is false, and buttonEnabled is read only when it is true.
            if ((dirtyFlags & 0xe2) != 0) {
                LiveData<Boolean> submitEnableTObservableValue = viewModel != null ? viewModel.submitEnabled : null;
                updateLiveDataRegistration(5, submitEnableTObservableValue);
                submitEnableValue = safeUnbox(submitEnableTObservableValue != null ? submitEnableTObservableValue.getValue() : null);
                if ((dirtyFlags & 0xe0) != 0) {
                    if (submitEnableValue) {
                        dirtyFlags |= 0x200;
                    } else {
                        dirtyFlags |= 0x100;
                    }
                }
                if ((dirtyFlags & 0xe2) != 0) {
                    if (submitEnableValue) {
                        // Bit 0x800 is the only branch bit read later; it makes executeBindings
                        // read and register buttonEnabled.
                        dirtyFlags |= 0x800;
                    } else {
                        dirtyFlags |= 0x400;
                    }
                }
                if ((dirtyFlags & 0xe0) != 0) {
                    submitButtonContainerVisibility = submitEnableValue ? View.GONE : View.VISIBLE;
                }
            }
        }

        // This runs only when submitEnabled is true; otherwise id 1 keeps whatever registration it
        // had, and buttonEnableValue stays at its default of false.
        if ((dirtyFlags & 0x800) != 0) {
            MutableLiveData<Boolean> enabled = viewModel != null ? viewModel.buttonEnabled : null;
            updateLiveDataRegistration(1, enabled);
            buttonEnableValue = safeUnbox(enabled != null ? enabled.getValue() : null);
        }
        if ((dirtyFlags & 0xe2) != 0) {
            // Confirm is enabled only when both values are true. For example, submitEnabled true
            // with buttonEnabled false gives false, and submitEnabled false gives false whatever
            // buttonEnabled holds.
            confirmEnabled = submitEnableValue ? buttonEnableValue : false;
        }

        if ((dirtyFlags & 0xe0) != 0) {
            this.buttonContainer.setVisibility(submitButtonContainerVisibility);
        }
        if ((dirtyFlags & 0xe2) != 0) {
            this.confirmButton.setEnabled(confirmEnabled);
        }
        if ((dirtyFlags & 0x80) != 0) {
            // Listeners are attached only on a full rebind (0x80), not on a view-model change,
            // because they read otpViewModel at click time.
            this.confirmButton.setOnClickListener(confirmListener);
            this.resendText.setOnClickListener(nextListener);
            // Passes phoneNumberTextListener as the text-change listener; the null arguments
            // attach no other callbacks.
            TextViewBindingAdapter.setTextWatcher(this.phoneInput, null, null, null, phoneNumberTextListener);
        }
        if ((dirtyFlags & 0xc4) != 0) {
            TextViewBindingAdapter.setText(this.confirmButton, buttonTextValue);
        }
        if ((dirtyFlags & 0xc1) != 0) {
            this.progressIndicator.setVisibility(progressVisibility);
        }
        if ((dirtyFlags & 0xc8) != 0) {
            // This writes the view model's value back after the user typed it;
            // TextViewBindingAdapter.setText leaves the view untouched when the text already
            // matches, which ends the round trip.
            TextViewBindingAdapter.setText(this.phoneInput, phoneNumberValue);
        }
        if ((dirtyFlags & 0xd0) != 0) {
            TextViewBindingAdapter.setText(this.noticeText, noticeText);
        }
    }
}
