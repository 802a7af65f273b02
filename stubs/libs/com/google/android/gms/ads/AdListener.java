// Stand-in for the Google Mobile Ads API (com.google.android.gms:play-services-ads; the served versions lack
// nativead/interstitial): ads never fill, so a listener only ever hears that loading failed.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError error) {
    }
}
