package app.feed;

import android.media.MediaPlayer;
import android.view.View;

import app.podcast.AppConfig;
import app.podcast.PlayerController;
import app.podcast.PodcastState;

import com.calvetec.newsfeedsdk.activity.CryptoMainAlertActivity;
import com.calvetec.newsfeedsdk.activity.NewsFeedPageActivity;
import com.calvetec.newsfeedsdk.activity.PodcastPlayerActivity;
import com.pellenex.freelivetv.movies.ui.Tracks.TracksActivity;
import com.pellenex.freelivetv.movies.ui.livechannel.LiveChannelActivity;

import java.util.ArrayList;

/**
 * One fixed action per listener, chosen by the code given at construction.
 */
public final class ActionClickListener implements View.OnClickListener {

    public final int action;

    public ActionClickListener(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        // Stays 0 when the list below is null, which leads to finish().
        int count = 0;
        // several branches only read a static field, which initialises its class
        switch (action) {
            case 0:
                AppConfig controller = AppConfig.instance;
                break;
            case 1:
                int tracksMarker = TracksActivity.initMarker;
                break;
            case 2:
                // Nothing happens when no alert activity is set; otherwise back with entries
                // present, finish with none.
                CryptoMainAlertActivity activity2 = AppConfig.alertActivity;
                if (activity2 != null) {
                    ArrayList fragments = activity2.getSupportFragmentManager().d;
                    if (fragments != null) count = fragments.size();
                    if (count > 0) {
                        activity2.onBackPressed();
                    } else {
                        activity2.finish();
                    }
                }
                break;
            case 3:
                // Same behaviour as case 2, for a second action code.
                CryptoMainAlertActivity activity3 = AppConfig.alertActivity;
                if (activity3 != null) {
                    ArrayList fragments3 = activity3.getSupportFragmentManager().d;
                    if (fragments3 != null) count = fragments3.size();
                    if (count > 0) {
                        activity3.onBackPressed();
                    } else {
                        activity3.finish();
                    }
                }
                break;
            case 4:
                MediaPlayer mediaPlayer2 = PodcastState.mediaPlayer;
                // Resumes playback; case 5 and the default pause it instead.
                PlayerController.setPlayWhenReady(true);
                break;
            case 5:
                MediaPlayer mediaPlayer = PodcastState.mediaPlayer;
                PlayerController.setPlayWhenReady(false);
                break;
            case 6:
                int liveChannelMarker = LiveChannelActivity.initMarker;
                break;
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
