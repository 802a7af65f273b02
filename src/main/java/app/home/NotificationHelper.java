/*
 * Static helpers that each wrap one Android framework call for notification channels, audio focus
 * requests, job constraints, receiver registration or a foreground service start. Callers create
 * the object themselves and pass it through the helpers one setting at a time. The audio-focus
 * builder helpers return the builder for chaining, while the channel and job setters return
 * nothing. Channel factories fix the label and importance, and only the cricket channel uses low
 * importance.
 */
package app.home;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PictureInPictureParams;
import android.app.job.JobInfo;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;

import com.calvetec.pushsdk.PushNotificationService;
import com.revenuecat.purchases.amazon.purchasing.ProxyAmazonBillingActivityBroadcastReceiver;

import listeners.AudioFocusListener;

public abstract class NotificationHelper {

    public static void enableLights(NotificationChannel ch) { ch.enableLights(true); }
    public static void setGreenLight(NotificationChannel ch) { ch.setLightColor(Color.GREEN); }
    public static void enableVibration(NotificationChannel ch) { ch.enableVibration(true); }

    /**
     * Low importance shows this channel's notifications without sound or a heads-up pop-up.
     */
    public static NotificationChannel createCricketChannel(String id) {
        return new NotificationChannel(id,
                "NotificationCricketService Channel",
                NotificationManager.IMPORTANCE_LOW);
    }

    public static NotificationChannel createChannel(String id, String label) {
        return new NotificationChannel(id, label, NotificationManager.IMPORTANCE_HIGH);
    }

    public static void prepareNothing() {}

    /**
     * AUDIOFOCUS_GAIN asks for focus of unknown length; other helpers then add settings to this
     * builder.
     */
    public static AudioFocusRequest.Builder newAudioFocusRequestBuilder() {
        return new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN);
    }

    /**
     * Once delayed gain is accepted, a request may be answered as delayed, and the focus listener
     * receives the gain later.
     */
    public static AudioFocusRequest.Builder acceptDelayedFocusGain(AudioFocusRequest.Builder b) {
        return b.setAcceptsDelayedFocusGain(true);
    }

    /** The same as acceptDelayedFocusGain, under the names other screens call. */
    public static AudioFocusRequest.Builder configure(AudioFocusRequest.Builder b) {
        return acceptDelayedFocusGain(b);
    }

    public static AudioFocusRequest.Builder prepareFocusRequest(AudioFocusRequest.Builder b) {
        return acceptDelayedFocusGain(b);
    }

    public static void newPictureInPictureParams() {
        new PictureInPictureParams.Builder();
    }

    public static void registerReceiverCompat(Activity activity,
                                              ProxyAmazonBillingActivityBroadcastReceiver receiver,
                                              IntentFilter filter) {
        // RECEIVER_EXPORTED lets broadcasts sent by other apps reach this receiver, not only the
        // app's own broadcasts.
        activity.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
    }

    public static void showBadge(NotificationChannel ch) { ch.setShowBadge(true); }

    /**
     * The scheduled job waits while the device reports low battery.
     */
    public static void requireBatteryNotLow(JobInfo.Builder b) {
        b.setRequiresBatteryNotLow(true);
    }

    public static void setFocusChangeListener(AudioFocusRequest.Builder b,
                                              AudioFocusListener l) {
        b.setOnAudioFocusChangeListener(l);
    }

    public static void applyAudioAttributes(AudioFocusRequest.Builder b, AudioAttributes a) {
        b.setAudioAttributes(a);
    }

    /**
     * A service started this way must call startForeground shortly, or the system reports an
     * error.
     */
    public static void startForegroundServiceCompat(PushNotificationService ctx, Intent intent) {
        ctx.startForegroundService(intent);
    }

    public static NotificationChannel createSearchChannel(String id) {
        return new NotificationChannel(id, "Search Notification",
                NotificationManager.IMPORTANCE_HIGH);
    }

    public static NotificationChannel createPodcastChannel(String id) {
        return new NotificationChannel(id, "Podcast Notification",
                NotificationManager.IMPORTANCE_HIGH);
    }

    /**
     * Null sound and attributes make the channel silent; this must happen before the channel is
     * registered, because later sound changes are ignored.
     */
    public static void disableSound(NotificationChannel ch) { ch.setSound(null, null); }
}
