/*
 * Holds the view references and the view model slot for an exams screen binding, for a subclass to
 * fill in and bind. The constructor keeps six of the passed views in final fields. setViewModel is
 * left abstract, so the subclass decides how a new view model is recorded and rebound.
 */
package app.binding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import valvavex.ExamChapterViewModel;

public abstract class ExamsBindingBase extends ViewDataBinding {
    public ExamChapterViewModel viewModel;
    public final LinearLayout selectYearView;
    public final TextView yearTextView;
    public final RecyclerView examRecyclerView;
    public final RelativeLayout examsRootLayout;
    public final LinearLayout emptyStateLayout;
    public final AutoCompleteTextView yearAutoCompleteTextView;

    /**
     * The MaterialButton and TextInputLayout arguments are accepted here but kept in no field, and
     * int i goes to ViewDataBinding unchanged.
     */
    public ExamsBindingBase(Object obj, View view, int i, MaterialButton materialButton, LinearLayout linearLayout, TextView textView, RecyclerView recyclerView, RelativeLayout relativeLayout, LinearLayout linearLayout2, TextInputLayout textInputLayout, AutoCompleteTextView autoCompleteTextView) {
        super(obj, view, i);
        this.selectYearView = linearLayout;
        this.yearTextView = textView;
        this.examRecyclerView = recyclerView;
        this.examsRootLayout = relativeLayout;
        this.emptyStateLayout = linearLayout2;
        this.yearAutoCompleteTextView = autoCompleteTextView;
    }

    public abstract void setViewModel(ExamChapterViewModel viewModel);
}
