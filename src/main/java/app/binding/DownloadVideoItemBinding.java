/*
 * An abstract binding for one video row. It stores the row's views once in the constructor and
 * answers ItemVideoBinding's getters from its own fields. mVideo and mViewModel are plain public
 * fields; until something assigns them, getVideo and getViewModel return null.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import sd.hassabo.apps.miritor.data.models.Video;
import app.videolist.VideoViewModel;
import databinding.ItemVideoBinding;

/**
 * Base for a video list item. It holds the views, and the subclass setters fill video and
 * viewModel.
 */
public abstract class DownloadVideoItemBinding extends ItemVideoBinding {
	public Video mVideo;
	public VideoViewModel mViewModel;
	public final MaterialButton actionButton;
	public final TextView durationText;
	public final ProgressBar progressBar;
	public final ImageView thumbnail;
	public final MaterialTextView subtitleText;
	public final MaterialTextView title;

	/**
	 * The views arrive in a different order from the fields, so a subclass must pass them in this
	 * parameter order.
	 */
	public DownloadVideoItemBinding(final Object o, final View view, final int n,
			final MaterialTextView title, final MaterialButton actionButton,
			final TextView durationText, final ProgressBar progressBar, final ImageView thumbnail,
			final MaterialTextView subtitleText) {
		// n is passed on to ViewDataBinding as the count of observed fields.
		super(o, view, n);
		this.title = title;
		this.actionButton = actionButton;
		this.durationText = durationText;
		this.progressBar = progressBar;
		this.thumbnail = thumbnail;
		this.subtitleText = subtitleText;
	}

	public abstract void setViewModel(final VideoViewModel p0);

	public abstract void setVideo(final Video p0);

	@Override
	public Video getVideo() {
		return mVideo;
	}

	@Override
	public VideoViewModel getViewModel() {
		return mViewModel;
	}

	/**
	 * Returns the same button for the row's whole life, since the field is final.
	 */
	@Override
	public MaterialButton getActionButton() {
		return actionButton;
	}
}
