/*
 * Wraps a placeholder card view so it can be used wherever a ViewBinding is expected.
 */
package app.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * View holder for one grey placeholder card (item_subject_placeholder) of the subjects shimmer.
 */
public final class ItemSubjectPlaceholderBinding implements ViewBinding {

    public final View rootView;

    private ItemSubjectPlaceholderBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * No child views are looked up, so bind accepts any view and never fails for a missing id.
     */
    public static ItemSubjectPlaceholderBinding bind(View rootView) {
        return new ItemSubjectPlaceholderBinding(rootView);
    }
}
