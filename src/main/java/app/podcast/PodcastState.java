/*
 * Static state shared by the podcast player, its notification and its views.
 */
package app.podcast;

import android.app.PendingIntent;
import android.media.MediaPlayer;

import java.util.HashMap;

/**
 * Shared podcast playback state.
 */
public abstract class PodcastState {

    public static final String channelId = "PodcastNotification";
    /**
     * FLAG_UPDATE_CURRENT replaces the extras of a matching pending intent, and FLAG_IMMUTABLE is
     * required for pending intents on Android 12 and later.
     */
    public static final int pendingIntentFlags
        = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
    public static final PodcastActionReceiver notificationHelper = new PodcastActionReceiver();

    public static boolean active = false;
    public static boolean started = false;
    public static MediaPlayer mediaPlayer = null;

    /**
     * PodcastCompletionListener visits every value here on completion, so each registered view
     * gets the paused icon.
     */
    public static final HashMap<String, NotificationUpdater> listeners = new HashMap<>();
    public static PodcastMediaCard state = new PodcastMediaCard();
    public static final int notificationId = 1253;
    public static final ProgressUpdater actionReceiver = new ProgressUpdater();

}
