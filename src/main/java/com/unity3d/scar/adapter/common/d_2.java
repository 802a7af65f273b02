/*
 * Declares three ad operations, each taking a Context, an ActivityTaskListener and a rewarded,
 * interstitial or banner handler; the banner one also takes the BannerView, a format code and a
 * width.
 */
package com.unity3d.scar.adapter.common;

import android.content.Context;

import com.unity3d.services.ads.gmascar.handlers.ScarBannerAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;
import com.unity3d.services.banners.BannerView;

import metadata.ActivityTaskListener;

public interface d_2 {

    void a(Context context, ActivityTaskListener uuid, ScarRewardedAdHandler listener);

    void b(Context context, ActivityTaskListener taskListener, ScarInterstitialAdHandler adHandler);

    void c(Context context, BannerView mBanner, ActivityTaskListener queryInfo, int adFormat, int width, ScarBannerAdHandler playCheckResult);
}
