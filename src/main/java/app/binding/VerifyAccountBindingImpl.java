/*
 * Binds the account verification screen to a GetSyberLinkViewModel. Five LiveData values on the
 * model control the loading spinner, the description and notice text, the code input, and which
 * buttons are enabled; the two buttons start the send and confirm flows. The constructor maps
 * eleven views, creates one click callback per button and schedules a full pass. LiveData changes
 * reach onFieldChange only once a lifecycle owner is set on the binding. Each change sets a dirty
 * bit, and executeBindings re-reads only the values under set bits. Text typed into codeInput
 * flows back to phoneNumber through inputListener.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import app.subscribe.viewmodel.GetSyberLinkViewModel;
import app.subscribe.viewmodel.SendOtpCoroutine;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import sd.hassabo.apps.miritor.BR;
import sd.hassabo.apps.miritor.generated.callback.OnClickListener;
import sd.hassabo.apps.miritor.R;

public class VerifyAccountBindingImpl extends VerifyAccountBinding implements OnClickListener.Listener {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView, 7);
        sViewsWithIds.put(R.id.textView2, 8);
        sViewsWithIds.put(R.id.textView3, 9);
        sViewsWithIds.put(R.id.confirmButton, 10);
    }
    public final android.widget.Button sendButton;
    public final com.google.android.material.button.MaterialButton confirmButton;
    public final com.github.ybq.android.spinkit.SpinKitView loadingView;
    public final View.OnClickListener sendClickListener;
    public final View.OnClickListener confirmClickListener;
    /**
     * Bits: 0x1 loading, 0x2 buttonEnabled, 0x4 phoneNumber, 0x8 price, 0x10 canSubmit, 0x20 new
     * view model, 0x40 full rebind. The starting value -1 keeps hasPendingBindings true until the
     * constructor stores 64.
     */
    public long mDirtyFlags = -1L;

    public VerifyAccountBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null,
                sViewsWithIds));
    }

    private VerifyAccountBindingImpl(DataBindingComponent bindingComponent, View root,
                                Object[] bindings) {
        // Five local fields give slots 0 to 4, one for each LiveData registration made in
        // executeBindings.
        super(bindingComponent, root, 5
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.TextView) bindings[3]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.ScrollView) bindings[0]
                , (com.vicmikhailau.maskededittext.MaskedEditText) bindings[2]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[1]
        );
        this.descriptionView.setTag(null);
        this.sendButton = (android.widget.Button) bindings[4];
        this.sendButton.setTag(null);
        this.confirmButton = (com.google.android.material.button.MaterialButton) bindings[5];
        this.confirmButton.setTag(null);
        this.loadingView = (com.github.ybq.android.spinkit.SpinKitView) bindings[6];
        this.loadingView.setTag(null);
        this.contentScroll.setTag(null);
        this.codeInput.setTag(null);
        this.noticeText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // The ids 1 and 2 are the sourceId values that _internalCallbackOnClick switches on: 1 for
        // sendButton and 2 for confirmButton.
        sendClickListener = new OnClickListener(this, 1);
        confirmClickListener = new OnClickListener(this, 2);
        synchronized (this) {
            mDirtyFlags = 64L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateLiveDataRegistration calls: 0 loading, 1 buttonEnabled, 2
        // phoneNumber, 3 price, 4 canSubmit.
        switch (localFieldId) {
        case 0 :
            return onChangeViewModelLoading((MutableLiveData<java.lang.Boolean>) object, fieldId);
        case 1 :
            return onChangeViewModelEnableSendButton((MutableLiveData<java.lang.Boolean>) object, fieldId);
        case 2 :
            return onChangeViewModelPhoneNumber((MutableLiveData<java.lang.String>) object, fieldId);
        case 3 :
            return onChangeViewModelPrice((MutableLiveData<java.lang.String>) object, fieldId);
        case 4 :
            return onChangeViewModelConfirmEnabled((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }
    // a field id of 0 means every property of the observable changed
    private boolean onChangeViewModelLoading(MutableLiveData<java.lang.Boolean> ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEnableSendButton(MutableLiveData<java.lang.Boolean> ViewModelEnableSendButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhoneNumber(MutableLiveData<java.lang.String> ViewModelPhoneNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPrice(MutableLiveData<java.lang.String> ViewModelPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelConfirmEnabled(androidx.lifecycle.LiveData ViewModelConfirmEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GetSyberLinkViewModel viewModel = mViewModel;
        boolean sendButtonEnabled = false;
        int viewModelLoadingViewGONEViewVISIBLE;
        java.lang.String viewModelPhoneNumberGetValue;
        java.lang.String noticeMessage;
        boolean viewModelConfirmEnabledGetValue;
        int descriptionVisibility;

        // Every inner mask includes 0x20 and 0x40, so a new model or a full rebind re-reads every
        // value; otherwise only the blocks whose own bit is set run. Example: a price change sets
        // 0x8, so only the 0x68 block runs and only noticeText is written.
        if ((dirtyFlags & 0x7fL) != 0) {

            if ((dirtyFlags & 0x61L) != 0) {
                LiveData<java.lang.Boolean> viewModelLoading = null;
                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.loading;
                }
                // Registering slot 0 against the current model's loading replaces any earlier
                // registration. safeUnbox turns a null model or null value into false, which hides
                // the spinner.
                this.updateLiveDataRegistration(0, viewModelLoading);
                boolean viewModelLoadingGetValue = safeUnbox(viewModelLoading != null ? viewModelLoading.getValue() : null);
                if((dirtyFlags & 0x61L) != 0) {
                    if(viewModelLoadingGetValue) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }

                // read viewModel.loading.getValue() ? View.VISIBLE : View.GONE
                viewModelLoadingViewGONEViewVISIBLE = viewModelLoadingGetValue ? View.VISIBLE : View.GONE;
            } else {
                viewModelLoadingViewGONEViewVISIBLE = 0;
            }
            if ((dirtyFlags & 0x64L) != 0) {
                LiveData<java.lang.String> viewModelPhoneNumber = null;
                if (viewModel != null) {
                    // read viewModel.phoneNumber
                    viewModelPhoneNumber = viewModel.phoneNumber;
                }
                this.updateLiveDataRegistration(2, viewModelPhoneNumber);

                // A null model or value leaves the text null, which clears codeInput when it is
                // written below.
                viewModelPhoneNumberGetValue = viewModelPhoneNumber != null ? viewModelPhoneNumber.getValue() : null;
            } else {
                viewModelPhoneNumberGetValue = null;
            }
            if ((dirtyFlags & 0x68L) != 0) {
                LiveData<java.lang.String> viewModelPrice = null;
                if (viewModel != null) {
                    // read viewModel.price
                    viewModelPrice = viewModel.price;
                }
                this.updateLiveDataRegistration(3, viewModelPrice);

                java.lang.String viewModelPriceGetValue = viewModelPrice != null ? viewModelPrice.getValue() : null;
                // The price is put into the syber_notice_msg string with String.format, using the
                // notice view's resources; the message is rebuilt whenever price or the model
                // changes.
                noticeMessage = String.format(this.noticeText.getResources().getString(R.string.syber_notice_msg), viewModelPriceGetValue);
            } else {
                noticeMessage = null;
            }
            // Mask 0x72 also holds buttonEnabled's bit because the send button's state depends on
            // canSubmit. A buttonEnabled change alone re-reads canSubmit here but skips the
            // description and confirm button, whose mask 0x70 leaves that bit out.
            if ((dirtyFlags & 0x72L) != 0) {
                LiveData<java.lang.Boolean> viewModelConfirmEnabled = null;
                if (viewModel != null) {
                    // read viewModel.canSubmit
                    viewModelConfirmEnabled = viewModel.canSubmit;
                }
                this.updateLiveDataRegistration(4, viewModelConfirmEnabled);

                viewModelConfirmEnabledGetValue = safeUnbox(viewModelConfirmEnabled != null ? viewModelConfirmEnabled.getValue() : null);
                if((dirtyFlags & 0x70L) != 0) {
                    if(viewModelConfirmEnabledGetValue) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                if((dirtyFlags & 0x72L) != 0) {
                    // Bit 0x400 on the local copy records that canSubmit is true, and it is the
                    // only case in which buttonEnabled is read below.
                    if(viewModelConfirmEnabledGetValue) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                // descriptionView is shown while submitting is not allowed and hidden once it is.
                if ((dirtyFlags & 0x70L) != 0) {
                    // read viewModel.canSubmit.getValue() ? View.GONE : View.VISIBLE
                    descriptionVisibility = !viewModelConfirmEnabledGetValue ? View.VISIBLE : View.GONE;
                } else {
                    descriptionVisibility = 0;
                }
            } else {
                viewModelConfirmEnabledGetValue = false;
                descriptionVisibility = 0;
            }
        } else {
            viewModelPhoneNumberGetValue = null;
            noticeMessage = null;
            viewModelLoadingViewGONEViewVISIBLE = 0;
            viewModelConfirmEnabledGetValue = false;
            descriptionVisibility = 0;
        }
        boolean viewModelEnableSendButtonGetValue;
        // buttonEnabled is read, and slot 1 registered, only when canSubmit is true; before
        // canSubmit first becomes true, changes to buttonEnabled do not trigger a pass.
        if ((dirtyFlags & 0x400L) != 0) {
            LiveData<java.lang.Boolean> viewModelEnableSendButton = null;
            if (viewModel != null) {
                // read viewModel.buttonEnabled
                viewModelEnableSendButton = viewModel.buttonEnabled;
            }
            this.updateLiveDataRegistration(1, viewModelEnableSendButton);

            viewModelEnableSendButtonGetValue = safeUnbox(viewModelEnableSendButton != null ? viewModelEnableSendButton.getValue() : null);
        } else {
            viewModelEnableSendButtonGetValue = false;
        }
        // the send button needs both confirmEnabled and enableSendButton
        if ((dirtyFlags & 0x72L) != 0 && viewModelConfirmEnabledGetValue) {
            // Example: canSubmit true with buttonEnabled false gives a disabled send button; with
            // canSubmit false, sendButtonEnabled keeps its starting false and buttonEnabled is not
            // read.
            sendButtonEnabled = viewModelEnableSendButtonGetValue;
        }
        if ((dirtyFlags & 0x70L) != 0) {
            this.descriptionView.setVisibility(descriptionVisibility);
            this.confirmButton.setEnabled(viewModelConfirmEnabledGetValue);
        }
        if ((dirtyFlags & 0x72L) != 0) {
            this.sendButton.setEnabled(sendButtonEnabled);
        }
        // Both listeners and the text watcher are attached only on a full rebind, that is, at
        // construction and in invalidateAll; the watcher's inverse listener is what writes typed
        // text back.
        if ((dirtyFlags & 0x40L) != 0) {
            this.sendButton.setOnClickListener(sendClickListener);
            this.confirmButton.setOnClickListener(confirmClickListener);
            TextViewBindingAdapter.setTextWatcher(this.codeInput, null, null, null, inputListener);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            this.loadingView.setVisibility(viewModelLoadingViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // TextViewBindingAdapter.setText skips text equal to what the view already shows, so a
            // value that inputListener has just written back does not reset the field or echo
            // around again.
            TextViewBindingAdapter.setText(this.codeInput, viewModelPhoneNumberGetValue);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            TextViewBindingAdapter.setText(this.noticeText, noticeMessage);
        }
    }
    // Writes the text typed into codeInput back to viewModel.phoneNumber
    public InverseBindingListener inputListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            GetSyberLinkViewModel viewModel = mViewModel;

            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            // viewModel.phoneNumber
            MutableLiveData<java.lang.String> viewModelPhoneNumber = null;
            // The text is read before the null checks, but it is written only when both the model
            // and its phoneNumber exist; otherwise the typed text stays only in the view.
            java.lang.String codeInputText = TextViewBindingAdapter.getTextString(codeInput);

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                    // read viewModel.phoneNumber
                    viewModelPhoneNumber = viewModel.phoneNumber;

                // viewModel.phoneNumber != null
                boolean viewModelPhoneNumberJavaLangObjectNull = false;

                viewModelPhoneNumberJavaLangObjectNull = (viewModelPhoneNumber) != (null);
                if (viewModelPhoneNumberJavaLangObjectNull) {


                    // When phoneNumber is observed, this sets bit 0x4; the next pass then finds
                    // the same text and leaves codeInput alone.
                    viewModelPhoneNumber.setValue(codeInputText);
                }
            }
        }
    };
    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        switch(sourceId) {
            case 2: {
                GetSyberLinkViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    // Confirming needs the CUSTOMER_REF preference; without it the user is asked
                    // to send again and nothing else happens.
                    if (viewModel.sharedPref.getPrefs().getString("CUSTOMER_REF", null) == null) {
                        GetSyberLinkViewModel.SyberLinkListener listener = viewModel.listener;
                        if (listener != null) {
                            listener.showMessage(R.string.please_send_confirm_again);
                        }
                    } else {
                        java.lang.String phoneNumber = viewModel.phoneNumber.getValue();
                        java.lang.String cleanNumber;
                        if (phoneNumber != null) {
                            // Spaces are stripped before the number is handed on, so "12 34"
                            // becomes "1234". A null phoneNumber makes checkNotNull throw a
                            // NullPointerException instead of reaching the listener.
                            cleanNumber = phoneNumber.replace(" ", "");
                        } else {
                            cleanNumber = null;
                        }
                        kotlin.jvm.internal.Intrinsics.checkNotNull(cleanNumber);
                        GetSyberLinkViewModel.SyberLinkListener listener = viewModel.listener;
                        if (listener != null) {
                            // The reference passed on is read again from preferences here rather
                            // than kept from the check above.
                            java.lang.String customerRef = viewModel.sharedPref.getPrefs().getString("CUSTOMER_REF", null);
                            kotlin.jvm.internal.Intrinsics.checkNotNull(customerRef);
                            listener.onOtpSent(cleanNumber, customerRef);
                        }
                    }
                }
                break;
            }
            case 1: {
                GetSyberLinkViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    GetSyberLinkViewModel.SyberLinkListener listener = viewModel.listener;
                    if (listener != null) {
                        // onRetry (hides the keyboard) fires before the token and install id checks,
                        // so the listener hears every tap even when sending stops.
                        listener.onRetry();
                    }
                    java.lang.String userId = viewModel.sharedPref.getFirebaseToken();
                    // A missing firebase token shows error_code_101 and a missing install id shows
                    // error_code_102. In either case nothing is launched.
                    if (userId == null) {
                        GetSyberLinkViewModel.SyberLinkListener errorListener = viewModel.listener;
                        if (errorListener != null) {
                            errorListener.showMessage(R.string.error_code_101);
                        }
                    } else {
                        java.lang.String userToken = viewModel.sharedPref.getInstallId();
                        if (userToken == null) {
                            GetSyberLinkViewModel.SyberLinkListener errorListener = viewModel.listener;
                            if (errorListener != null) {
                                errorListener.showMessage(R.string.error_code_102);
                            }
                        } else {
                            // Setting loading to true shows loadingView, and setting buttonEnabled
                            // to false disables sendButton on the next pass, before
                            // SendOtpCoroutine starts on the model's viewModelScope. setValue is
                            // allowed here because clicks arrive on the main thread. The coroutine
                            // receives the install id first and the firebase token second.
                            viewModel.loading.setValue(Boolean.TRUE);
                            viewModel.buttonEnabled.setValue(Boolean.FALSE);
                            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                    (scope, continuation) -> new SendOtpCoroutine(viewModel, userToken, userId).invoke(continuation));
                        }
                    }
                }
                break;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 is in every mask, so the next pass re-reads all five values and re-attaches
            // both click listeners and the text watcher.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((GetSyberLinkViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(GetSyberLinkViewModel ViewModel) {

        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 re-reads and re-registers every value against the new model. Unlike 0x40,
            // it does not re-attach the listeners, which read mViewModel only when they are
            // called.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

}
