/*
 * Declares the question detail layout's views as public final fields on a ViewDataBinding, for a
 * subclass that finds those views and passes them in. The constructor forwards the binding
 * component, root and local field count to ViewDataBinding, then stores one argument in each of
 * its fourteen view fields. The abstract setViewModel leaves the binding of the MideVoViewModel to
 * that subclass.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base for the question detail binding. Holds the views the subclass passes in, and mViewModel,
 * which the subclass's setViewModel fills with a MideVoViewModel.
 */
public abstract class QuestionDetailBinding extends ViewDataBinding {

    /**
     * The view fields are final and set once in the constructor, so a binding keeps the same view
     * objects for its whole life; a different view tree needs a new binding.
     */
    public final com.google.android.material.button.MaterialButton backButton;
    public final android.widget.LinearLayout container;
    public final com.google.android.material.button.MaterialButton nextButton;
    public final com.google.android.material.button.MaterialButton previousButton;
    public final com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar progressBar;
    public final android.widget.LinearLayout explanationContainer;
    public final android.widget.ImageView imageView;
    public final androidx.constraintlayout.widget.ConstraintLayout mainLayout;
    public final android.widget.ScrollView contentScroll;
    public final android.widget.LinearLayout optionsContainer;
    public final katex.hourglass.in.mathlib.MathView explanationMath;
    public final katex.hourglass.in.mathlib.MathView questionMath;
    public final com.google.android.material.textview.MaterialTextView titleText;
    public final com.google.android.material.textview.MaterialTextView explanationText;
    /**
     * Starts null and is public and not final, so assigning it directly does not schedule a rebind
     * the way a setter that calls requestRebind would.
     */
    public midevo.MideVoViewModel mViewModel;

    /**
     * Arguments are matched to fields by name, and the parameter order differs from the field
     * order. A caller must therefore put each view in its own parameter's slot: swapping two views
     * of the same type, such as nextButton and previousButton, still compiles but wires the two
     * buttons the wrong way round.
     */
    public QuestionDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout container
        , android.widget.LinearLayout headerLayout
        , com.google.android.material.button.MaterialButton backButton
        , android.widget.ImageView imageView
        , android.widget.ScrollView contentScroll
        , android.widget.FrameLayout frameLayout5
        , android.widget.FrameLayout frameLayout6
        , android.widget.FrameLayout frameLayout7
        , android.widget.FrameLayout frameLayout11
        , android.widget.FrameLayout frameLayout23
        , android.widget.FrameLayout frameLayout24
        , android.widget.FrameLayout frameLayout25
        , katex.hourglass.in.mathlib.MathView questionMath
        , android.widget.LinearLayout answerLayout
        , android.widget.LinearLayout optionsContainer
        , androidx.constraintlayout.widget.ConstraintLayout mainLayout
        , com.google.android.material.button.MaterialButton nextButton
        , com.google.android.material.button.MaterialButton previousButton
        , katex.hourglass.in.mathlib.MathView explanationMath
        , com.google.android.material.textview.MaterialTextView titleText
        , android.widget.LinearLayout explanationContainer
        , com.google.android.material.textview.MaterialTextView explanationText
        , com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar progressBar
    ) {
        // ViewDataBinding uses the local field count to size its table of observable registrations
        // before the subclass registers any.
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.backButton = backButton;
        this.imageView = imageView;
        this.contentScroll = contentScroll;
        this.questionMath = questionMath;
        this.optionsContainer = optionsContainer;
        this.mainLayout = mainLayout;
        this.nextButton = nextButton;
        this.previousButton = previousButton;
        this.explanationMath = explanationMath;
        this.titleText = titleText;
        this.explanationContainer = explanationContainer;
        this.explanationText = explanationText;
        this.progressBar = progressBar;
    }

    public abstract void setViewModel(midevo.MideVoViewModel viewModel);
}
