// Stand-in for the Google Mobile Ads API (com.google.android.gms:play-services-ads; the served versions lack
// nativead/interstitial): why a full-screen ad did not show.
package com.google.android.gms.ads;

public class AdError {
}
