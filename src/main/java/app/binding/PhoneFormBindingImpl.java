/*
 * Drives the phone-number subscription form from SudaniSubscribeViewModel. Each of six LiveData
 * fields is registered in its own slot, and that slot's change handler sets the matching bit in
 * mDirtyFlags. setViewModel, invalidateAll and the constructor set wider bits, and requestRebind
 * later runs executeBindings, which snapshots the bits and updates only the views whose masks
 * match. Text typed in the phone input flows back into phoneNumber through inputChangeCallback.
 * The two click listeners route by id into _internalCallbackOnClick, which either starts the
 * send-init coroutine or calls the listener's next step.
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
import sd.hassabo.apps.miritor.R;
import subscribe.SendInitCoroutine;
import subscribe.SudaniSubscribeViewModel;

/**
 * Binding for the phone-number form. Bits in mDirtyFlags: 1 loading, 2 submitEnabled, 4
 * price, 8 sendCodeText, 16 phoneNumber, 32 isSubmitEnabled, 64 a new view model, 128 the
 * first pass.
 */
public class PhoneFormBindingImpl extends PhoneFormBinding implements OnClickListener.Listener {

    /**
     * Views that have ids but no binding expressions; they sit after the seven tagged views in the
     * mapBindings array, at slots 7 to 11.
     */
    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.imageView, 7);
        VIEW_IDS.put(R.id.textView2, 8);
        VIEW_IDS.put(R.id.textView3, 9);
        VIEW_IDS.put(R.id.textView, 10);
        VIEW_IDS.put(R.id.confirmButton, 11);
    }

    /**
     * Installed as the text watcher's change listener on the first pass. It reads this.viewModel
     * on every call, so it follows later setViewModel calls without being reattached.
     */
    public InverseBindingListener inputChangeCallback;
    public final Button confirmButton;
    /**
     * Click listener with id 1, attached to the confirm button; nextClickListener has id 2 and
     * goes on the link text. Both forward their id to _internalCallbackOnClick.
     */
    public final View.OnClickListener submitClickListener;
    public final SpinKitView loadingView;
    public final TextView linkText;
    public final View.OnClickListener nextClickListener;

    /**
     * executeBindings ORs the derived bits 256 to 8192 into its local copy only, never into this
     * field.
     */
    public long mDirtyFlags;

    public PhoneFormBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 12, null, VIEW_IDS));
    }

    /**
     * mapBindings returns 12 views. Slots 0 to 6 are found by layout tags and hold the bound
     * views, and slots 7 to 11 come from VIEW_IDS.
     */
    private PhoneFormBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objs) {
        super(dataBindingComponent, view, 6, (LinearLayout) objs[11], (TextView) objs[3], (ImageView) objs[7], (ScrollView) objs[0],
                (MaskedEditText) objs[2], (TextView) objs[10], (TextView) objs[8], (TextView) objs[9], (TextView) objs[1]);
        // Writes the text typed into the input back to the view model's phone number
        this.inputChangeCallback = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Reads the current text as a String; if the view model or its phoneNumber is
                // null, the edit is dropped.
                String value = TextViewBindingAdapter.getTextString(phoneInput);
                SudaniSubscribeViewModel viewModel2 = viewModel;
                boolean z = false;
                if (viewModel2 != null) {
                    z = true;
                }
                if (z) {
                    MutableLiveData<String> phoneNumber = viewModel2.phoneNumber;
                    if (phoneNumber != null) {
                        z = true;
                    } else {
                        z = false;
                    }
                    if (z) {
                        phoneNumber.setValue(value);
                    }
                }
            }
        };
        this.mDirtyFlags = -1L;
        // Clears the layout tags that mapBindings used to find the views; the root then stores
        // this binding under R.id.dataBinding.
        this.labelText.setTag(null);
        this.confirmButton = (Button) objs[4];
        this.confirmButton.setTag(null);
        this.linkText = (TextView) objs[5];
        this.linkText.setTag(null);
        this.loadingView = (SpinKitView) objs[6];
        this.loadingView.setTag(null);
        this.scrollView.setTag(null);
        this.phoneInput.setTag(null);
        this.noticeText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.nextClickListener = new OnClickListener(this, 2);
        this.submitClickListener = new OnClickListener(this, 1);
        // Only bit 128 is set, and every mask in executeBindings includes it, so the first pass
        // reads all the LiveData and attaches the listeners.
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
     * Called when the LiveData registered in slot i changes, and slot n maps to dirty bit 1 << n:
     * for example, slot 4 (phoneNumber) maps to bit 16. Returning true makes the base class
     * request a rebind.
     */
    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        switch (i) {
            case 0:
                return onChangeViewModelLoading((MutableLiveData<?>) obj, i2);
            case 1:
                return onChangeViewModelSubmitEnabled((MutableLiveData<?>) obj, i2);
            case 2:
                return onChangeViewModelPrice((MutableLiveData<?>) obj, i2);
            case 3:
                return onChangeViewModelSendCodeText((MutableLiveData<?>) obj, i2);
            case 4:
                return onChangeViewModelPhoneNumber((MutableLiveData<?>) obj, i2);
            case 5:
                return onChangeViewModelIsSubmitEnabled((LiveData<?>) obj, i2);
            default:
                return false;
        }
    }

    /**
     * Field id 0 means the LiveData's value itself changed; any other id is ignored and returns
     * false. The five handlers below follow the same pattern with their own bit.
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

    private boolean onChangeViewModelSubmitEnabled(MutableLiveData<?> liveData, int i) {
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPrice(MutableLiveData<?> liveData, int i) {
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSendCodeText(MutableLiveData<?> liveData, int i) {
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPhoneNumber(MutableLiveData<?> liveData, int i) {
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsSubmitEnabled(LiveData<?> liveData, int i) {
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags |= 32L;
            }
            return true;
        }
        return false;
    }

    /**
     * Replaces all pending bits with 128 instead of ORing, which is enough because every update
     * mask includes bit 128. It also reattaches the click listeners and the text watcher.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 128L;
        }
        requestRebind();
    }

    /**
     * Accepts only the viewModel variable id; a value of another type for that id fails the cast
     * with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((SudaniSubscribeViewModel) variable);
            return true;
        }
        return false;
    }

    /**
     * Bit 64 is in every value mask but not in the listener mask 128. So a new view model re-reads
     * and re-registers all six LiveData, while the listeners stay attached.
     */
    @Override
    public void setViewModel(SudaniSubscribeViewModel viewModel) {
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
        String buttonText;
        String noticeMessage;
        String hintText;
        boolean buttonsEnabled;
        int labelVisibility;
        // Takes and clears the pending bits in one locked step, so a change that arrives during
        // this pass sets bits for the next pass instead of being lost.
        synchronized (this) {
            j = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // On a pass with bit 64 or 128 and a null view model, every LiveData is null, so each
        // slot's registration is cleared. Booleans unbox to false and strings become null, which
        // hides the spinner, shows the label and disables the confirm button.
        SudaniSubscribeViewModel viewModel = this.viewModel;
        if ((j & 255) != 0) {
            long i;
            // 193 is bits 128, 64 and 1: first pass, new view model or loading changed. Loading
            // true gives VISIBLE (0) for the spinner; false or null gives GONE (8).
            if ((i = j & 193) != 0) {
                LiveData<Boolean> loading = viewModel != null ? viewModel.loading : null;
                updateLiveDataRegistration(0, loading);
                boolean l = safeUnbox(loading != null ? loading.getValue() : null);
                if (i != 0) {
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
            // 196 is bits 128, 64 and the price bit 4.
            if ((j & 196) != 0) {
                LiveData<String> priceLiveData = viewModel != null ? viewModel.price : null;
                updateLiveDataRegistration(2, priceLiveData);
                String price = priceLiveData != null ? priceLiveData.getValue() : null;
                // The notice is rebuilt from the resource whenever the price changes. A
                // null price is still passed to String.format.
                String string = noticeText.getResources().getString(R.string.notice_message);
                noticeMessage = String.format(string, price);
            } else {
                noticeMessage = null;
            }
            // 200 is bits 128, 64 and the sendCodeText bit 8; the value becomes the confirm
            // button's text.
            if ((j & 200) != 0) {
                LiveData<String> sendCodeTextLiveData = viewModel != null ? viewModel.sendCodeText : null;
                updateLiveDataRegistration(3, sendCodeTextLiveData);
                buttonText = sendCodeTextLiveData != null ? sendCodeTextLiveData.getValue() : null;
            } else {
                buttonText = null;
            }
            // 208 is bits 128, 64 and the phoneNumber bit 16. The value, held in hintText, is
            // written back into phoneInput, which closes the two-way loop with
            // inputChangeCallback. TextViewBindingAdapter.setText skips text equal to what is
            // already shown, so the loop stops there.
            if ((j & 208) != 0) {
                LiveData<String> phoneNumLiveData = viewModel != null ? viewModel.phoneNumber : null;
                updateLiveDataRegistration(4, phoneNumLiveData);
                hintText = phoneNumLiveData != null ? phoneNumLiveData.getValue() : null;
            } else {
                hintText = null;
            }
            // 226 is bits 128, 64, isSubmitEnabled (32) and submitEnabled (2), so a change to
            // either re-reads isSubmitEnabled, because the button depends on both. When the value
            // is true, bit 2048 is added to the local flags, and the block after this one uses
            // that bit to read submitEnabled.
            if ((j & 226) != 0) {
                LiveData<Boolean> isSubmitEnabledLiveData = viewModel != null ? viewModel.isSubmitEnabled : null;
                updateLiveDataRegistration(5, isSubmitEnabledLiveData);
                buttonsEnabled = safeUnbox(isSubmitEnabledLiveData != null ? isSubmitEnabledLiveData.getValue() : null);
                if ((j & 224) != 0) {
                    if (buttonsEnabled) {
                        j |= 512L;
                    } else {
                        j |= 256L;
                    }
                }
                if ((j & 226) != 0) {
                    if (buttonsEnabled) {
                        j |= 2048L;
                    } else {
                        j |= 1024L;
                    }
                }
                // 224 leaves out bit 2, so only isSubmitEnabled drives the label: true hides it
                // (GONE, 8), and false or null shows it (VISIBLE, 0).
                if ((j & 224) != 0) {
                    if (buttonsEnabled) {
                        labelVisibility = 8;
                    } else {
                        labelVisibility = 0;
                    }
                } else {
                    labelVisibility = 0;
                }
            } else {
                buttonsEnabled = false;
                labelVisibility = 0;
            }
        } else {
            buttonsEnabled = false;
            progressVisibility = 0;
            buttonText = null;
            noticeMessage = null;
            hintText = null;
            labelVisibility = 0;
        }
        boolean b2;
        // Only observed while the submit state is true
        if ((j & 2048) != 0) {
            LiveData<Boolean> submitEnabledLiveData = viewModel != null ? viewModel.submitEnabled : null;
            updateLiveDataRegistration(1, submitEnabledLiveData);
            b2 = safeUnbox(submitEnabledLiveData != null ? submitEnabledLiveData.getValue() : null);
        } else {
            b2 = false;
        }
        // The confirm button is enabled only when both values are true. Example: isSubmitEnabled
        // true and submitEnabled false set 2048 but give b2 false, so b0 is false and the button
        // is disabled. With isSubmitEnabled false, b0 is false without submitEnabled being read.
        boolean b0 = false;
        if ((j & 226) != 0) {
            if (buttonsEnabled) {
                b0 = b2;
            }
        }

        // Each view update below is guarded by the same mask that computed its value, so a default
        // left by a skipped branch is never applied.
        if ((j & 224) != 0) {
            this.labelText.setVisibility(labelVisibility);
        }

        if ((j & 226) != 0) {
            this.confirmButton.setEnabled(b0);
        }

        // Listeners are attached only on the first binding pass
        if ((j & 128) != 0) {
            this.confirmButton.setOnClickListener(submitClickListener);
            this.linkText.setOnClickListener(nextClickListener);
            TextViewBindingAdapter.setTextWatcher(phoneInput, null, null, null, inputChangeCallback);
        }

        if ((j & 200) != 0) {
            TextViewBindingAdapter.setText(this.confirmButton, buttonText);
        }

        if ((j & 193) != 0) {
            this.loadingView.setVisibility(progressVisibility);
        }

        if ((j & 208) != 0) {
            TextViewBindingAdapter.setText(phoneInput, hintText);
        }

        if ((j & 196) != 0) {
            TextViewBindingAdapter.setText(this.noticeText, noticeMessage);
        }
    }

    /**
     * Receives clicks from the two OnClickListener instances by id: 1 from the confirm button, 2
     * from the link text. Each path reads this.viewModel at click time and does nothing when it is
     * null.
     */
    @Override
    public final void _internalCallbackOnClick(int i, View view) {
        boolean z;
        SudaniSubscribeViewModel.SubscribeListener listener;
        switch (i) {
            case 1: {
                SudaniSubscribeViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    z = true;
                } else {
                    z = false;
                }
                if (z) {
                    // listener.dismiss() is called before the preference checks, so it runs even
                    // when a missing preference ends the click.
                    listener = viewModel.listener;
                    if (listener != null) {
                        z = true;
                    } else {
                        z = false;
                    }
                    if (z) {
                        listener.dismiss();
                    }
                    // The firebase token and the install id come from shared preferences. A missing
                    // token shows error 101, a missing install id shows error 102, and in both
                    // cases nothing is launched.
                    String code = viewModel.sharedPref.getFirebaseToken();
                    if (code == null) {
                        listener = viewModel.listener;
                        if (listener != null) {
                            z = true;
                        } else {
                            z = false;
                        }
                        if (z) {
                            listener.showErrorRes(R.string.error_code_101);
                        }
                        return;
                    }
                    String phoneNum = viewModel.sharedPref.getInstallId();
                    if (phoneNum == null) {
                        listener = viewModel.listener;
                        if (listener != null) {
                            z = true;
                        } else {
                            z = false;
                        }
                        if (z) {
                            listener.showErrorRes(R.string.error_code_102);
                        }
                        return;
                    }
                    // loading true shows the spinner, and submitEnabled false disables the confirm
                    // button on the next binding pass; both are set before the coroutine is
                    // launched. The variable named code holds the firebase token and phoneNum
                    // holds the install id. Both go to SendInitCoroutine on the view model's
                    // scope, which is cancelled when the view model is cleared.
                    viewModel.loading.setValue(true);
                    viewModel.submitEnabled.setValue(false);
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            (scope, continuation) -> new SendInitCoroutine(viewModel, phoneNum, code).invoke(continuation));
                    return;
                }
                return;
            }
            // Id 2 only forwards to listener.next(), and is skipped if the view model or its
            // listener is null.
            case 2: {
                SudaniSubscribeViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    z = true;
                } else {
                    z = false;
                }
                if (z) {
                    listener = viewModel.listener;
                    if (listener != null) {
                        z = true;
                    } else {
                        z = false;
                    }
                    if (z) {
                        listener.next();
                    }
                    return;
                }
                return;
            }
            default:
                return;
        }
    }
}
