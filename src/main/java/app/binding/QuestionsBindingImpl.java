/*
 * Binds a questions screen, with its list, loading and error views and an action button, to a
 * QuestionViewModel. The constructor maps seven views, passes six of them to ButtonListBinding,
 * creates the click callback with source id 1 and requests a first pass. executeBindings attaches
 * that callback only on a full rebind. setViewModel stores the model and requests a rebind, and
 * each tap reads the model current at that moment and asks it to load questions. No observable is
 * registered, so onFieldChange always reports no change.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.questions.viewmodel.QuestionViewModel;
import sd.hassabo.apps.miritor.generated.callback.OnClickListener;
import sd.hassabo.apps.miritor.BR;
import sd.hassabo.apps.miritor.R;

public class QuestionsBindingImpl extends ButtonListBinding implements OnClickListener.Listener {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.questions_recycler_view, 2);
        sViewsWithIds.put(R.id.loadingContainer, 3);
        sViewsWithIds.put(R.id.errorContainer, 4);
        sViewsWithIds.put(R.id.video_loading, 5);
        sViewsWithIds.put(R.id.errorTextView, 6);
    }
    public final View.OnClickListener mCallback;
    /**
     * Bit 0x1 marks a new view model and bit 0x2 a full rebind; the starting value -1 keeps
     * hasPendingBindings true until the constructor stores 2.
     */
    public long mDirtyFlags = -1L;

    public QuestionsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null,
                sViewsWithIds));
    }

    private QuestionsBindingImpl(DataBindingComponent bindingComponent, View root,
                                Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.google.android.material.button.MaterialButton) bindings[1]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.TextView) bindings[6]
                , (android.widget.LinearLayout) bindings[3]
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (android.widget.ImageView) bindings[5]
        );
        this.actionButton.setTag(null);
        ((android.widget.RelativeLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Source id 1 is the value _internalCallbackOnClick receives when the action button is
        // tapped; this is the binding's only callback.
        mCallback = new OnClickListener(this, 1);
        synchronized (this) {
            mDirtyFlags = 2L;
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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((QuestionViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only bit 0x2 leads to any view work, so setViewModel alone (bit 0x1) never re-attaches
        // the listener; the click path reads the view model itself when the button is tapped.
        if ((dirtyFlags & 0x2L) != 0) {
            this.actionButton.setOnClickListener(mCallback);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {

        QuestionViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // With no view model set yet, a tap does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            // loadQuestions launches the load on the view model's scope.
            viewModel.loadQuestions();
        }
    }

    @Override
    public void setViewModel(QuestionViewModel ViewModel) {

        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        requestRebind();
    }

}
