package app.feed;

import android.media.MediaPlayer;
import android.view.View;

import app.podcast.PlayerController;
import app.podcast.PodcastState;

import com.calvetec.newsfeedsdk.activity.NewsFeedPageActivity;
import com.calvetec.newsfeedsdk.activity.PodcastPlayerActivity;

/**
 * ActionClickListener's codes that name the post page and the podcast player (7, 8 and every code
 * outside 0 to 8), moved here verbatim so the crypto screens' back buttons need neither screen.
 */
public final class ActionClickListenerScreenParts implements View.OnClickListener {

    public final int action;

    public ActionClickListenerScreenParts(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 7:
                int newsFeedMarker = NewsFeedPageActivity.initMarker;
                break;
            case 8:
                // Touches PodcastPlayerActivity first, then resumes, mirroring the default branch
                // which pauses.
                int podcastMarker = PodcastPlayerActivity.initMarker;
                MediaPlayer mediaPlayer4 = PodcastState.mediaPlayer;
                PlayerController.setPlayWhenReady(true);
                break;
            // Every code outside 0 to 8, e.g. 9 or -1, pauses playback.
            default:
                int podcastPauseMarker = PodcastPlayerActivity.initMarker;
                MediaPlayer mediaPlayer3 = PodcastState.mediaPlayer;
                PlayerController.setPlayWhenReady(false);
                break;
        }
    }
}
