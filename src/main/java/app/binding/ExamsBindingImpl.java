/*
 * Fills in the exams binding from a mapped view array and keeps three views in step with an
 * ExamChapterViewModel: the empty-state layout, the year text and the select-year row. Observable
 * changes, setViewModel and invalidateAll only set bits in mDirtyFlags and ask for a rebind.
 * executeBindings later takes and clears those bits and recomputes only the groups they touch. The
 * bits are 0x1 isChaptersEmpty, 0x2 yearTextViewId, 0x4 isYearsLoaded, 0x8 view model replaced and
 * 0x10 full refresh, so each group mask (0x19, 0x1a, 0x1c) also fires on a new view model or a
 * full refresh.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import valvavex.ExamChapterViewModel;

public class ExamsBindingImpl extends ExamsBindingBase {

    /**
     * Maps layout ids of untagged views to their slot in the bindings array. Slots 0 to 3 are the
     * tagged views, so these entries run from 4 to 8, within the 9 slots asked of mapBindings.
     */
    public static final SparseIntArray VIEW_IDS;
    static {
        SparseIntArray viewIds = new SparseIntArray();
        VIEW_IDS = viewIds;
        viewIds.put(sd.hassabo.apps.miritor.R.id.exams_root_layout, 4);
        viewIds.put(sd.hassabo.apps.miritor.R.id.selectYearView, 5);
        viewIds.put(sd.hassabo.apps.miritor.R.id.year_auto_complete_text_view, 6);
        viewIds.put(sd.hassabo.apps.miritor.R.id.exam_recycler_view, 7);
        viewIds.put(sd.hassabo.apps.miritor.R.id.errorButton, 8);
    }

    /**
     * Starts as -1, with all bits set, only until the constructor replaces it with the
     * full-refresh bit 0x10.
     */
    public long mDirtyFlags = -1L;

    public ExamsBindingImpl(DataBindingComponent component,
        View rootView) {
        this(component, rootView, ViewDataBinding.mapBindings(component, rootView, 9, null, VIEW_IDS));
    }

    // The views are mapped once and handed to the super constructor by position.
    private ExamsBindingImpl(DataBindingComponent component, View rootView, Object[] bindings) {
        // 3 is the number of observables this binding watches, matching local field ids 0 to 2 in
        // onFieldChange. Slot 0, the root NestedScrollView, goes to no field, and slots 5 and 8
        // are cast for the base constructor, which keeps neither.
        super(component, rootView, 3, (MaterialButton) bindings[8],
                (LinearLayout) bindings[2],
                (TextView) bindings[3],
                (RecyclerView) bindings[7],
                (RelativeLayout) bindings[4],
                (LinearLayout) bindings[1],
                (TextInputLayout) bindings[5],
                (AutoCompleteTextView) bindings[6]);
        selectYearView.setTag(null);
        yearTextView.setTag(null);
        emptyStateLayout.setTag(null);
        NestedScrollView view1 = (NestedScrollView) bindings[0];
        view1.setTag(null);
        // Stores this binding on the root view under the dataBinding id, so it can be found from
        // the view later.
        rootView.setTag(sd.hassabo.apps.miritor.R.id.dataBinding, this);
        // The first pass must rebuild every group, and the 0x10 bit triggers all three masks
        // before requestRebind schedules that pass.
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every variable id, so a generic setVariable call never sets the view
        // model and setViewModel is the only way in.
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
     * localFieldId is the slot passed to updateRegistration in executeBindings: 0 isChaptersEmpty,
     * 1 yearTextViewId, 2 isYearsLoaded. Only fieldId 0, a change of the whole observable, marks a
     * bit; any other case returns false and leaves the flags alone.
     */
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onChangeViewModelIsChaptersEmpty((androidx.databinding.ObservableBoolean) object, fieldId);
        case 1 :
            return onChangeViewModelYearTextViewId((androidx.databinding.ObservableInt) object, fieldId);
        case 2 :
            return onChangeViewModelIsYearsLoaded((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsChaptersEmpty(androidx.databinding.ObservableBoolean ViewModelIsChaptersEmpty, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelYearTextViewId(androidx.databinding.ObservableInt ViewModelYearTextViewId, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsYearsLoaded(androidx.databinding.ObservableBoolean ViewModelIsYearsLoaded, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x8 lies in all three group masks, so the next pass rereads every observable from the
     * new view model and moves each registration to it.
     */
    @Override
    public void setViewModel(ExamChapterViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(8);
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        // Takes the pending bits and zeroes them in one locked step, so a change arriving during
        // this pass sets fresh bits for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int androidxDatabindingViewDataBindingSafeUnboxViewModelIsChaptersEmptyViewVISIBLEViewGONE = 0;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxViewModelYearTextViewIdViewGetContextGetStringViewModelYearTextViewId = null;
        androidx.databinding.ObservableBoolean viewModelIsChaptersEmpty = null;
        androidx.databinding.ObservableBoolean viewModelIsYearsLoaded = null;
        ExamChapterViewModel viewModel = this.viewModel;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsChaptersEmpty = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsYearsLoaded = false;
        androidx.databinding.ObservableInt viewModelYearTextViewId = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelIsYearsLoadedViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    viewModelIsChaptersEmpty = viewModel.isChaptersEmpty;
                }
                // Re-points watch slot 0 at the current observable; with no view model the slot is
                // given null.
                updateRegistration(0, viewModelIsChaptersEmpty);
                // A missing view model or observable reads as false, which gives the empty-state
                // layout GONE (8), while true gives VISIBLE (0).
                androidxDatabindingViewDataBindingSafeUnboxViewModelIsChaptersEmpty = viewModelIsChaptersEmpty != null ? viewModelIsChaptersEmpty.get() : false;
                if ((dirtyFlags & 0x19L) != 0) {
                    if (androidxDatabindingViewDataBindingSafeUnboxViewModelIsChaptersEmpty) {
                        dirtyFlags |= 0x100L;
                        androidxDatabindingViewDataBindingSafeUnboxViewModelIsChaptersEmptyViewVISIBLEViewGONE = 0;
                    } else {
                        dirtyFlags |= 0x80L;
                        androidxDatabindingViewDataBindingSafeUnboxViewModelIsChaptersEmptyViewVISIBLEViewGONE = 8;
                    }
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    viewModelYearTextViewId = viewModel.yearTextViewId;
                }
                updateRegistration(1, viewModelYearTextViewId);
                int viewModelYearTextViewIdH = viewModelYearTextViewId != null ? viewModelYearTextViewId.get() : 0;
                // The int is used as a string resource id and is resolved through the root view's
                // context.
                androidxDatabindingViewDataBindingSafeUnboxViewModelYearTextViewIdViewGetContextGetStringViewModelYearTextViewId = getRoot().getContext().getString(viewModelYearTextViewIdH);
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    viewModelIsYearsLoaded = viewModel.isYearsLoaded;
                }
                updateRegistration(2, viewModelIsYearsLoaded);
                // Example: isYearsLoaded true gives 0 (VISIBLE) for the select-year row, and false
                // or a missing view model gives 8 (GONE).
                androidxDatabindingViewDataBindingSafeUnboxViewModelIsYearsLoaded = viewModelIsYearsLoaded != null ? viewModelIsYearsLoaded.get() : false;
                if ((dirtyFlags & 0x1cL) != 0) {
                    if (androidxDatabindingViewDataBindingSafeUnboxViewModelIsYearsLoaded) {
                        dirtyFlags |= 0x40L;
                        androidxDatabindingViewDataBindingSafeUnboxViewModelIsYearsLoadedViewVISIBLEViewGONE = 0;
                    } else {
                        dirtyFlags |= 0x20L;
                        androidxDatabindingViewDataBindingSafeUnboxViewModelIsYearsLoadedViewVISIBLEViewGONE = 8;
                    }
                }
            }
        }

        // Views are written only for groups whose bits were set, so an isChaptersEmpty change
        // alone (0x1) touches only emptyStateLayout.
        if ((dirtyFlags & 0x1cL) != 0) {
            this.selectYearView.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelIsYearsLoadedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // The text goes through the SubjectAdapterKt.setText binding adapter rather than
            // straight to TextView.setText.
            app.adapters.SubjectAdapterKt.setText(this.yearTextView, androidxDatabindingViewDataBindingSafeUnboxViewModelYearTextViewIdViewGetContextGetStringViewModelYearTextViewId);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.emptyStateLayout.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelIsChaptersEmptyViewVISIBLEViewGONE);
        }
    }

}
