/*
 * Abstract data binding base for a question list item. It keeps a title and a body text view, and
 * declares abstract setters for a Question and a QuestionViewModel, with matching public fields
 * for them.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import app.questions.viewmodel.QuestionViewModel;
import sd.hassabo.apps.miritor.data.network.responses.Question;

public abstract class QuestionItemBinding extends ViewDataBinding {

    public QuestionItemBinding(Object obj, View view, int i, MaterialTextView materialTextView, MaterialTextView materialTextView2) {
        super(obj, view, i);
        this.titleText = materialTextView;
        this.bodyText = materialTextView2;
    }

    public abstract void setQuestion(Question question);

    public abstract void setViewModel(QuestionViewModel questionViewModel);

    public final MaterialTextView titleText;
    public Question question;
    public QuestionViewModel questionViewModel;
    public final MaterialTextView bodyText;

}
