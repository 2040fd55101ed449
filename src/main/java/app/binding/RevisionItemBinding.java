/*
 * Base binding for a revision card. It holds the card's six views, handed in by a subclass
 * constructor, and the two bound variables. The setters are left to subclasses such as
 * RevisionCardBinding, which stores the value and schedules a rebind. The getters return the
 * fields as last stored.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import revision.RevisionViewModel;
import sd.hassabo.apps.miritor.data.models.Revision;

public abstract class RevisionItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView mThumbnail;
    @NonNull
    public final MaterialTextView mNameText;

    @NonNull
    public final MaterialTextView mDescriptionText;

    @NonNull
    public final MaterialButton mDownloadButton;

    @NonNull
    public final ProgressBar mProgressBar;
    @NonNull
    public final TextView mDownloadStatusText;
    /**
     * Public and written by the subclass setters; stays null until setViewModel is first called. A
     * tap on the card in RevisionCardBinding reads it at that moment.
     */
    public RevisionViewModel mViewModel;
    public Revision mRevision;

    /**
     * The views are stored in the order they are given. That order differs from a subclass's
     * binding-array order, so the subclass casts and passes each slot to match.
     */
    public RevisionItemBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialTextView mDescriptionText, MaterialButton mDownloadButton, TextView mDownloadStatusText, ProgressBar mProgressBar, ImageView mThumbnail, MaterialTextView mNameText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mDescriptionText = mDescriptionText;
        this.mDownloadButton = mDownloadButton;
        this.mDownloadStatusText = mDownloadStatusText;
        this.mProgressBar = mProgressBar;
        this.mThumbnail = mThumbnail;
        this.mNameText = mNameText;
    }

    public abstract void setViewModel(@Nullable RevisionViewModel viewModel);

    public abstract void setRevision(@Nullable Revision exam);

    public RevisionViewModel getViewModel() {
        return mViewModel;
    }

    public Revision getRevision() {
        return mRevision;
    }

}
