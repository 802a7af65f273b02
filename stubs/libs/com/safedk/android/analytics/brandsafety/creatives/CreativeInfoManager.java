// Stand-in for SafeDK's CreativeInfoManager (injected by the ad SDK's build plugin; no artifact is served).
// It only records that a video creative finished playing.
package com.safedk.android.analytics.brandsafety.creatives;

import android.util.Log;

public final class CreativeInfoManager {
    private CreativeInfoManager() {
    }

    public static void onVideoCompleted(String sdkPackage, Object player, String source) {
        Log.d("SafeDK", "video completed: " + sdkPackage + " " + source);
    }
}
