package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.videolist.VideoViewModel;
import databinding.ItemVideoBinding;
import sd.hassabo.apps.miritor.data.models.Video;

/**
 * Base of the item_video binding: the row's views, the bound video and the view model.
 */
public abstract class DownloadVideoItemBinding extends ItemVideoBinding {

    public final MaterialTextView title;
    public final MaterialButton actionButton;
    public final TextView durationText;
    public final ProgressBar progressBar;
    public final ImageView thumbnail;
    public final MaterialTextView subtitleText;
    public VideoViewModel mViewModel;
    public Video mVideo;

    public DownloadVideoItemBinding(Object bindingComponent, View root, int localFieldCount, MaterialTextView title, MaterialButton actionButton, TextView durationText, ProgressBar progressBar, ImageView thumbnail, MaterialTextView subtitleText) {
        super(bindingComponent, root, localFieldCount);
        this.title = title;
        this.actionButton = actionButton;
        this.durationText = durationText;
        this.progressBar = progressBar;
        this.thumbnail = thumbnail;
        this.subtitleText = subtitleText;
    }

    @Override
    public Video getVideo() {
        return mVideo;
    }

    @Override
    public VideoViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public MaterialButton getActionButton() {
        return actionButton;
    }
}
