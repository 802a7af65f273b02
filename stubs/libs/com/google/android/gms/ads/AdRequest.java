// Stand-in for the Google Mobile Ads API (com.google.android.gms:play-services-ads; the served versions lack
// nativead/interstitial): an ad request, with the content URLs the screen shows.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public final class AdRequest {
    private final List<String> neighboringContentUrls;

    private AdRequest(List<String> neighboringContentUrls) {
        this.neighboringContentUrls = neighboringContentUrls;
    }

    public List<String> getNeighboringContentUrls() {
        return neighboringContentUrls;
    }

    public static final class Builder {
        private final List<String> neighboringContentUrls = new ArrayList<>();

        public Builder setNeighboringContentUrls(List<String> urls) {
            neighboringContentUrls.clear();
            neighboringContentUrls.addAll(urls);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(new ArrayList<>(neighboringContentUrls));
        }
    }
}
