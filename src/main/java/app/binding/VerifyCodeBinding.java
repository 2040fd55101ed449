/*
 * Keeps the phone-entry views in sync with a login view model. LiveData changes set bits in
 * mDirtyFlags, the base class schedules a rebind, and executeBindings reads each dirty value and
 * updates only the views it affects. Clicks arrive through two numbered OnClickListener callbacks,
 * while the inverse listener copies edits in the phone field back into codeText. setViewModel, the
 * LiveData callbacks and executeBindings share mDirtyFlags and change it under the object's lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import com.github.ybq.android.spinkit.SpinKitView;

import sd.hassabo.apps.miritor.generated.callback.OnClickListener;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import app.login.LoginViewModel;
import app.login.VerifyRequestJob;
import sd.hassabo.apps.miritor.BR;
import sd.hassabo.apps.miritor.R;

/**
 * Binding for the login screen (login_fragment). The phone field is two-way bound to
 * viewModel.codeText. mboundView3 logs in, mboundView4 leads to the choice of subscription, and
 * mboundView5 follows loading.
 */
public class VerifyCodeBinding extends PhoneInputBinding implements OnClickListener.Listener {

    /**
     * Maps ids of views that carry no binding expression to slots 6 to 10 of the array mapBindings
     * fills; slots 0 to 5 hold the views this class binds.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Filled from slots 3, 4 and 5; their click listeners are attached only on a pass that has bit
     * 5 set.
     */
    public final Button mboundView3;
    public final TextView mboundView4;
    public final SpinKitView mboundView5;
    /**
     * mCallback7 reports source id 2 and mCallback6 reports source id 1 to
     * _internalCallbackOnClick, which switches on that id.
     */
    public final View.OnClickListener mCallback7;
    public final View.OnClickListener mCallback6;
    // writes the edited text back to viewModel.codeText
    public InverseBindingListener phoneInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // If there is no view model, or it has no codeText, the edited text is not stored
            // anywhere.
            String callbackArg_0 = TextViewBindingAdapter.getTextString(phoneInput);
            LoginViewModel viewModel = VerifyCodeBinding.this.viewModel;

