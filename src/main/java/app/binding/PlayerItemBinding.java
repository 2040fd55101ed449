/*
 * Abstract data-binding holder for a video player card. It keeps all six views passed to it, from
 * the player view and action button to the video container, plus a player view model. A subclass
 * implements setViewModel and the binding logic.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import app.ui.clicks.PlayerViewModel;

public abstract class PlayerItemBinding extends ViewDataBinding {

    public final PlayerView playerView;

    public final MaterialButton actionButton;

    public final MaterialCardView cardView;

    public final ConstraintLayout containerLayout;

    public final ImageView imageView;

    public final RelativeLayout videoContainer;

    /**
     * Null until a subclass stores a view model through setViewModel; it is public and can be
     * replaced at any time.
     */
    public PlayerViewModel viewModel;

    /**
     * Unlike the other holders in this package, this constructor drops none of its view arguments.
     */
    public PlayerItemBinding(Object bindingComponent, View root, int localFieldCount, PlayerView playerView, MaterialButton actionButton, MaterialCardView cardView, ConstraintLayout containerLayout, ImageView imageView, RelativeLayout videoContainer) {
        super(bindingComponent, root, localFieldCount);
        this.playerView = playerView;
        this.actionButton = actionButton;
        this.cardView = cardView;
        this.containerLayout = containerLayout;
        this.imageView = imageView;
        this.videoContainer = videoContainer;
    }

    public abstract void setViewModel(PlayerViewModel viewModel);
}
