/*
 * Base binding for the video list layout: it holds the action button, the loading and error
 * containers, the error text, the recycler view, and the view model that a subclass setter stores.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import app.videolist.VideoViewModel;

public abstract class VideoListLayoutBinding extends ViewDataBinding {
    public VideoViewModel mViewModel;

    @NonNull
    public final MaterialButton mActionButton;
    @NonNull
    public final LinearLayout mErrorContainer;
    @NonNull
    public final TextView mErrorText;
    @NonNull
    public final LinearLayout mLoadingContainer;
    @NonNull
    public final RecyclerView mVideoList;

    /**
     * Stores the given views as final fields. Subclasses pass them after casting them from their
     * binding arrays, in this parameter order.
     */
    public VideoListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton mActionButton, LinearLayout mErrorContainer, TextView mErrorText, LinearLayout mLoadingContainer, ImageView imageView4, RecyclerView mVideoList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mActionButton = mActionButton;
        this.mErrorContainer = mErrorContainer;
        this.mErrorText = mErrorText;
        this.mLoadingContainer = mLoadingContainer;
        this.mVideoList = mVideoList;
    }

    public abstract void setViewModel(@Nullable VideoViewModel viewModel);

}
