/*
 * Binds the ask-question screen. The constructor maps the layout's views, marks a first full pass
 * and calls requestRebind, which schedules executeBindings. Setters and LiveData changes OR bits
 * into mDirtyFlags under the object lock. executeBindings takes and clears those bits,
 * re-registers the question and loading LiveData it reads, and writes only the views whose bits
 * are set. Edits flow back through questionTextListener, and clicks come back through
 * _internalCallbackOnClick with the id each OnClickListener was built with.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import askquestion.AskQuestionViewModel;
import sd.hassabo.apps.miritor.BR;
import sd.hassabo.apps.miritor.R;
import sd.hassabo.apps.miritor.generated.callback.OnClickListener;

/**
 * Binds ask_question_fragment to an AskQuestionViewModel: the question input is two-way with
 * question, the send button is enabled while nothing is loading and sends, the cancel button
 * calls the listener's cancel. Dirty bits: 0x1 question, 0x2 loading, 0x4 view model, 0x8 first
 * pass.
 */
public class AskQuestionFragmentBinding extends LoginFormBinding implements OnClickListener.Listener {

    /**
     * Maps each view id to its slot in the array that mapBindings fills; slot 0 is the root scroll
     * view.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView, 1);
        sViewsWithIds.put(R.id.subjectTitle, 2);
        sViewsWithIds.put(R.id.textView, 3);
        sViewsWithIds.put(R.id.textQuestion, 4);
        sViewsWithIds.put(R.id.textView3, 5);
        sViewsWithIds.put(R.id.sendButton, 6);
        sViewsWithIds.put(R.id.cancelButton, 7);
    }

    public final View.OnClickListener mSendCallback;
    public final View.OnClickListener mCancelCallback;
    public long mDirtyFlags = -1L;

    /** Writes each edit of the question input back into the view model's question. */
    public InverseBindingListener questionTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads passwordInput, the view executeBindings fills with question, and stores its
            // text. With no view model bound, the edit is dropped.
            String text = TextViewBindingAdapter.getTextString(passwordInput);
            AskQuestionViewModel viewModel = AskQuestionFragmentBinding.this.viewModel;
            if (viewModel != null) {
                viewModel.getQuestion().setValue(text);
            }
        }
    };

    public AskQuestionFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots: the root plus the seven ids in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private AskQuestionFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the count of observed fields: slot 0 holds question and slot 1 holds loading,
        // matching onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, root, 2
                , (ScrollView) bindings[0]
                , (Button) bindings[7]
                , (ImageView) bindings[1]
                , (Button) bindings[6]
                , (TextView) bindings[2]
                , (AppCompatEditText) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[5]
        );
        this.scrollView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // The ids 1 and 2 come back as sourceId in _internalCallbackOnClick: 1 sends, and anything
        // else cancels.
        mSendCallback = new OnClickListener(this, 1);
        mCancelCallback = new OnClickListener(this, 2);
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        // 0x8 alone reruns everything, because it is inside both masks 0xd and 0xe and is also the
        // first-pass check.
        synchronized (this) {
            mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((AskQuestionViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(AskQuestionViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x4 is in both masks, so a new view model refreshes the question text and the
            // send state but does not reattach the listeners.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only whole-object notifications mark a field dirty; other property ids are ignored.
        if (fieldId != BR._all) {
            return false;
        }
        switch (localFieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            case 1:
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AskQuestionViewModel viewModel = this.viewModel;
        String question = null;
        boolean sendEnabled = false;

        // 0xd is question 0x1, view model 0x4 and first pass 0x8. A loading change alone gives 0x2
        // & 0xd = 0, so the text is left alone.
        if ((dirtyFlags & 0xdL) != 0) {
            MutableLiveData<String> questionLiveData = viewModel != null ? viewModel.getQuestion() : null;
            // Registering replaces whatever LiveData slot 0 held, so an earlier view model's
            // question stops triggering rebinds.
            updateLiveDataRegistration(0, questionLiveData);
            question = questionLiveData != null ? questionLiveData.getValue() : null;
        }
        if ((dirtyFlags & 0xeL) != 0) {
            MutableLiveData<Boolean> loading = viewModel != null ? viewModel.getLoading() : null;
            updateLiveDataRegistration(1, loading);
            // safeUnbox turns null into false, so with no loading value or no view model the send
            // button is enabled.
            sendEnabled = !safeUnbox(loading != null ? loading.getValue() : null);
        }

        if ((dirtyFlags & 0xdL) != 0) {
            // setText skips unchanged text, so the watcher's write-back does not loop.
            TextViewBindingAdapter.setText(this.passwordInput, question);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // These are attached only on the first pass, because the watcher and both callbacks
            // stay fixed for the binding's life.
            TextViewBindingAdapter.setTextWatcher(this.passwordInput, null, null, null, questionTextListener);
            this.registerButton.setOnClickListener(mSendCallback);
            this.loginButton.setOnClickListener(mCancelCallback);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // For example, loading set to true gives 0x2 & 0xe = 2 and disables registerButton
            // until loading turns false.
            this.registerButton.setEnabled(sendEnabled);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // The view model is read at click time; with none bound, the click is ignored.
        AskQuestionViewModel viewModel = this.viewModel;
        if (viewModel == null) {
            return;
        }
        if (sourceId == 1) {
            viewModel.send();
        } else {
            AskQuestionViewModel.MessageListener listener = viewModel.getListener();
            if (listener != null) {
                listener.cancel();
            }
        }
    }
}
