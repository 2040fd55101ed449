/*
 * Base data binding for the video viewer layout. It holds the container and the VideoView that a
 * subclass passes to the constructor, and the view model field that the subclass's setViewModel
 * assigns and its rebind pass reads. getViewModel returns that field, which is null until a view
 * model is set.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import videoviewer.VideoViewerViewModel;

/**
 * Abstract base holding the video container and VideoView. Subclasses supply the view model
 * binding.
 */
public abstract class VideoViewerFragmentBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout mVideoContainer;
    @NonNull
    public final VideoView mVideoView;
    /**
     * Public and null until set. Writing it directly only stores the reference; it does not set
     * the dirty bit or request the rebind that the subclass's setViewModel does.
     */
    public VideoViewerViewModel mViewModel;

    /**
     * View arguments must be passed in exactly this order.
     */
    public VideoViewerFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout mVideoContainer, VideoView mVideoView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mVideoContainer = mVideoContainer;
        this.mVideoView = mVideoView;
    }


    @Nullable
    public VideoViewerViewModel getViewModel() {
        return mViewModel;
    }

    /** The root of the viewer (the video container), where its snackbars are shown. */
    @NonNull
    public View getRootVideoPlayer() {
        return mVideoContainer;
    }

    public abstract void setViewModel(@Nullable VideoViewerViewModel videoViewerViewModel);
}
