/*
 * Abstract binding for the video list screen. It hands every view to VideoListLayoutBinding and
 * exposes four of the base's fields through getters. Each getter returns the base field as it is,
 * so it reflects whatever the base last stored there.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import app.binding.VideoListLayoutBinding;
import app.videolist.VideoViewModel;

/**
 * The video list screen's binding as VideoFragment reads it: the containers and the view model
 * under the names the fragment uses.
 */
public abstract class VideoFragmentBinding extends VideoListLayoutBinding {

    /**
     * This constructor stores nothing itself; the views are kept, or not, by the base class.
     */
    public VideoFragmentBinding(Object bindingComponent, View root, int localFieldCount, MaterialButton actionButton, LinearLayout errorContainer, TextView errorText, LinearLayout loadingContainer, ImageView loadingImage, RecyclerView videoList) {
        super(bindingComponent, root, localFieldCount, actionButton, errorContainer, errorText, loadingContainer, loadingImage, videoList);
    }

    /**
     * These getters only read the base's m-prefixed fields and add no checks of their own.
     */
    public VideoViewModel getViewModel() {
        return mViewModel;
    }

    public LinearLayout getLoadingContainer() {
        return mLoadingContainer;
    }

    public LinearLayout getErrorContainer() {
        return mErrorContainer;
    }

    public RecyclerView getVideoList() {
        return mVideoList;
    }
}
