/*
 * Fills in the question screen binding from a 23-slot view array, watches four LiveData fields of
 * a MideVoViewModel and routes four click listeners to the view model's navigator. LiveData
 * changes and setViewModel only set dirty bits and request a rebind. executeBindings takes and
 * clears those bits, then enables the next and previous buttons and sets the title text. Listeners
 * are attached only on the 0x20 pass, and each click looks up the current view model and navigator
 * when it fires, so a replaced view model needs no rewiring.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import sd.hassabo.apps.miritor.generated.callback.OnClickListener;
import app.format.TextFormatter;
import katex.hourglass.in.mathlib.MathView;
import midevo.MideVoViewModel;

/**
 * Binds the question screen to a MideVoViewModel. Dirty bits: 0x1 pageNumber, 0x2 isReady, 0x4
 * message, 0x8 explanation, 0x10 view model replaced, 0x20 first pass. p() recomputes a group only
 * when one of its bits is set.
 */
public class QuestionBindingImpl extends QuestionDetailBinding implements OnClickListener.Listener {

    /**
     * Gives untagged views slots 6 to 22, since slots 0 to 5 are the six tagged views cleared in
     * the constructor.
     */
    public static final SparseIntArray VIEW_IDS;
    static {
        SparseIntArray viewIds = new SparseIntArray();
        VIEW_IDS = viewIds;
        viewIds.put(sd.hassabo.apps.miritor.R.id.linearLayout2, 6);
        viewIds.put(sd.hassabo.apps.miritor.R.id.step_progress, 7);
        viewIds.put(sd.hassabo.apps.miritor.R.id.exam_view_scroll, 8);
        viewIds.put(sd.hassabo.apps.miritor.R.id.question, 9);
        viewIds.put(sd.hassabo.apps.miritor.R.id.question_options, 10);
        viewIds.put(sd.hassabo.apps.miritor.R.id.frameView1, 11);
        viewIds.put(sd.hassabo.apps.miritor.R.id.frameView2, 12);
        viewIds.put(sd.hassabo.apps.miritor.R.id.frameView3, 13);
        viewIds.put(sd.hassabo.apps.miritor.R.id.frameView4, 14);
        viewIds.put(sd.hassabo.apps.miritor.R.id.frameView5, 15);
        viewIds.put(sd.hassabo.apps.miritor.R.id.frameView6, 16);
        viewIds.put(sd.hassabo.apps.miritor.R.id.frameView7, 17);
        viewIds.put(sd.hassabo.apps.miritor.R.id.match_questions, 18);
        viewIds.put(sd.hassabo.apps.miritor.R.id.answerLayout, 19);
        viewIds.put(sd.hassabo.apps.miritor.R.id.rightAnswer, 20);
        viewIds.put(sd.hassabo.apps.miritor.R.id.hintTextView, 21);
        viewIds.put(sd.hassabo.apps.miritor.R.id.back_to_exam, 22);
    }

    /**
     * Starts at -1 only until the constructor sets the first-pass bit 0x20.
     */
    public long mDirtyFlags = -1L;
    /**
     * Each listener carries a source id that _internalCallbackOnClick switches on: close 1, back
     * 2, hint 3, next 4.
     */
    public final View.OnClickListener mOnBackClickListener;
    public final View.OnClickListener mOnHintClickListener;
    public final View.OnClickListener mOnCloseClickListener;
    public final View.OnClickListener mOnNextClickListener;

    public QuestionBindingImpl(DataBindingComponent component,
        View rootView) {
        this(component, rootView, ViewDataBinding.mapBindings(component, rootView, 23, null, VIEW_IDS));
    }

