/*
 * Binds the shared podcast state to a container and its child views. show fills the title,
 * publisher and artwork from PodcastState.state and assumes playback is running. The other methods
 * only swap the play/pause icon or hide the container.
 */
package app.podcast;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvetec.newsfeedsdk.R;

/**
 * {@link NotificationUpdater} that shows the current podcast in a view group.
 */
public final class NotificationViewHolder implements NotificationUpdater {

    public final LinearLayout container;
    public final TextView titleView;
    public final TextView subtitleView;
    public final ImageView artView;
    public final ImageView playPauseButton;

    public NotificationViewHolder(
            LinearLayout container,
            TextView titleView,
            TextView subtitleView,
            ImageView artView,
            ImageView playPauseButton) {
        this.container = container;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.artView = artView;
        this.playPauseButton = playPauseButton;
    }

    @Override
    public final void show() {
        container.setVisibility(View.VISIBLE);

        // Title, publisher and artwork are read from the static PodcastState.state, so this view
        // shows whichever podcast was stored there last.
        MediaPlayer player = PodcastState.mediaPlayer;
        String title = PodcastState.state.title;
        titleView.setText(title);
        String podcastName = PodcastState.state.publisherName;
        subtitleView.setText(podcastName);
        // Any exception from setting the bitmap is swallowed, so the button still updates below.
        try {
            artView.setImageBitmap(PodcastState.state.imageBitmap);
        } catch (Exception e) {
        }

        // The pause icon means "playing", as in showPlay, so show leaves the view in the playing
        // state.
        playPauseButton.setImageResource(R.drawable.podcast_pause_icon);
    }

    @Override
    public final void hide() {
        container.setVisibility(View.GONE);
    }

    @Override
    public final void showPlay() {
        playPauseButton.setImageResource(R.drawable.podcast_pause_icon);
    }

    @Override
    public final void showPause() {
        // Same icon as onPause: the play icon marks the paused state.
        playPauseButton.setImageResource(R.drawable.podcast_play_icon);
    }

    @Override public final void onPause() { playPauseButton.setImageResource(R.drawable.podcast_play_icon); }

    /**
     * Status updates are ignored, so the player state and message have no effect on this view.
     */
    @Override
    public final void onStatus(int playerState, String content) {}
}
