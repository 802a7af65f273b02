package app.podcast;

import android.content.Context;
import android.media.AudioManager;

import app.concurrent.BackgroundExecutors;

import java.util.HashMap;


/**
 * Shared audio focus state.
 */ 
public abstract class AudioState {

    /**
     * Null until assigned; readers must check before use.
     */
    public static AudioManager audioManager = null;
    public static int focusState = -1;

    public static AudioFocusListener session;

    public static final HashMap<Object, Object> listeners = new HashMap<>();

    /** The same map under the name the feed's video tasks read. */
    public static final HashMap stateMap = listeners;

    /** Reports back once the tag's earlier work has run (BackgroundExecutors): the player's resume. */
    public static void shareMedia(Context context, String tag, int priority, Object extra, ResultCallback callback) {
        BackgroundExecutors.execute(context, tag, priority, extra, callback);
    }

}
