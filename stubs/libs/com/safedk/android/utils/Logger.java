// Stand-in for SafeDK's Logger (injected into the app by the ad SDK's build plugin; no artifact is served).
// The calls it leaves in the code only write a debug line.
package com.safedk.android.utils;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    public static void d(String message) {
        Log.d("SafeDK", message);
    }
}
