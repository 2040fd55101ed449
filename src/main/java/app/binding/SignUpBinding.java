/*
 * Binds the registration form to a ProfileViewModel. The loading, showError, fullName, userId,
 * email and errorResId LiveData are observed under local ids 0 to 5; each change ORs a bit into
 * pendingDirtyFlags, and executeBindings takes those bits and updates only the matching views.
 * fullNameInput and emailInput write back into the view model through their inverse listeners,
 * while phoneInput only displays userId. A click on the submit button resets the loading and error
 * state, then starts the profile update job in the view model's scope.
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
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import sd.hassabo.apps.miritor.generated.callback.OnClickListener;
import app.profile.ProfileViewModel;
import app.profile.UpdateProfileJob;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import sd.hassabo.apps.miritor.BR;
import sd.hassabo.apps.miritor.R;

public class SignUpBinding extends ProfileFragmentBinding implements OnClickListener.Listener {

    /**
     * Copies typed text into viewModel.fullName, which sets bit 0x4 so that executeBindings writes
     * it back; without a view model or without fullName the text is not stored.
     */
    public InverseBindingListener fullNameTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(fullNameInput);
            ProfileViewModel viewModel = registrationViewModel;
            if (viewModel != null) {
                MutableLiveData<String> fullName = viewModel.fullName;
                if (fullName != null) {
                    fullName.setValue(text);
                }
            }
        }
    };
    /**
     * The same reverse binding for emailInput into viewModel.email, which marks bit 0x10.
     */
    public InverseBindingListener emailTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(emailInput);
            ProfileViewModel viewModel = registrationViewModel;
            if (viewModel != null) {
                MutableLiveData<String> email = viewModel.email;
                if (email != null) {
                    email.setValue(text);
                }
            }
        }
    };
    /**
     * Bits: 0x1 loading, 0x2 showError, 0x4 fullName, 0x8 userId, 0x10 email, 0x20 errorResId,
     * 0x40 view model replaced, 0x80 full rebind. The constructor replaces the -1 start value with
     * 0x80. Touch it only under the lock on this.
     */
    public long pendingDirtyFlags = -1L;

    /**
     * Gives the untagged views fixed slots 7 to 12, which the constructor reads by index.
     */
    public static final SparseIntArray VIEW_INDEX = new SparseIntArray();

    static {
        VIEW_INDEX.put(R.id.imageView, 7);
        VIEW_INDEX.put(R.id.textView2, 8);
        VIEW_INDEX.put(R.id.fullName, 9);
        VIEW_INDEX.put(R.id.email, 10);
        VIEW_INDEX.put(R.id.phoneNumber, 11);
        VIEW_INDEX.put(R.id.controlsButtons, 12);
    }

    private static Object[] bindViews(DataBindingComponent h, View view) {
        // 13 slots hold the indices 0 to 12 that the constructor casts.
        return ViewDataBinding.mapBindings(h, view, 13, null, VIEW_INDEX);
    }

    public final TextInputEditText fullNameInput;
    public final TextInputEditText emailInput;
    public final TextInputEditText phoneInput;
    public final SpinKitView loadingIndicator;
    public final TextView messageText;
    public final View.OnClickListener submitListener;

    public SignUpBinding(DataBindingComponent h, View view) {
        this(h, view, bindViews(h, view));
    }

    private SignUpBinding(DataBindingComponent h, View view, Object[] boundValues) {
        // 6 is the count of observed LiveData ids; slot 0 is the root ScrollView and slot 4 is the
        // submit button handed to the base class.
        super(h, view, 6, (LinearLayout) boundValues[12], (TextInputLayout) boundValues[10], (TextInputLayout) boundValues[9], (ImageView) boundValues[7], (Button) boundValues[4], (TextInputLayout) boundValues[11], (ScrollView) boundValues[0], (TextView) boundValues[8]);
        this.fullNameInput = (TextInputEditText) boundValues[1];
        this.fullNameInput.setTag(null);
        this.emailInput = (TextInputEditText) boundValues[2];
        this.emailInput.setTag(null);
        // phoneInput gets no text watcher, so edits to it never reach the view model.
        this.phoneInput = (TextInputEditText) boundValues[3];
        this.phoneInput.setTag(null);
        this.loadingIndicator = (SpinKitView) boundValues[5];
        this.loadingIndicator.setTag(null);
        this.messageText = (TextView) boundValues[6];
        this.messageText.setTag(null);
        this.submitButton.setTag(null);
        this.profileQRoot.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Only id 1 is created, and _internalCallbackOnClick runs the same code whatever id it
        // receives.
        this.submitListener = new OnClickListener(this, 1);
        synchronized (this) {
            // The full-rebind bit makes the first pass register all six LiveData and attach the
            // watchers and the click listener.
            this.pendingDirtyFlags = 128;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return pendingDirtyFlags != 0;
        }
    }

    // Each observed LiveData has its own local id and dirty bit.
    @Override
    public boolean onFieldChange(int i, Object o, int i1) {
        // Cases follow the local ids used in executeBindings; case 3 is userId, which is shown in
        // phoneInput.
        switch (i) {
            case 0:
                return onLoadingChanged((MutableLiveData<Boolean>) o, i1);
            case 1:
                return onShowErrorChanged((MutableLiveData<Boolean>) o, i1);
            case 2:
                return onFullNameChanged((MutableLiveData<String>) o, i1);
            case 3:
                return onUserIdChanged((MutableLiveData<String>) o, i1);
            case 4:
                return onEmailChanged((MutableLiveData<String>) o, i1);
            case 5:
                return onErrorResIdChanged((MutableLiveData<Integer>) o, i1);
            default:
                return false;
        }
    }

    private boolean onLoadingChanged(MutableLiveData<Boolean> loading, int bindingFlag) {
        // Only a whole-object change (field id 0) sets bit 0x1; other ids return false. The
        // remaining handlers use bits 0x2 to 0x20 in the same way.
        if (bindingFlag == 0) {
            synchronized (this) {
                pendingDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onShowErrorChanged(MutableLiveData<Boolean> showError, int bindingFlag) {
        if (bindingFlag == 0) {
            synchronized (this) {
                pendingDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onFullNameChanged(MutableLiveData<String> fullName, int bindingFlag) {
        if (bindingFlag == 0) {
            synchronized (this) {
                pendingDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onUserIdChanged(MutableLiveData<String> userId, int bindingFlag) {
        if (bindingFlag == 0) {
            synchronized (this) {
                pendingDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onEmailChanged(MutableLiveData<String> email, int bindingFlag) {
        if (bindingFlag == 0) {
            synchronized (this) {
                pendingDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onErrorResIdChanged(MutableLiveData<Integer> errorResId, int bindingFlag) {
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
        // Every click takes this path; the id i is not checked.
        ProfileViewModel viewModel = registrationViewModel;
        if (viewModel != null) {
            // Setting loading true and showError false shows the spinner and hides messageText on
            // the next pass, before the job is launched.
            viewModel.loading.setValue(true);
            viewModel.showError.setValue(false);
            ProfileViewModel.ProfileCallbacks callbacks = viewModel.callbacks;
            if (callbacks != null) {
                // Whenever callbacks is set, onError is called on every submit, before the job
                // starts.
                callbacks.onError();
            }
            // The UpdateProfileJob coroutine runs in viewModelScope with the default start, so its
            // lifetime follows the view model rather than this binding.
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (scope, continuation) -> new UpdateProfileJob(viewModel).run(continuation));
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This overwrites rather than ORs, because 0x80 already selects every binding.
            pendingDirtyFlags = 128;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // True only for BR.registrationViewModel; any other id is refused.
        if (BR.registrationViewModel == variableId) {
            setRegistrationViewModel((ProfileViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setRegistrationViewModel(ProfileViewModel viewModel) {
        this.registrationViewModel = viewModel;
        synchronized (this) {
            // Bit 0x40 makes the next pass read and register all six LiveData again against the
            // new view model, or unregister them when it is null.
            pendingDirtyFlags |= 0x40;
        }
        notifyPropertyChanged(8);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        int loadingVisibility = 0;
        int messageVisibility = 0;
        String errorMessage = null;
        String fullName = null;
        String phoneNumber = null;
        String email = null;

        synchronized (this) {
            // Flags are taken and reset in one locked step, so changes made during the pass set
            // new bits.
            dirtyFlags = pendingDirtyFlags;
            pendingDirtyFlags = 0;
        }

        ProfileViewModel viewModel = registrationViewModel;

        // Each mask joins one value's bit with 0x40 and 0x80: 0xc1 covers loading, 0xc2 showError,
        // 0xc4 fullName, 0xc8 userId, 0xd0 email and 0xe0 errorResId.
        if ((dirtyFlags & 0xff) != 0) {
            if ((dirtyFlags & 0xc1) != 0) {
                MutableLiveData<Boolean> loading = viewModel != null ? viewModel.loading : null;
                updateLiveDataRegistration(0, loading);
                // A null loading value unboxes to false, which leaves the spinner GONE.
                boolean loadingBooleanValue = safeUnbox(loading != null ? loading.getValue() : null);
                if ((dirtyFlags & 0xc1) != 0) {
                    if (loadingBooleanValue) {
                        // Bits 0x100 to 0x800 only note the branch taken; nothing later tests
                        // them.
                        dirtyFlags |= 0x800;
                    } else {
                        dirtyFlags |= 0x400;
                    }
                }
                loadingVisibility = loadingBooleanValue ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0xc2) != 0) {
                MutableLiveData<Boolean> showError = viewModel != null ? viewModel.showError : null;
                updateLiveDataRegistration(1, showError);
                boolean showErrorBooleanValue = safeUnbox(showError != null ? showError.getValue() : null);
                if ((dirtyFlags & 0xc2) != 0) {
                    if (showErrorBooleanValue) {
                        dirtyFlags |= 0x200;
                    } else {
                        dirtyFlags |= 0x100;
                    }
                }
                // showError controls only visibility; the message text comes from errorResId under
                // its own bit, so the text can be set while the view stays GONE.
                messageVisibility = showErrorBooleanValue ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0xc4) != 0) {
                MutableLiveData<String> fullNameLiveValue = viewModel != null ? viewModel.fullName : null;
                updateLiveDataRegistration(2, fullNameLiveValue);
                fullName = fullNameLiveValue != null ? fullNameLiveValue.getValue() : null;
            }
            if ((dirtyFlags & 0xc8) != 0) {
                // userId feeds phoneInput in one direction only.
                MutableLiveData<String> phoneNumberLiveValue = viewModel != null ? viewModel.userId : null;
                updateLiveDataRegistration(3, phoneNumberLiveValue);
                phoneNumber = phoneNumberLiveValue != null ? phoneNumberLiveValue.getValue() : null;
            }
            if ((dirtyFlags & 0xd0) != 0) {
                MutableLiveData<String> emailLiveValue = viewModel != null ? viewModel.email : null;
                updateLiveDataRegistration(4, emailLiveValue);
                email = emailLiveValue != null ? emailLiveValue.getValue() : null;
            }
            if ((dirtyFlags & 0xe0) != 0) {
                MutableLiveData<Integer> errorResViewDataLiveValue = viewModel != null ? viewModel.errorResId : null;
                updateLiveDataRegistration(5, errorResViewDataLiveValue);
                Integer errorResUnboxedValue = errorResViewDataLiveValue != null ? errorResViewDataLiveValue.getValue() : null;
                // A null errorResId becomes 0, and 0 yields a null message. For example, a value
                // of 0 clears messageText, while any non-zero id is looked up through the root
                // view's context.
                int errorResValue = errorResUnboxedValue != null ? errorResUnboxedValue : 0;
                // errorResId is used as a string resource id; with none set there is no message.
                String errorResIdString = errorResValue != 0 ? getRoot().getContext().getString(errorResValue) : null;
                errorMessage = errorResIdString;
            }
        }

        if ((dirtyFlags & 0xc4) != 0) {
            TextViewBindingAdapter.setText(this.fullNameInput, fullName);
        }

        // The watchers and the click listener are attached only on a full rebind; they read
        // registrationViewModel when they fire.
        if ((dirtyFlags & 0x80) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.fullNameInput, null, null, null, fullNameTextListener);
            TextViewBindingAdapter.setTextWatcher(this.emailInput, null, null, null, emailTextListener);
            this.submitButton.setOnClickListener(submitListener);
        }
        if ((dirtyFlags & 0xd0) != 0) {
            // setText skips the view when the text already matches, so the echo from
            // emailTextListener stops here.
            TextViewBindingAdapter.setText(this.emailInput, email);
        }
        if ((dirtyFlags & 0xc8) != 0) {
            TextViewBindingAdapter.setText(this.phoneInput, phoneNumber);
        }
        if ((dirtyFlags & 0xc1) != 0) {
            this.loadingIndicator.setVisibility(loadingVisibility);
        }
        if ((dirtyFlags & 0xe0) != 0) {
            // Text and visibility are set under separate bits, so either one can change on its
            // own.
            TextViewBindingAdapter.setText(this.messageText, errorMessage);
        }
        if ((dirtyFlags & 0xc2) != 0) {
            this.messageText.setVisibility(messageVisibility);
        }
    }
}
