package app.feed;

import android.media.MediaPlayer;
import android.view.View;

import app.podcast.AppConfig;
import app.podcast.PlayerController;
import app.podcast.PodcastState;

import com.calvetec.newsfeedsdk.activity.CryptoMainAlertActivity;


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
        // Stays 0 with no back stack entry, which leads to finish().
        int count = 0;
        // several branches only read a static field, which initialises its class
        switch (action) {
            case 0:
                AppConfig controller = AppConfig.instance;
                break;
            case 2:
                // Nothing happens when no alert activity is set; otherwise back with entries
                // present, finish with none.
                CryptoMainAlertActivity activity2 = AppConfig.alertActivity;
                if (activity2 != null) {
                    count = activity2.getSupportFragmentManager().getBackStackEntryCount();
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
                    count = activity3.getSupportFragmentManager().getBackStackEntryCount();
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
        }
    }
}
