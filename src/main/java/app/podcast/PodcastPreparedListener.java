/*
 * When the podcast player is prepared, queues background work under the tag "podcasts" with
 * priority 2. A PodcastCommentListener built for the same activity receives the result.
 */
package app.podcast;

import android.media.MediaPlayer;

import com.calvetec.newsfeedsdk.activity.PodcastPlayerActivity;

import java.util.HashMap;

import app.concurrent.BackgroundExecutors;

public final class PodcastPreparedListener implements MediaPlayer.OnPreparedListener {

    public final PodcastPlayerActivity activity;

    public PodcastPreparedListener(PodcastPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        final PodcastPlayerActivity podcastPlayerActivity = activity;
        HashMap listeners = AudioState.listeners;
        // The prepared MediaPlayer is not passed on; only the activity, tag, priority and callback
        // are.
        BackgroundExecutors.execute(podcastPlayerActivity, "podcasts", 2, null, new PodcastCommentListener(podcastPlayerActivity));
    }

}
