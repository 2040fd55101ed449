/*
 * Drives the code-confirmation form from SudaniConfirmSubscribeViewModel. Six LiveData fields are
 * registered in slots 0 to 5, and a change in slot n sets dirty bit 1 << n. setViewModel adds bit
 * 64, the constructor and invalidateAll set bit 128, and the next executeBindings pass updates
 * only the views whose masks match. Text typed into the masked input flows back into codeInput
 * through inputChangeCallback. The submit and resend buttons route by id into
 * _internalCallbackOnClick, which launches ConfirmCodeCoroutine or SendInitCoroutine.
 */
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
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.github.ybq.android.spinkit.SpinKitView;
import com.vicmikhailau.maskededittext.MaskedEditText;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import sd.hassabo.apps.miritor.BR;
import sd.hassabo.apps.miritor.generated.callback.OnClickListener;
import subscribe.sudani.confirm.ConfirmCodeCoroutine;
import subscribe.sudani.confirm.SudaniConfirmSubscribeViewModel;
import subscribe.sudani.confirm.SendInitCoroutine;
import sd.hassabo.apps.miritor.R;

public class VerifyCodeBindingImpl extends MaskedFormBinding implements OnClickListener.Listener {

    /**
     * Ids of views without binding expressions, stored at slots 6 to 9 of the mapBindings array.
     */
    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.imageView, 6);
        VIEW_IDS.put(R.id.textView2, 7);
        VIEW_IDS.put(R.id.textView3, 8);
        VIEW_IDS.put(R.id.textView, 9);
    }

    public final SpinKitView loadingView;
    public InverseBindingListener inputChangeCallback;
    public final View.OnClickListener submitClickListener;
    /**
     * The resend button: resendClickListener, resendEnabled and resendButtonText set its listener,
     * enabled state and text. The inherited submit button carries submitClickListener.
     */
    public final Button confirmButton;
    public final View.OnClickListener resendClickListener;

    /**
     * Bits: 1 loading, 2 resendEnabled, 4 buttonsEnabled, 8 resendButtonText, 16 submitEnabled, 32
     * codeInput, 64 new view model, 128 first pass. The derived bits 256 to 8192 live only in the
     * local copy inside executeBindings.
     */
    public long mDirtyFlags;

    public VerifyCodeBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 10, null, VIEW_IDS));
    }

    /**
     * mapBindings returns ten views. Slots 0 to 5 are the tagged, bound views whose tags are
     * cleared below, and slots 6 to 9 come from VIEW_IDS.
     */
    private VerifyCodeBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objs) {
        super(dataBindingComponent, view, 6, (Button) objs[3], (ScrollView) objs[0], (TextView) objs[2], (ImageView) objs[6],
                (MaskedEditText) objs[1], (TextView) objs[9], (TextView) objs[7], (TextView) objs[8]);
        // Writes the text typed into the input back to the view model's code
        this.inputChangeCallback = new InverseBindingListener() {
            @Override
            public void onChange() {
                // If the view model or its codeInput is null, the typed text is dropped.
                String value = TextViewBindingAdapter.getTextString(maskedEditText);
                SudaniConfirmSubscribeViewModel viewModel2 = viewModel;
                boolean z = false;
                if (viewModel2 != null) {
                    z = true;
                }
                if (z) {
                    MutableLiveData<String> codeInput = viewModel2.codeInput;
                    if (codeInput != null) {
                        z = true;
                    } else {
                        z = false;
                    }
                    if (z) {
                        codeInput.setValue(value);
                    }
                }
            }
        };
        this.mDirtyFlags = -1L;
        this.submit.setTag(null);
        this.scrollView.setTag(null);
        this.labelView.setTag(null);
        this.loadingView = (SpinKitView) objs[4];
        this.loadingView.setTag(null);
        this.confirmButton = (Button) objs[5];
        this.confirmButton.setTag(null);
        this.maskedEditText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.submitClickListener = new OnClickListener(this, 1);
        this.resendClickListener = new OnClickListener(this, 2);
        // Bit 128 is part of every mask in executeBindings, so the first pass reads all six
        // LiveData and attaches both click listeners and the text watcher.
        synchronized (this) {
            mDirtyFlags = 128L;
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
     * A LiveData registered in slot n maps to dirty bit 1 << n: for example, slot 4
     * (submitEnabled) maps to bit 16. Returning true makes the base class request a rebind.
     */
    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        switch (i) {
            case 0:
                return onChangeViewModelLoading((MutableLiveData<?>) obj, i2);
            case 1:
                return onChangeViewModelResendEnabled((MutableLiveData<?>) obj, i2);
            case 2:
                return onChangeViewModelButtonsEnabled((MutableLiveData<?>) obj, i2);
            case 3:
                return onChangeViewModelResendButtonText((MutableLiveData<?>) obj, i2);
            case 4:
                return onChangeViewModelSubmitEnabled((LiveData<?>) obj, i2);
            case 5:
                return onChangeViewModelCodeInput((MutableLiveData<?>) obj, i2);
            default:
                return false;
        }
    }

    /**
     * Only field id 0, a change of the LiveData's value, marks the bit; the other five handlers
     * follow the same pattern with their own bit.
     */
    private boolean onChangeViewModelLoading(MutableLiveData<?> liveData, int i) {
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelResendEnabled(MutableLiveData<?> liveData, int i) {
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelButtonsEnabled(MutableLiveData<?> liveData, int i) {
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelResendButtonText(MutableLiveData<?> liveData, int i) {
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSubmitEnabled(LiveData<?> liveData, int i) {
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCodeInput(MutableLiveData<?> liveData, int i) {
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags |= 32L;
            }
            return true;
        }
        return false;
    }

    /**
     * Overwrites the pending bits with 128 alone, which still reruns every update because each
     * mask contains 128, and it reattaches the listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 128L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((SudaniConfirmSubscribeViewModel) variable);
            return true;
        }
        return false;
    }

    /**
     * Bit 64 reruns every value update and re-registers all six LiveData on the new model.
     * Listeners are not reattached because they read this.viewModel when clicked.
     */
    @Override
    public void setViewModel(SudaniConfirmSubscribeViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 64L;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long j;
        int progressVisibility;
        boolean resendEnabled;
        String buttonTextResend;
        boolean submitEnabled;
        int progressVisibility1;
        String str;
        // Bits are read and cleared in one locked step, so changes made during this pass are kept
        // for the next one.
        synchronized (this) {
            j = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        SudaniConfirmSubscribeViewModel viewModel = this.viewModel;
        if ((255L & j) != 0) {
            // 193 is 128 + 64 + loading (1). Loading true shows the spinner (VISIBLE, 0); false,
            // null or a null view model hides it (GONE, 8).
            if ((193L & j) != 0) {
                LiveData<Boolean> loading = viewModel != null ? viewModel.loading : null;
                updateLiveDataRegistration(0, loading);
                boolean l = safeUnbox(loading != null ? loading.getValue() : null);
                if ((193L & j) != 0) {
                    if (l) {
                        j |= 8192L;
                    } else {
                        j |= 4096L;
                    }
                }
                if (l) {
                    progressVisibility = 0;
                } else {
                    progressVisibility = 8;
                }
            } else {
                progressVisibility = 0;
            }
            // 194 adds resendEnabled (2), and that value directly enables or disables the resend
            // button.
            if ((194L & j) != 0) {
                LiveData<Boolean> resendEnabledLiveData = viewModel != null ? viewModel.resendEnabled : null;
                updateLiveDataRegistration(1, resendEnabledLiveData);
                resendEnabled = safeUnbox(resendEnabledLiveData != null ? resendEnabledLiveData.getValue() : null);
            } else {
                resendEnabled = false;
            }
            // 200 adds resendButtonText (8), which becomes the resend button's label.
            if ((200L & j) != 0) {
                LiveData<String> buttonTextResendLiveData = viewModel != null ? viewModel.resendButtonText : null;
                updateLiveDataRegistration(3, buttonTextResendLiveData);
                buttonTextResend = buttonTextResendLiveData != null ? buttonTextResendLiveData.getValue() : null;
            } else {
                buttonTextResend = null;
            }
            // 212 is 128 + 64 + submitEnabled (16) + buttonsEnabled (4), so a change to either
            // re-reads submitEnabled, because the submit button needs both. True adds bit 2048 to
            // the local flags so that buttonsEnabled is read below.
            if ((212L & j) != 0) {
                LiveData<Boolean> submitEnabledLive = viewModel != null ? viewModel.submitEnabled : null;
                updateLiveDataRegistration(4, submitEnabledLive);
                submitEnabled = safeUnbox(submitEnabledLive != null ? submitEnabledLive.getValue() : null);
                if ((j & 208L) != 0) {
                    if (submitEnabled) {
                        j |= 512L;
                    } else {
                        j |= 256L;
                    }
                }
                if ((j & 212L) != 0) {
                    if (submitEnabled) {
                        j |= 2048L;
                    } else {
                        j |= 1024L;
                    }
                }
                // 208 leaves out bit 4, so only submitEnabled decides labelView: true hides it
                // (8), and false or null shows it (0).
                if ((j & 208L) != 0) {
                    if (submitEnabled) {
                        progressVisibility1 = 8;
                    } else {
                        progressVisibility1 = 0;
                    }
                } else {
                    progressVisibility1 = 0;
                }
            } else {
                progressVisibility1 = 0;
                submitEnabled = false;
            }
            // 224 adds codeInput (32), and its value is written back into the masked input.
            // TextViewBindingAdapter.setText skips text that matches what is shown, which ends the
            // round trip with inputChangeCallback.
            if ((224L & j) != 0) {
                LiveData<String> inputLiveData = viewModel != null ? viewModel.codeInput : null;
                updateLiveDataRegistration(5, inputLiveData);
                str = inputLiveData != null ? inputLiveData.getValue() : null;
            } else {
                str = null;
            }
        } else {
            progressVisibility1 = 0;
            progressVisibility = 0;
            resendEnabled = false;
            str = null;
            buttonTextResend = null;
            submitEnabled = false;
        }
        boolean l2 = false;
        boolean l3;
        // Only observed while the submit state is true
        if ((j & 2048L) != 0) {
            LiveData<Boolean> buttonsEnabledLiveData = viewModel != null ? viewModel.buttonsEnabled : null;
            updateLiveDataRegistration(2, buttonsEnabledLiveData);
            l3 = safeUnbox(buttonsEnabledLiveData != null ? buttonsEnabledLiveData.getValue() : null);
        } else {
            l3 = false;
        }
        // Submit is enabled only when submitEnabled and buttonsEnabled are both true. Example: a
        // click sets buttonsEnabled to false, so bit 4 hits mask 212. submitEnabled true then adds
        // 2048, l3 reads false, l2 stays false, and the submit button is disabled.
        if ((212L & j) != 0) {
            if (submitEnabled) {
                l2 = l3;
            }
        }
        // Each view update from here on is guarded by the mask that computed its value, so a
        // default from a skipped branch is never applied.
        if ((212L & j) != 0) {
            this.submit.setEnabled(l2);
        }
        // Listeners are attached only on the first binding pass
        if ((j & 128L) != 0) {
            this.submit.setOnClickListener(submitClickListener);
            this.confirmButton.setOnClickListener(resendClickListener);
            TextViewBindingAdapter.setTextWatcher(maskedEditText, null, null, null, inputChangeCallback);
        }
        if ((j & 208L) != 0) {
            this.labelView.setVisibility(progressVisibility1);
        }
        if ((j & 193L) != 0) {
            this.loadingView.setVisibility(progressVisibility);
        }
        if ((j & 194L) != 0) {
            this.confirmButton.setEnabled(resendEnabled);
        }
        if ((j & 200L) != 0) {
            TextViewBindingAdapter.setText(this.confirmButton, buttonTextResend);
        }
        if ((j & 224L) != 0) {
            TextViewBindingAdapter.setText(this.maskedEditText, str);
        }
    }

    /**
     * Id 1 comes from the submit button and id 2 from the resend button. Both paths read
     * this.viewModel at click time and do nothing when it is null. Both call view.onNavigateBack()
     * before checking preferences, so that call happens even when an error ends the click.
     */
    @Override
    public final void _internalCallbackOnClick(int i, View view) {
        boolean z;
        String originPhone;
        switch (i) {
            case 1: {
                SudaniConfirmSubscribeViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    z = true;
                } else {
                    z = false;
                }
                if (z) {
                    SudaniConfirmSubscribeViewModel.SudaniConfirmView view2 = viewModel.view;
                    if (view2 != null) {
                        view2.onNavigateBack();
                    }
                    // The firebase token and the install id come from shared preferences. A missing
                    // token shows error 101, a missing install id shows error 102, and in both
                    // cases nothing is launched.
                    String code = viewModel.sharedPref.getFirebaseToken();
                    if (code == null) {
                        SudaniConfirmSubscribeViewModel.SudaniConfirmView view3 = viewModel.view;
                        if (view3 != null) {
                            view3.showError(R.string.error_code_101);
                        }
                        return;
                    }
                    originPhone = viewModel.sharedPref.getInstallId();
                    if (originPhone == null) {
                        SudaniConfirmSubscribeViewModel.SudaniConfirmView view4 = viewModel.view;
                        if (view4 != null) {
                            view4.showError(R.string.error_code_102);
                        }
                        return;
                    }
                    // loading true shows the spinner and buttonsEnabled false disables submit on
                    // the next binding pass. The coroutine then runs on viewModelScope, which is
                    // cancelled when the view model is cleared. The variable code holds the
                    // firebase token and phone holds the install id.
                    viewModel.loading.setValue(true);
                    viewModel.buttonsEnabled.setValue(false);
                    final String phone = originPhone;
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            (scope, continuation) -> new ConfirmCodeCoroutine(viewModel, phone, code).execute(continuation));
                    return;
                }
                return;
            }
            case 2: {
                SudaniConfirmSubscribeViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    z = true;
                } else {
                    z = false;
                }
                if (z) {
                    SudaniConfirmSubscribeViewModel.SudaniConfirmView view2 = viewModel.view;
                    if (view2 != null) {
                        view2.onNavigateBack();
                    }
                    // Checks the same preferences, with the same error codes, as the submit path.
                    String code = viewModel.sharedPref.getFirebaseToken();
                    if (code == null) {
                        SudaniConfirmSubscribeViewModel.SudaniConfirmView view3 = viewModel.view;
                        if (view3 != null) {
                            view3.showError(R.string.error_code_101);
                        }
                        return;
                    }
                    originPhone = viewModel.sharedPref.getInstallId();
                    if (originPhone == null) {
                        SudaniConfirmSubscribeViewModel.SudaniConfirmView view4 = viewModel.view;
                        if (view4 != null) {
                            view4.showError(R.string.error_code_102);
                        }
                        return;
                    }
                    // Only resendEnabled is cleared here, so the resend button is disabled while
                    // submit keeps its state, and SendInitCoroutine is launched instead of
                    // ConfirmCodeCoroutine.
                    viewModel.loading.setValue(true);
                    viewModel.resendEnabled.setValue(false);
                    final String phone = originPhone;
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            (scope, continuation) -> new SendInitCoroutine(viewModel, phone, code).execute(continuation));
                    return;
                }
                return;
            }
            default:
                return;
        }
    }
}
