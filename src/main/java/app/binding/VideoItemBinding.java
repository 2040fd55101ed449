/*
 * Binds one video card. setVideo and setViewModel store their values in the inherited mVideo and
 * mViewModel, set a dirty bit and ask for a rebind. executeBindings then copies the video's texts,
 * download state, progress and thumbnail onto the views. Nothing is observed (localFieldCount is 0
 * and onFieldChange always returns false), so changes inside a bound video reach the views only
 * when setVideo or invalidateAll runs again. A click on the card goes through one OnClickListener
 * to the view model's listener.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bumptech.glide.Glide;
import com.google.android.material.card.MaterialCardView;

import sd.hassabo.apps.miritor.generated.callback.OnClickListener;
import app.ui.DownloadStatus;
import app.videolist.VideoViewModel;
import app.download.ui.DownloadStatusViews;
import sd.hassabo.apps.miritor.R;
import sd.hassabo.apps.miritor.data.models.Video;

public class VideoItemBinding extends DownloadVideoItemBinding implements OnClickListener.Listener {

    /**
     * Filled from slots 0 and 4; the card gets the click listener and the info row is hidden for
     * videos without a URL.
     */
    public final MaterialCardView mboundView0;
    public final LinearLayout infoLayout;
    public final View.OnClickListener mCallback3;
    // bit 0: viewModel, bit 1: video, bit 2: initial bind
    public long mDirtyFlags = -1L;

    public VideoItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, null));
    }

    private VideoItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.google.android.material.textview.MaterialTextView) bindings[3]
                , (com.google.android.material.button.MaterialButton) bindings[7]
                , (android.widget.TextView) bindings[6]
                , (android.widget.ProgressBar) bindings[5]
                , (android.widget.ImageView) bindings[1]
                , (com.google.android.material.textview.MaterialTextView) bindings[2]
        );
        title.setTag(null);
        actionButton.setTag(null);
        durationText.setTag(null);

        mboundView0 = (com.google.android.material.card.MaterialCardView) bindings[0];
        mboundView0.setTag(null);
        infoLayout = (LinearLayout) bindings[4];
        infoLayout.setTag(null);

        progressBar.setTag(null);
        thumbnail.setTag(null);
        subtitleText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        mCallback3 = new OnClickListener(this, 1);
        synchronized (this) {
            // Bit 2 is in both mask 6 and mask 4, so the first pass fills every view and attaches
            // the click listener.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No LiveData or observable field is registered, so there is never a change to react to.
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // sourceId is not checked because callback 1 is the only one. The view model and the video
        // are read at click time, so the latest setVideo wins, and openVideo receives null if no
        // video is bound.
        VideoViewModel viewModel = mViewModel;
        Video video = mVideo;

        if (viewModel != null) {
            VideoViewModel.VideoViewModelListener listener = viewModel.getView();
            if (listener != null)
                listener.openVideo(video);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (sd.hassabo.apps.miritor.BR.viewModel == variableId) {
            setViewModel((VideoViewModel) variable);
        } else if (sd.hassabo.apps.miritor.BR.video == variableId) {
            setVideo((Video) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(VideoViewModel viewModel) {
        // Bit 0 alone triggers no view update, because both update masks (6 and 4) exclude it; the
        // view model is used only at click time.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public void setVideo(Video video) {
        // Bit 1 is in mask 6, so a new video refreshes the texts, progress, status views and
        // thumbnail.
        this.mVideo = video;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Video video = mVideo;
        int infoLayoutVisibility = 0;
        String videoDescription = null;
        String videoUrl = null;
        int videoProgress;
        String videoName;
        DownloadStatus videoDownloadStatus;

        // Mask 6 means a new video or a first pass. When no video is set, description and URL stay
        // null, progress is 0 and status is null.
        if ((dirtyFlags & 6L) != 0L) {
            if (video != null) {
                videoDescription = video.getDescription();
                videoDownloadStatus = video.getDownloadStatus();
                videoName = video.getName();
                videoProgress = video.getProgress();
                videoUrl = video.getVideoUrl();
            } else {
                videoDownloadStatus = null;
                videoName = null;
                videoProgress = 0;
            }

            // Example: a video whose getVideoUrl returns null gives infoLayoutVisibility 8, so the
            // info row hides; a video with a URL keeps it at 0, shown.
            boolean videoUrlNull = videoUrl == null;

            if ((dirtyFlags & 6L) != 0L) {
                if (videoUrlNull) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }

            // the info row is hidden for videos without a URL
            if (videoUrlNull) {
                infoLayoutVisibility = 8;
            }
        } else {
            videoProgress = 0;
            videoDownloadStatus = null;
            videoName = null;
        }
        if ((dirtyFlags & 6L) != 0L) {
            // title receives the description, and subtitleText further down receives the name.
            TextViewBindingAdapter.setText(this.title, videoDescription);
            // With no video bound, only the texts clear and the info row hides.
            if (video != null) DownloadStatusViews.StatusTextBinder.updateVisibility(this.actionButton, video.getDownloaded(), video.getDownloadStatus());
            if (video != null) DownloadStatusViews.StatusTextBinder.setStatusText(this.durationText, video.getDownloadStatus(), video.getProgress(), video.getDownloaded());
            this.infoLayout.setVisibility(infoLayoutVisibility);
            this.progressBar.setProgress(videoProgress);
            DownloadStatusViews.setVisibilityForStatus(this.progressBar, videoDownloadStatus);
            // Glide loads the thumbnail from an address built on the service host with the video
            // id and subject id joined by '/'. It shows ic_revision until the image arrives and
            // center-crops the result.
            if (video != null) Glide.with(this.thumbnail.getContext())
                    .load(api.ServiceHost.INSTANCE.url("https://api.example/Service/v1.0/" + "Images/VideoThumbnail/" + video.getId() + '/' + video.getSubjectId()))
                    .placeholder(R.drawable.ic_revision)
                    .centerCrop()
                    .into(this.thumbnail);
            TextViewBindingAdapter.setText(this.subtitleText, videoName);
        }

        if ((dirtyFlags & 4L) != 0L) {
            // Mask 4 is only the first-pass bit, so the listener is attached once after
            // construction or invalidateAll.
            this.mboundView0.setOnClickListener(mCallback3);
        }
    }
}