            if (viewModel != null) {
                MutableLiveData<String> viewModelCodeText = viewModel.codeText;
                if (viewModelCodeText != null) {
                    // Setting codeText marks bit 2 dirty through onChangeViewModelCodeText, so the
                    // next pass writes that text back into the field through
                    // TextViewBindingAdapter.setText.
                    viewModelCodeText.setValue(callbackArg_0);
                }
            }
        }
    };
    // bit 0: loading, bit 1: confirmEnabled, bit 2: codeText, bit 3: timerRunning, bit 4: viewModel, bit 5: initial bind
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.imageView, 6);
        sViewsWithIds.put(R.id.textView2, 7);
        sViewsWithIds.put(R.id.textView3, 8);
        sViewsWithIds.put(R.id.textView, 9);
        sViewsWithIds.put(R.id.confirmButton, 10);
    }

    public VerifyCodeBinding(DataBindingComponent bindingComponent, View root) {
        // 11 is the total slot count: six bound views plus the five ids listed in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private VerifyCodeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of LiveData slots this class observes, matching local field ids 0 to 3
        // in onFieldChange.
        super(bindingComponent, root, 4
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.TextView) bindings[2]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ScrollView) bindings[0]
                , (com.vicmikhailau.maskededittext.MaskedEditText) bindings[1]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[8]
        );
        // Clearing each bound view's tag removes the layout marker that mapBindings used to find
        // it.
        titleText.setTag(null);
        scrollView.setTag(null);

        mboundView3 = (android.widget.Button) bindings[3];
        mboundView3.setTag(null);

        mboundView4 = (android.widget.TextView) bindings[4];
        mboundView4.setTag(null);

        mboundView5 = (com.github.ybq.android.spinkit.SpinKitView) bindings[5];
        mboundView5.setTag(null);

        phoneInput.setTag(null);
        // Storing the binding on the root under R.id.dataBinding lets it be looked up from the
        // view later.
        root.setTag(R.id.dataBinding, this);
        mCallback7 = new OnClickListener(this, 2);
        mCallback6 = new OnClickListener(this, 1);
        synchronized (this) {
            // Only bit 5 is set. Every update mask (0x31, 0x34, 0x3a, 0x38, 0x20) includes it, so
            // the first pass computes every value and attaches the listeners.
            mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true while any dirty bit is waiting for executeBindings to clear it.
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches on the slot given to updateLiveDataRegistration: 0 is loading, 1
        // confirmEnabled, 2 codeText and 3 canSubmit. Any other slot is ignored.
        switch (localFieldId) {
            case 0: {
                return onChangeViewModelLoading((MutableLiveData<Boolean>) object, fieldId);
            }
            case 1: {
                return onChangeViewModelConfirmEnabled((MutableLiveData<Boolean>) object, fieldId);
            }
            case 2: {
                return onChangeViewModelCodeText((MutableLiveData<String>) object, fieldId);
            }
            case 3: {
                return onChangeViewModelCanSubmit((androidx.lifecycle.LiveData) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeViewModelLoading(MutableLiveData<Boolean> viewModelLoading, int fieldId) {
        // Only field id 0, which LiveData value changes report, marks the bit. Returning true
        // tells the base class to schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelConfirmEnabled(MutableLiveData<Boolean> viewModelConfirmEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCodeText(MutableLiveData<String> viewModelCodeText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCanSubmit(androidx.lifecycle.LiveData viewModelCanSubmit, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Case 2 comes from mCallback7 on mboundView4 and only forwards to navigateToChoose. With
        // no view model or no callback it does nothing.
        switch (sourceId) {
            case 2: {
                LoginViewModel viewModel = this.viewModel;

                if (viewModel != null) {
                    LoginViewModel.LoginCallback listener = viewModel.callback;
                    if (listener != null)
                        listener.navigateToChoose();
                }
                break;
            }
            case 1: {
                LoginViewModel viewModel = this.viewModel;

                if (viewModel != null) {
                    // The keyboard is hidden before any check, so it closes even when a value is
                    // missing.
                    LoginViewModel.LoginCallback callback = viewModel.callback;
                    if (callback != null)
                        callback.hideKeyboard();

                    // viewModelInputsPhone holds the firebase token from sharedPref and
                    // viewModelInputsCode holds the install id; both are passed to
                    // VerifyRequestJob.
                    String viewModelInputsPhone = viewModel.sharedPref.getFirebaseToken();

                    // A missing firebase token is reported first, with error_code_101. The install
                    // id is checked only when a token exists, and is reported with error_code_102.
                    if (viewModelInputsPhone == null) {
                        LoginViewModel.LoginCallback listener = viewModel.callback;

                        if (listener != null)
                            listener.showMessageRes(R.string.error_code_101);

                    } else {
                        String viewModelInputsCode = viewModel.sharedPref.getInstallId();

                        if (viewModelInputsCode == null) {
                            LoginViewModel.LoginCallback listener = viewModel.callback;

                            if (listener != null)
                                listener.showMessageRes(R.string.error_code_102);

                        } else {
                            // Loading shows the spinner on the next pass. Setting confirmEnabled
                            // to false disables the button whether or not canSubmit is true, so
                            // the button cannot be tapped again until confirmEnabled turns true
                            // while canSubmit is true.
                            viewModel.loading.setValue(Boolean.TRUE);
                            viewModel.confirmEnabled.setValue(Boolean.FALSE);

                            // The job runs in the view model's scope, so it is cancelled when the
                            // view model is cleared. It receives the view model, then the install
                            // id, then the token.
                            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                    (scope, continuation) -> new VerifyRequestJob(viewModel, viewModelInputsCode, viewModelInputsPhone).invoke(continuation));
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
            // Assigning bit 5 alone, instead of OR-ing it in, is enough, because every mask
            // includes it and the full pass recomputes whatever finer bits were pending.
            mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false for any other id tells the caller that the variable does not belong to
        // this layout.
        if (BR.viewModel == variableId) {
            setViewModel((LoginViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(LoginViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 4 is in the loading, codeText, canSubmit and title masks, so a new view model
            // re-registers those LiveData and refreshes their views. The listeners are not
            // reattached, because bit 5 stays clear.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are taken and cleared in one locked step, so a change that lands while the
            // views are updating sets a new bit and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        LoginViewModel viewModel = this.viewModel;
        int loadingVisibility;
        String viewModelCodeTextGetValue;
        boolean timerRunning;
        int titleVisibility;

        // 0x3f covers bits 0 to 5. When none of them is set, nothing is read and every guarded
        // setter below is skipped.
        if ((dirtyFlags & 0x3fL) != 0L) {
            // Loading is recomputed for a loading change, a new view model or the first pass (bits
            // 0, 4 and 5).
            long loadingFlags = dirtyFlags & 0x31L;
            int hiddenVisibility = 8;
            if (loadingFlags != 0L) {
                LiveData viewModelLoading;
                if (viewModel != null) {
                    viewModelLoading = viewModel.loading;
                } else {
                    viewModelLoading = null;
                }
                updateLiveDataRegistration(0, viewModelLoading);
                // safeUnbox turns a null value, or a missing LiveData, into false, so the spinner
                // stays gone (8) until loading is true.
                boolean loading = safeUnbox(viewModelLoading != null ? (Boolean) viewModelLoading.getValue() : null);
                if (loadingFlags != 0L) {
                    dirtyFlags |= loading ? 2048L : 1024L;
                }
                if (!loading) {
                    loadingVisibility = 8;
                } else {
                    loadingVisibility = 0;
                }
            } else {
                loadingVisibility = 0;
            }
            if ((dirtyFlags & 0x34L) != 0L) {
                LiveData viewModelCodeText;
                if (viewModel != null) {
                    viewModelCodeText = viewModel.codeText;
                } else {
                    viewModelCodeText = null;
                }
                // Registering slot 2 makes later codeText changes reach onFieldChange; with a null
                // view model the registration is cleared.
                updateLiveDataRegistration(2, viewModelCodeText);
                if (viewModelCodeText != null) {
                    viewModelCodeTextGetValue = (String) viewModelCodeText.getValue();
                } else {
                    viewModelCodeTextGetValue = null;
                }
            } else {
                viewModelCodeTextGetValue = null;
            }
            // canSubmit is read for bits 1, 3, 4 or 5, because the confirm button depends on it
            // even when only confirmEnabled changed.
            if ((dirtyFlags & 0x3aL) != 0L) {
                LiveData viewModelTimerRunning;
                if (viewModel != null) {
                    viewModelTimerRunning = viewModel.canSubmit;
                } else {
                    viewModelTimerRunning = null;
                }
                updateLiveDataRegistration(3, viewModelTimerRunning);
                timerRunning = safeUnbox(viewModelTimerRunning != null ? (Boolean) viewModelTimerRunning.getValue() : null);
                if ((dirtyFlags & 0x38L) != 0L) {
                    dirtyFlags |= timerRunning ? 128L : 64L;
                }
                if ((dirtyFlags & 0x3aL) != 0L) {
                    if (timerRunning) {
                        // Bit 9 records that canSubmit is true, which gates the confirmEnabled
                        // read below.
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
                if ((dirtyFlags & 0x38L) != 0L) {
                    // The title shows (0) while canSubmit is false and hides (8) while it is true.
                    titleVisibility = !timerRunning ? 0 : hiddenVisibility;
                } else {
                    titleVisibility = 0;
                }
            } else {
                timerRunning = false;
                titleVisibility = 0;
            }
        } else {
            viewModelCodeTextGetValue = null;
            loadingVisibility = 0;
            timerRunning = false;
            titleVisibility = 0;
        }
        // confirmEnabled is only read while the timer is running
        boolean confirmEnabled;
        if ((dirtyFlags & 0x200L) != 0L) {
            LiveData viewModelConfirmEnabled;
            if (viewModel != null) {
                viewModelConfirmEnabled = viewModel.confirmEnabled;
            } else {
                viewModelConfirmEnabled = null;
            }
            // Slot 1 is registered only on this path, so confirmEnabled changes are observed only
            // once canSubmit has been seen true.
            updateLiveDataRegistration(1, viewModelConfirmEnabled);
            confirmEnabled = safeUnbox(viewModelConfirmEnabled != null ? (Boolean) viewModelConfirmEnabled.getValue() : null);
        } else {
            confirmEnabled = false;
        }
        long confirmFlags = dirtyFlags & 0x3aL;
        // Example: only confirmEnabled turns true while canSubmit is true. Bit 1 gives
        // confirmFlags 0x2, canSubmit sets bit 9, confirmEnabled reads true and the button is
        // enabled. With canSubmit false, the button stays disabled whatever confirmEnabled holds.
        boolean confirmButtonEnabled = confirmFlags != 0L && timerRunning ? confirmEnabled : false;
        if ((dirtyFlags & 0x38L) != 0L) {
            this.titleText.setVisibility(titleVisibility);
        }
        if (confirmFlags != 0L) {
            this.mboundView3.setEnabled(confirmButtonEnabled);
        }
        // Bit 5 is set only by the constructor and invalidateAll, so the click listeners and the
        // text watcher are attached once per full invalidation.
        if ((dirtyFlags & 0x20L) != 0L) {
            this.mboundView3.setOnClickListener(mCallback6);
            this.mboundView4.setOnClickListener(mCallback7);
            // Only the inverse listener is passed; the before, on and after text callbacks are
            // null.
            TextViewBindingAdapter.setTextWatcher(this.phoneInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null
                    , phoneInputandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x31L) != 0L) {
            this.mboundView5.setVisibility(loadingVisibility);
        }
        // Runs for a codeText change, a new view model or the first pass; a null codeText value is
        // passed to the field as null text.
        if ((dirtyFlags & 0x34L) != 0L) {
            TextViewBindingAdapter.setText(this.phoneInput, viewModelCodeTextGetValue);
        }
    }
}
