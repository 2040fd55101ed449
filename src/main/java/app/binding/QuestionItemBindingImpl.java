/*
 * Binds one question card. The constructor maps the card and its two text views, marks the first
 * pass with bit 4 and asks for a rebind. setQuestion and setViewModel store their value, OR in a
 * dirty bit under the object lock and request a rebind. executeBindings takes and clears those
 * bits, writes the title text and the body's visibility, and attaches the body click listener on
 * the first pass. The click path reads the current fields and calls the view model's listener.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import java.util.Objects;

import app.questions.viewmodel.QuestionViewModel;
import sd.hassabo.apps.miritor.generated.callback.OnClickListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import sd.hassabo.apps.miritor.BR;
import sd.hassabo.apps.miritor.R;
import sd.hassabo.apps.miritor.data.network.responses.Question;
import kotlin.jvm.internal.Intrinsics;

/**
 * Binding for a question card. Dirty bits: 1 marks the view model, 2 the question and 4 the first
 * full bind. A tap on the body text passes the bound question to the view model's listener.
 */
public class QuestionItemBindingImpl extends QuestionItemBinding implements OnClickListener.Listener {

    /**
     * Built once with id 1; _internalCallbackOnClick does not look at the id.
     */
    @Nullable
    public final View.OnClickListener mCallback3;
    /**
     * Starts with every bit set, so the binding never looks clean before the constructor narrows
     * it to 4.
     */
    public long mDirtyFlags = -1L;

    public QuestionItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: bindings[0] is the card root, [1] the title text and [2] the body text.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private QuestionItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (MaterialTextView) bindings[1], (MaterialTextView) bindings[2]);
        ((MaterialCardView) bindings[0]).setTag((Object) null);
        this.titleText.setTag((Object) null);
        this.bodyText.setTag((Object) null);
        root.setTag(R.id.dataBinding, this);
        this.mCallback3 = new OnClickListener(this, 1);
        synchronized (this) {
            // Bit 4 marks the first bind, and only that pass attaches the click listener.
            mDirtyFlags = 4L;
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
    public final void _internalCallbackOnClick(int sourceIndex, @NonNull View callbackView) {
        int flag;
        // Both fields are copied into locals at click time, so the listener gets whatever question
        // is bound at that moment. With no view model the tap does nothing.
        QuestionViewModel viewModel = questionViewModel;
        Question question = this.question;
        // flag only records this null check, so Objects.requireNonNull below never throws.
        if (viewModel != null) {
            flag = 1;
        } else {
            flag = 0;
        }
        if (flag != 0) {
            Objects.requireNonNull(viewModel);
            // checkNotNullParameter throws NullPointerException when no question is bound, so such
            // a tap stops here before reaching the listener.
            Intrinsics.checkNotNullParameter(question, "question");
            QuestionViewModel.QuestionSelectListener questionSelectListener = viewModel.getListener();
            // A view model without a listener drops the tap.
            if (questionSelectListener != null) {
                questionSelectListener.onQuestionSelected(question);
            }
        }
    }

    @Override
    public void setViewModel(@Nullable QuestionViewModel viewModel) {
        this.questionViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public void setQuestion(@Nullable Question question) {
        this.question = question;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // The question is read after the flags are cleared, so a setQuestion during this pass sets
        // bit 2 again and gets its own pass.
        Question question = this.question;
        String questionTitle = null;
        int visibility = 0;
        // 6 is the question bit (2) plus the first-bind bit (4). A change of view model alone (bit
        // 1) leaves the views as they are, because nothing read here depends on it.
        if ((dirtyFlags & 6L) != 0) {
            String questionBody = null;
            if (question != null) {
                questionTitle = question.getQuestion();
                questionBody = question.getAnswer();
            }

            boolean isAnsEmpty = (questionBody == null);
            if ((dirtyFlags & 6L) != 0) {
                // Bits 8 and 16 only record which branch was taken; nothing later in this method
                // reads them.
                dirtyFlags |= isAnsEmpty ? 16L : 8L;
            }
            if (isAnsEmpty) {
                // 8 is View.GONE. The body hides when the question or its answer is null; an empty
                // answer string still shows.
                visibility = 8;
            }
        }
        // A null question passes a null title, which clears the text, and hides the body.
        if ((dirtyFlags & 6L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, questionTitle);
            // visibility stays 0, View.VISIBLE, when an answer exists, so a body hidden for an
            // earlier question shows again.
            this.bodyText.setVisibility(visibility);
        }
        if ((dirtyFlags & 4L) != 0) {
            this.bodyText.setOnClickListener(this.mCallback3);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 falls inside both the 6 mask and the 4 mask, so a full invalidate redraws the
            // texts and reattaches the click listener.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other variable id returns false, telling the caller the layout has no such variable.
        if (BR.viewModel == variableId) {
            setViewModel((QuestionViewModel) variable);
        } else if (BR.question == variableId) {
            setQuestion((Question) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // This layout observes no fields, so a field change never marks anything dirty.
        return false;
    }

}
