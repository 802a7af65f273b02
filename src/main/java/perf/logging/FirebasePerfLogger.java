/*
 * A logger shared across the process that writes to the Android log under the FirebasePerformance
 * tag. All output depends on debugEnabled, which starts false, so nothing is logged until a caller
 * sets it. getInstance creates the single instance on first use.
 */
package perf.logging;

import android.util.Log;

import java.util.Locale;

public final class FirebasePerfLogger {
    public static volatile FirebasePerfLogger instance;
    public boolean debugEnabled = false;
    public final AdManager logger;

    public FirebasePerfLogger() {
        // Lazily creates the shared AdManager.
        AdManager shared;
        // Locks on the AdManager class so that concurrent first constructions share one AdManager,
        // created with argument 0.
        synchronized (AdManager.class) {
            if (AdManager.instance == null) {
                AdManager.instance = new AdManager(0);
            }
            shared = AdManager.instance;
        }
        logger = shared;
    }

    public static FirebasePerfLogger getInstance() {
        // Double-checked locking: the volatile field lets the first, unlocked check see a fully
        // built instance, and the second check inside the lock stops two threads from each
        // creating one.
        if (instance == null) {
            synchronized (FirebasePerfLogger.class) {
                if (instance == null) {
                    instance = new FirebasePerfLogger();
                }
            }
        }
        return instance;
    }

    public final void logDebug(String message) {
        if (this.debugEnabled) {
            Log.d("FirebasePerformance", message);
        }
    }

    public final void logInfoFormatted(String fmt, Object... args) {
        if (this.debugEnabled) {
            // Formats with Locale.ENGLISH so numbers look the same under any device locale, and
            // formats only when debug is on, which avoids the cost otherwise.
            String msg = String.format(Locale.ENGLISH, fmt, args);
            Log.i("FirebasePerformance", msg);
        }
    }

    public final void logWarning(String message) {
        if (this.debugEnabled) {
            Log.w("FirebasePerformance", message);
        }
    }

    public final void logDebugFormatted(String fmt, Object... args) {
        if (this.debugEnabled) {
            String msg = String.format(Locale.ENGLISH, fmt, args);
            Log.d("FirebasePerformance", msg);
        }
    }

    public final void logErrorFormatted(String fmt, Object... args) {
        if (this.debugEnabled) {
            String msg = String.format(Locale.ENGLISH, fmt, args);
            Log.e("FirebasePerformance", msg);
        }
    }

    public final void logWarningFormatted(String fmt, Object... args) {
        if (this.debugEnabled) {
            String msg = String.format(Locale.ENGLISH, fmt, args);
            Log.w("FirebasePerformance", msg);
        }
    }
}
