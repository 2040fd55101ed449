/*
 * Abstract data-binding contract for one video row: the concrete binding supplies the stored
 * video, the view model and the row's button. The constructor only forwards to ViewDataBinding.
 */
package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.videolist.VideoViewModel;
import sd.hassabo.apps.miritor.data.models.Video;

/**
 * A video row's binding as VideoItem reads it: the bound video, the view model and the action
 * button.
 */
public abstract class ItemVideoBinding extends ViewDataBinding {

    public ItemVideoBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract Video getVideo();

    public abstract void setVideo(Video video);

    public abstract VideoViewModel getViewModel();

    public abstract void setViewModel(VideoViewModel viewModel);

    /**
     * Only a getter: the button comes from the layout, while the video and the view model are set
     * by the caller.
     */
    public abstract MaterialButton getActionButton();
}
