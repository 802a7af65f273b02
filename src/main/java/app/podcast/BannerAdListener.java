/*
 * Google Mobile Ads listener with no overrides, so every callback keeps its default.
 */
package app.podcast;

import com.google.android.gms.ads.AdListener;

public final class BannerAdListener extends AdListener {}
