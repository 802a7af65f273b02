/*
 * Handles media-player completion in one of two modes. After logging and reporting the completed
 * video, mode 0 switches every registered podcast view to its paused icon and tells
 * PlayerController that playback finished. Any other mode passes the player to v8_2.a.
 */
package app.podcast;

import android.media.MediaPlayer;
import android.view.KeyEvent;

import com.calvetec.newsfeedsdk.activity.PodcastPlayerActivity;
import com.inmobi.media.v8_2;
import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.utils.Logger;

public final class PodcastCompletionListener implements MediaPlayer.OnCompletionListener {

    /**
     * Must be a PodcastPlayerActivity for mode 0 and a v8_2 for any other mode, or the cast throws
     * ClassCastException.
     */
    public final KeyEvent.Callback   target;
    public final int                 mode;

    public PodcastCompletionListener(KeyEvent.Callback activity, int mode) {
        this.mode = mode;
        this.target = activity;
    }

    public void handleCompletion(MediaPlayer mp) {
        switch (this.mode) {
            case 0:
                final PodcastPlayerActivity activity = (PodcastPlayerActivity) this.target;
                // Visits every NotificationUpdater in the shared map, so each view shows the play
                // icon before PlayerController runs.
                for (NotificationUpdater notificationListener : PodcastState.listeners.values()) {
                    notificationListener.showPause();
                }
                final MediaPlayer player = PodcastState.mediaPlayer;
                PlayerController.onPlaybackComplete(activity);
                return;
            default:
                final KeyEvent.Callback listener1 = this.target;
                v8_2.a((v8_2) listener1, mp);
                return;
        }
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        // Logging and reporting happen before dispatch, for every mode.
        Logger.d("AdMob|SafeDK: Execution> LM/C;->onCompletion(Landroid/media/MediaPlayer;)V");
        CreativeInfoManager.onVideoCompleted("com.google.ads", mp, "media-player");
        handleCompletion(mp);
    }
}
