/*
 * Abstract binding for the player screen that adds one accessor to PlayerItemBinding. The
 * constructor passes every view to the base unchanged. getExoplayerVideo returns the same
 * playerView field the base holds, so both names reach one PlayerView.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import app.binding.PlayerItemBinding;

/**
 * The player screen's binding as VimeoPlayerFragment and the stream observer read it: the player
 * view is also reached as exoplayerVideo.
 */
public abstract class FragmentVimeoPlayerBinding extends PlayerItemBinding {

    public FragmentVimeoPlayerBinding(Object bindingComponent, View root, int localFieldCount, PlayerView playerView, MaterialButton actionButton, MaterialCardView cardView, ConstraintLayout containerLayout, ImageView imageView, RelativeLayout videoContainer) {
        super(bindingComponent, root, localFieldCount, playerView, actionButton, cardView, containerLayout, imageView, videoContainer);
    }

    /**
     * This is an alias, not a second view: work done through either name acts on the same player.
     */
    public PlayerView getExoplayerVideo() {
        return playerView;
    }
}