    // The views are mapped once and handed to the super constructor by position.
    private QuestionBindingImpl(DataBindingComponent component, View rootView, Object[] bindings) {
        // 4 is the number of watched LiveData fields, local ids 0 to 3 in onFieldChange order.
        super(component, rootView, 4, (LinearLayout) bindings[19],
                (LinearLayout) bindings[22],
                (MaterialButton) bindings[4],
                (ImageView) bindings[1],
                (ScrollView) bindings[8],
                (FrameLayout) bindings[11],
                (FrameLayout) bindings[12],
                (FrameLayout) bindings[13],
                (FrameLayout) bindings[14],
                (FrameLayout) bindings[15],
                (FrameLayout) bindings[16],
                (FrameLayout) bindings[17],
                (MathView) bindings[21],
                (LinearLayout) bindings[6],
                (LinearLayout) bindings[18],
                (ConstraintLayout) bindings[0],
                (MaterialButton) bindings[5],
                (MaterialButton) bindings[3],
                (MathView) bindings[9],
                (MaterialTextView) bindings[2],
                (LinearLayout) bindings[10],
                (MaterialTextView) bindings[20],
                (RoundCornerProgressBar) bindings[7]);
        backButton.setTag(null);
        imageView.setTag(null);
        mainLayout.setTag(null);
        nextButton.setTag(null);
        previousButton.setTag(null);
        titleText.setTag(null);
        rootView.setTag(sd.hassabo.apps.miritor.R.id.dataBinding, this);
        // Built here, then attached to views only in executeBindings on a pass that has bit 0x20
        // set.
        mOnBackClickListener = new OnClickListener(this, 2);
        mOnHintClickListener = new OnClickListener(this, 3);
        mOnCloseClickListener = new OnClickListener(this, 1);
        mOnNextClickListener = new OnClickListener(this, 4);
        // 0x20 lies in every group mask (0x31, 0x32, 0x3c) and is the only bit that triggers
        // listener wiring, so the first pass sets everything.
        synchronized (this) {
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so only setViewModel sets the view model.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only fieldId 0 sets a bit: slot 0 pageNumber sets 0x1, slot 1 isReady 0x2, slot 2 message
     * 0x4 and slot 3 explanation 0x8. Anything else returns false.
     */
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onChangeViewModelPageNumber((androidx.lifecycle.MutableLiveData) object, fieldId);
        case 1 :
            return onChangeViewModelIsReady((androidx.lifecycle.LiveData) object, fieldId);
        case 2 :
            return onChangeViewModelMessage((androidx.lifecycle.MutableLiveData) object, fieldId);
        case 3 :
            return onChangeViewModelExplanation((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPageNumber(androidx.lifecycle.MutableLiveData ViewModelPageNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsReady(androidx.lifecycle.LiveData ViewModelIsReady, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMessage(androidx.lifecycle.MutableLiveData ViewModelMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelExplanation(androidx.lifecycle.MutableLiveData ViewModelExplanation, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reads mViewModel and its navigator at click time. If either is null the click does nothing,
     * and a sourceId outside 1 to 4 matches no case.
     */
    @Override
    public final void _internalCallbackOnClick(final int sourceId, final View callbackArg_0) {
        final MideVoViewModel viewModel = mViewModel;
        final boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            MideVoViewModel.Navigator java_lang_Object_viewModel_navigator = viewModel.navigator;
            final boolean viewModelNavigatorJavaLangObjectNull = (java_lang_Object_viewModel_navigator) != (null);
            if (viewModelNavigatorJavaLangObjectNull) {
                switch (sourceId) {
                case 1 :
                    java_lang_Object_viewModel_navigator.close();
                    break;
                case 2 :
                    java_lang_Object_viewModel_navigator.goBack();
                    break;
                case 3 :
                    java_lang_Object_viewModel_navigator.showHint();
                    break;
                case 4 :
                    java_lang_Object_viewModel_navigator.next();
                    break;
                }
            }
        }
    }

    /**
     * Bit 0x10 lies in all three group masks but is not 0x20, so a new view model recomputes every
     * value while the listeners stay as they are.
     */
    @Override
    public void setViewModel(MideVoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(8);
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        // Pending bits are taken and zeroed in one locked step, so a change during the pass is
        // kept for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isNotFirstPage = false;
        java.lang.Integer viewModelPageNumberD = null;
        MideVoViewModel viewModel = mViewModel;
        LiveData viewModelPageNumber = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsReady = false;
        java.lang.String viewModelMessageD = null;
        java.lang.Boolean viewModelIsReadyD = null;
        java.lang.String viewModelExplanationD = null;
        java.lang.String viewModelMessageDVar1ViewModelExplanationD = null;
        LiveData viewModelIsReady = null;
        LiveData viewModelExplanation = null;
        LiveData viewModelMessage = null;
        boolean isLastPage = false;

        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                    viewModelPageNumber = viewModel.pageNumber;
                }
                // Re-points watch slot 0 at the current pageNumber LiveData, or at null when there
                // is no view model.
                updateLiveDataRegistration(0, viewModelPageNumber);

                if (viewModelPageNumber != null) {
                    viewModelPageNumberD = (java.lang.Integer) viewModelPageNumber.getValue();
                }

                // A missing view model, LiveData or value counts as page 0. Example: page 1 gives
                // false and disables previous, while page 2 or a missing value gives true and
                // enables it.
                isNotFirstPage = (viewModelPageNumberD == null ? 0 : viewModelPageNumberD.intValue()) != 1;
            }
            if ((dirtyFlags & 0x32L) != 0) {
                if (viewModel != null) {
                    viewModelIsReady = viewModel.isReady;
                }
                updateLiveDataRegistration(1, viewModelIsReady);

                if (viewModelIsReady != null) {
                    viewModelIsReadyD = (java.lang.Boolean) viewModelIsReady.getValue();
                }

                androidxDatabindingViewDataBindingSafeUnboxViewModelIsReady = ViewDataBinding.safeUnbox(viewModelIsReadyD);
                // safeUnbox turns a null Boolean into false, and this takes the negation, so
                // isReady true disables next while false or missing enables it.
                isLastPage = !(androidxDatabindingViewDataBindingSafeUnboxViewModelIsReady);
            }
            // Message and explanation share one group, so a change to either one rebuilds the
            // whole title.
            if ((dirtyFlags & 0x3cL) != 0) {
                if (viewModel != null) {
                    viewModelMessage = viewModel.message;
                    viewModelExplanation = viewModel.explanation;
                }
                // Both registrations are redone together because both values are read in this
                // group.
                updateLiveDataRegistration(2, viewModelMessage);
                updateLiveDataRegistration(3, viewModelExplanation);

                if (viewModelMessage != null) {
                    viewModelMessageD = (java.lang.String) viewModelMessage.getValue();
                }

                if (viewModelExplanation != null) {
                    viewModelExplanationD = (java.lang.String) viewModelExplanation.getValue();
                }

                // Joins message, the fixed literal and explanation in that order; how nulls are
                // handled is up to TextFormatter.join.
                viewModelMessageDVar1ViewModelExplanationD = TextFormatter.join(TextFormatter.join(viewModelMessageD, " لسنة "), viewModelExplanationD);
            }
        }

        // Listeners are wired only on the first pass or after invalidateAll. backButton gets the
        // source-3 listener (showHint) and previousButton the source-2 one (goBack).
        if ((dirtyFlags & 0x20L) != 0) {
            this.backButton.setOnClickListener(mOnHintClickListener);

            this.imageView.setOnClickListener(mOnCloseClickListener);

            this.nextButton.setOnClickListener(mOnNextClickListener);

            this.previousButton.setOnClickListener(mOnBackClickListener);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            this.nextButton.setEnabled(isLastPage);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.previousButton.setEnabled(isNotFirstPage);
        }
        if ((dirtyFlags & 0x3cL) != 0) {
            // Written through the SubjectAdapterKt.setText binding adapter, not straight to
            // TextView.setText.
            app.adapters.SubjectAdapterKt.setText(this.titleText, viewModelMessageDVar1ViewModelExplanationD);
        }
    }

}
