/*
 * Binds one revision card. It copies a revision's name, description, download state, progress and
 * thumbnail into the card's views, and it sends taps on the card to the bound view model's
 * listener. The setters record what changed as bits in mDirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits under the same lock and updates only the views
 * tied to them. Bit 1 marks the view model, bit 2 the revision and bit 4 a full rebind.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import java.util.Objects;

import app.download.ui.DownloadStatusViews;
import app.ui.DownloadStatus;
import sd.hassabo.apps.miritor.generated.callback.OnClickListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import revision.RevisionViewModel;
import sd.hassabo.apps.miritor.R;
import sd.hassabo.apps.miritor.data.models.Revision;
import kotlin.jvm.internal.Intrinsics;

public class RevisionCardBinding extends RevisionItemBinding implements OnClickListener.Listener {

    /**
     * Card root, and the only view that receives a click listener.
     */
    @NonNull
    public final MaterialCardView mboundView0;
    /**
     * Row that is shown only when the revision has a video URL; executeBindings sets it to GONE
     * (8) when the URL is null.
     */
    @NonNull
    public final android.widget.LinearLayout mboundView4;
    /**
     * The single click callback, created with id 1, so every tap on the card arrives in
     * _internalCallbackOnClick.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback30;
    /**
     * Starts with every bit set so the binding counts as pending until the constructor narrows it
     * to the full-rebind bit 4.
     */
    public long mDirtyFlags = -1L;

    public RevisionCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an 8-slot array from the inflated views. Slot 0 is the card root, slot
        // 4 the video row, and the other slots go to the base class in the order its constructor
        // expects.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, null));
    }

    private RevisionCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (MaterialTextView) bindings[3], (MaterialButton) bindings[7], (TextView) bindings[6], (ProgressBar) bindings[5], (ImageView) bindings[1], (MaterialTextView) bindings[2]);
        this.mDescriptionText.setTag((Object) null);
        this.mDownloadButton.setTag((Object) null);
        this.mDownloadStatusText.setTag((Object) null);
        this.mboundView0 = (MaterialCardView) bindings[0];
        this.mboundView0.setTag((Object) null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag((Object) null);
        this.mProgressBar.setTag((Object) null);
        this.mThumbnail.setTag((Object) null);
        this.mNameText.setTag((Object) null);
        // Storing the binding under R.id.dataBinding on the root lets data binding find this
        // instance from the view later.
        root.setTag(R.id.dataBinding, this);
        this.mCallback30 = new OnClickListener(this, 1);
        synchronized (this) {
            // Only bit 4 is set here, but it passes the 0x6 test in executeBindings, so the first
            // pass fills every view and attaches the click listener.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    /**
     * Reads the view model and the revision at tap time, so a variable set later needs no rebind
     * before a tap uses it. With no view model the tap does nothing. With a view model but no
     * revision, the Kotlin null check throws before the listener is reached. A null listener is
     * skipped.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, @NonNull View view) {
        int flag;
        RevisionViewModel viewModel = this.mViewModel;
        Revision revision = this.mRevision;
        if (viewModel != null) {
            flag = 1;
        } else {
            flag = 0;
        }
        if (flag != 0) {
            Objects.requireNonNull(viewModel);
            Intrinsics.checkNotNullParameter(revision, "revision");
            RevisionViewModel.RevisionListener revisionListener = viewModel.listener;
            if (revisionListener != null) {
                revisionListener.onRevisionClicked(revision);
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    /**
     * Routes a variable by its generated id; returning false tells the caller that this layout
     * does not declare that id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (sd.hassabo.apps.miritor.BR.viewModel == variableId) {
            setViewModel((RevisionViewModel) variable);
        } else if (sd.hassabo.apps.miritor.BR.revision == variableId) {
            setRevision((Revision) variable);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Sets only bit 1, and executeBindings has no branch for bit 1 alone, so a new view model
     * changes no view and is read only when the card is tapped.
     */
    @Override
    public void setViewModel(@Nullable RevisionViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    /**
     * Bit 2 falls inside the 0x6 mask, so the next executeBindings refreshes every view driven by
     * the revision.
     */
    @Override
    public void setRevision(@Nullable Revision revision) {
        this.mRevision = revision;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }

    @Override
    public void executeBindings() {

        Revision revision;
        String revName;
        int revVisibility = 0;

        DownloadStatus status;
        long dirtyFlags;
        int progress;
        String revDescription = null;
        synchronized (this) {
            // Taking and clearing the flags in one synchronized step means a setter that runs
            // during the pass sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        revision = mRevision;

        // 0x6 covers a new revision (2) and a full rebind (4). Example: after setRevision alone
        // the flags are 2, and 2 & 6 = 2, so the revision's values are read.
        if ((dirtyFlags & 0x6L) != 0) {
            String revVideoUrl = null;
            if (revision != null) {
                revDescription = revision.getDescription();
                progress = revision.getProgress();
                revVideoUrl = revision.getVideoUrl();
                status = revision.getDownloadStatus();
                revName = revision.getName();
            } else {
                status = null;
                revName = null;
                progress = 0;
            }

            // A null video URL, including the case where no revision is bound, makes revVisibility
            // 8 (GONE); otherwise it stays 0 (VISIBLE).
            boolean revVideoUrlMissing = revVideoUrl == null;
            if ((dirtyFlags & 0x6L) != 0) {
                dirtyFlags |= revVideoUrlMissing ? 0x10L : 0x8L;
            }
            if (revVideoUrlMissing) {
                revVisibility = 8;
            }
        } else {
            progress = 0;
            status = null;
            revName = null;
        }

        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.mDescriptionText, revDescription);

            MaterialButton downloadButton = this.mDownloadButton;
            Intrinsics.checkNotNullParameter(downloadButton, "view");
            // With no revision bound, only the texts clear and the rows hide.
            if (revision != null) DownloadStatusViews.StatusTextBinder.updateVisibility(downloadButton, revision.getDownloaded(), revision.getDownloadStatus());

            TextView downloadStatusText = this.mDownloadStatusText;
            Intrinsics.checkNotNullParameter(downloadStatusText, "view");
            if (revision != null) DownloadStatusViews.StatusTextBinder.setStatusText(downloadStatusText, revision.getDownloadStatus(), revision.getProgress(), revision.getDownloaded());
            this.mboundView4.setVisibility(revVisibility);
            this.mProgressBar.setProgress(progress);

            // The progress bar's visibility follows the download status, which is null when no
            // revision is bound.
            DownloadStatusViews.setVisibilityForStatus(this.mProgressBar, status);

            ImageView thumbnail = this.mThumbnail;
            Intrinsics.checkNotNullParameter(thumbnail, "view");
            // The thumbnail URL is a fixed images path followed by the revision id and the subject
            // id, joined by a slash; for example, id 12 and subject 3 end in 12/3. Glide shows the
            // placeholder drawable until the image loads, and centerCrop fills the image view.
            if (revision != null) ((RequestBuilder) ((RequestBuilder) Glide.with(thumbnail.getContext())
                    .load(api.ServiceHost.INSTANCE.url("https://service.example/Service/v1.0/" + "Images/RevThumb/"
                            + revision.getId() + '/' + revision.getSubjectId()))
                    .placeholder(R.drawable.ic_revision)).centerCrop()).into(thumbnail);
            TextViewBindingAdapter.setText(this.mNameText, revName);
        }
        // The click listener is attached only on a full rebind (bit 4). It never needs refreshing,
        // because the callback reads the current variables when it is tapped.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView0.setOnClickListener(this.mCallback30);
        }
    }

    /**
     * The constructor registers no observable fields (field count 0), so no change can arrive
     * here.
     */
    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

}
