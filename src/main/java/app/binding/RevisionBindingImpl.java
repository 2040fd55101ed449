/*
 * Binds the revision screen to a revision.RevisionViewModel. Three observables on the model drive
 * the visibility of two containers and the text of titleText, and the action button starts a
 * revisions load. The constructor maps six views, keeps the recycler in the superclass and three
 * tagged views here, creates the click callback and requests a first pass. Changes to isLoading,
 * errorMessageId and hasError arrive through onFieldChange as dirty bits. executeBindings then
 * reads only the observables whose own bit, or the view-model or full-rebind bit, is set, and
 * writes only the views those bits cover.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import sd.hassabo.apps.miritor.generated.callback.OnClickListener;
import revision.RevisionsLoadCoroutine;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import sd.hassabo.apps.miritor.R;

public class RevisionBindingImpl extends RevisionBinding implements OnClickListener.Listener {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.revision_recycler_view, 5);
    }
    public final android.widget.LinearLayout answerContainer;
    public final android.widget.LinearLayout resultContainer;
    public final android.widget.TextView titleText;
    public final View.OnClickListener mCallback;
    /**
     * Bits: 0x1 isLoading, 0x2 errorMessageId, 0x4 hasError, 0x8 new view model, 0x10 full rebind.
     * The starting value -1 keeps hasPendingBindings true until the constructor stores 16.
     */
    public long mDirtyFlags = -1L;

    public RevisionBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null,
                sViewsWithIds));
    }

    private RevisionBindingImpl(DataBindingComponent bindingComponent, View root,
                                Object[] bindings) {
        // A local field count of 3 provides slots 0, 1 and 2, which updateRegistration uses for
        // isLoading, errorMessageId and hasError.
        super(bindingComponent, root, 3
                , (com.google.android.material.button.MaterialButton) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        );
        // These tags only served mapBindings in finding each view, and they are cleared once the
        // views are held; the recycler is found instead through its id in sViewsWithIds.
        this.actionButton.setTag(null);
        ((android.widget.RelativeLayout) bindings[0]).setTag(null);
        this.answerContainer = (android.widget.LinearLayout) bindings[1];
        this.answerContainer.setTag(null);
        this.resultContainer = (android.widget.LinearLayout) bindings[2];
        this.resultContainer.setTag(null);
        this.titleText = (android.widget.TextView) bindings[3];
        this.titleText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        mCallback = new OnClickListener(this, 1);
        synchronized (this) {
            mDirtyFlags = 16L;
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case number is the slot given to updateRegistration in executeBindings, so each
        // observable sets exactly one dirty bit.
        switch (localFieldId) {
        case 0 :
            return onChangeViewModelIsLoading((ObservableBoolean) object, fieldId);
        case 1 :
            return onChangeViewModelErrorMessageId((ObservableInt) object, fieldId);
        case 2 :
            return onChangeViewModelHasError((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    // a field id of 0 means every property of the observable changed
    private boolean onChangeViewModelIsLoading(ObservableBoolean ViewModelIsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelErrorMessageId(ObservableInt ViewModelErrorMessageId, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHasError(ObservableBoolean ViewModelHasError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelIsLoading = false;
        int viewModelErrorMessageId = 0;
        int viewModelHasErrorViewGONEViewVISIBLE = 0;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxViewModelErrorMessageIdKAndroidContextContextGetStringViewModelErrorMessageId = null;
        int viewModelIsLoadingViewGONEViewVISIBLE = 0;
        boolean viewModelHasError = false;
        revision.RevisionViewModel viewModel = mViewModel;
        // Mask 0x1f covers every input. Each inner mask adds 0x8 and 0x10 to its own bit, so a new
        // view model or a full rebind re-reads all three observables. Example: a hasError change
        // sets 0x4, so only the 0x1c block runs and only resultContainer is updated.
        if ((dirtyFlags & 0x1fL) != 0) {

            if ((dirtyFlags & 0x19L) != 0) {
                ObservableBoolean viewModelIsLoadingObservable = null;
                if (viewModel != null) {
                    // read viewModel.isLoading
                    viewModelIsLoadingObservable = viewModel.isLoading;
                }
                // Registering on every read moves slot 0 to the current model's observable, or
                // drops it when the model is null. A null model or observable leaves isLoading
                // false, which hides the container.
                updateRegistration(0, viewModelIsLoadingObservable);
                if (viewModelIsLoadingObservable != null) {
                    viewModelIsLoading = viewModelIsLoadingObservable.get();
                }
                if((dirtyFlags & 0x19L) != 0) {
                    if(viewModelIsLoading) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                // read viewModel.isLoading ? View.VISIBLE : View.GONE
                viewModelIsLoadingViewGONEViewVISIBLE = ((viewModelIsLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                ObservableInt viewModelErrorMessageIdObservable = null;
                if (viewModel != null) {
                    // read viewModel.errorMessageId
                    viewModelErrorMessageIdObservable = viewModel.errorMessageId;
                }
                // Slot 1 follows errorMessageId in the same way; the id read here is a string
                // resource, resolved against the root view's context.
                updateRegistration(1, viewModelErrorMessageIdObservable);
                if (viewModelErrorMessageIdObservable != null) {
                    viewModelErrorMessageId = viewModelErrorMessageIdObservable.get();
                }

                // read the message text from the root view's context
                androidxDatabindingViewDataBindingSafeUnboxViewModelErrorMessageIdKAndroidContextContextGetStringViewModelErrorMessageId = getRoot().getContext().getString(viewModelErrorMessageId);
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                ObservableBoolean viewModelHasErrorObservable = null;
                if (viewModel != null) {
                    // read viewModel.hasError
                    viewModelHasErrorObservable = viewModel.hasError;
                }
                // Slot 2 follows hasError; a null model leaves it false, which hides
                // resultContainer.
                updateRegistration(2, viewModelHasErrorObservable);
                if (viewModelHasErrorObservable != null) {
                    viewModelHasError = viewModelHasErrorObservable.get();
                }
                if((dirtyFlags & 0x1cL) != 0) {
                    if(viewModelHasError) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                // read viewModel.hasError ? View.VISIBLE : View.GONE
                viewModelHasErrorViewGONEViewVISIBLE = ((viewModelHasError) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // mCallback never changes, so the click listener is attached only on a full rebind, which
        // happens at construction and in invalidateAll.
        if ((dirtyFlags & 0x10L) != 0) {
            this.actionButton.setOnClickListener(mCallback);
        }
        // answerContainer shows while loading and resultContainer shows while there is an error.
        // Each view is written only under the same mask that computed its value, so the zero
        // defaults declared above are never applied.
        if ((dirtyFlags & 0x19L) != 0) {
            this.answerContainer.setVisibility(viewModelIsLoadingViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            this.resultContainer.setVisibility(viewModelHasErrorViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.titleText, androidxDatabindingViewDataBindingSafeUnboxViewModelErrorMessageIdKAndroidContextContextGetStringViewModelErrorMessageId);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {

        // The model is read at tap time, so a tap before setViewModel does nothing and a later
        // setViewModel takes effect without a rebind.
        revision.RevisionViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            // The load runs as a RevisionsLoadCoroutine on the model's viewModelScope, starting at
            // once with no added context, and it is given true as its second argument.
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new RevisionsLoadCoroutine(viewModel, true).invoke(continuation));
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16 is bit 0x10, which every mask in executeBindings includes, so the next pass
            // re-reads all observables and re-attaches the click listener.
            mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (sd.hassabo.apps.miritor.BR.viewModel == variableId) {
            setViewModel((revision.RevisionViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(revision.RevisionViewModel ViewModel) {

        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 sits inside masks 0x19, 0x1a and 0x1c, so all three observables are re-read
            // and re-registered against the new model. It leaves the click listener alone.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(8);
        requestRebind();
    }

}
