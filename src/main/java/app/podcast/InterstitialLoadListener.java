/*
 * Interstitial load callback with no overrides, keeping the base success and failure handling.
 */
package app.podcast;

import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class InterstitialLoadListener extends InterstitialAdLoadCallback {

}
