package app.feed;

import android.view.View;

import app.podcast.ResultCallback;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.StyledPlayerView;

/**
 * Starts or stops playback of the player attached to the given view.
 */
public final class PlayerVisibilityCallback implements ResultCallback {

    public final View view;

    public PlayerVisibilityCallback(View view) {
        this.view = view;
    }

    @Override
    public void onFailure() {
        // The view must be a StyledPlayerView, or this cast throws.
        Player player = ((StyledPlayerView) this.view).getPlayer();
        // No player attached means nothing to stop; the call is skipped.
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    @Override
    public void onSuccess() {
        Player player = ((StyledPlayerView) this.view).getPlayer();
        // Likewise skipped when no player is attached to the view yet.
        if (player != null) {
            player.setPlayWhenReady(true);
        }
    }
}
