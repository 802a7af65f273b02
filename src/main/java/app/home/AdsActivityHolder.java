package app.home;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import androidx.appcompat.app.AppCompatActivity;

import com.pellenex.freelivetv.movies.models.Posts;
import com.pellenex.freelivetv.movies.ui.PlayYoutubeVideoActivity;
import com.pellenex.freelivetv.movies.ui.dbpost.DbPostActivity;
import com.pellenex.freelivetv.movies.ui.postdetails.PostDetailsActivity;
import com.pellenex.freelivetv.movies.ui.postdetails.PostDetailsActivityNew;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerFullScreenListener;

/**
 * Holds an activity with its request code; both fields are final.
 * It is the full-screen listener of that activity's YouTube player. On a post's screen (6 DbPostActivity,
 * 9 PostDetailsActivity, 10 PostDetailsActivityNew) full screen opens the full-screen player screen for
 * request 100 with the post and the second reached ("POST", "SEC"); that screen (2) enters full screen
 * as it loads and, when it leaves it, closes and hands the second reached back as "SEC". Other screens
 * turn to landscape in full screen and back when they leave it.
 */
public final class AdsActivityHolder implements YouTubePlayerFullScreenListener {
    public final int requestCode;
    public final AppCompatActivity activity;

    public AdsActivityHolder(AppCompatActivity activity, int requestCode) {
        this.requestCode = requestCode;
        this.activity = activity;
    }

    private void dispose() {
    }

    @Override
    public void onYouTubePlayerEnterFullScreen() {
        Posts post = null;
        float second = 0f;
        if (requestCode == 6) {
            post = ((DbPostActivity) activity).post;
            second = ((DbPostActivity) activity).getStartSeconds();
        } else if (requestCode == 9) {
            post = ((PostDetailsActivity) activity).post;
            second = ((PostDetailsActivity) activity).getLastPlaybackSeconds();
        } else if (requestCode == 10) {
            post = ((PostDetailsActivityNew) activity).postObject;
            second = ((PostDetailsActivityNew) activity).getStartSeconds();
        }
        if (post != null) {
            Intent intent = new Intent(activity, PlayYoutubeVideoActivity.class);
            intent.putExtra("POST", post);
            intent.putExtra("SEC", second);
            activity.startActivityForResult(intent, 100);
        } else if (requestCode != 2) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
    }

    @Override
    public void onYouTubePlayerExitFullScreen() {
        if (requestCode == 2) {
            PlayYoutubeVideoActivity player = (PlayYoutubeVideoActivity) activity;
            player.setResult(Activity.RESULT_OK, new Intent().putExtra("SEC", player.getStartSeconds()));
            player.finish();
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }
}
