/*
 * Base binding for a subject list item: it holds the item's thumbnail and title views and the
 * bound view model and subject, and it leaves both setters for a subclass to implement.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import sd.hassabo.apps.miritor.data.models.Subject;
import subject.SubjectViewModel;

public abstract class SubjectItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView mThumbnail;
    @NonNull
    public final MaterialTextView mTitle;
    public SubjectViewModel mViewModel;
    public Subject mSubject;

    /**
     * Stores the two views; the field count goes to ViewDataBinding unchanged.
     */
    public SubjectItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView mThumbnail, MaterialTextView mTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mThumbnail = mThumbnail;
        this.mTitle = mTitle;
    }

    public abstract void setViewModel(@Nullable SubjectViewModel viewModel);

    public abstract void setSubject(@Nullable Subject subject);

}
