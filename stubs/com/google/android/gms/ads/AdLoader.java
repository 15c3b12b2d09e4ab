// Stand-in for the Google Mobile Ads SDK's AdLoader (see MobileAds). No ad server is reachable:
// loadAd reports no fill, unless a test handed in an ad to serve.
package com.google.android.gms.ads;

import android.content.Context;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdLoader {
    /** Set only by a test: the ad that loadAd serves. */
    public static UnifiedNativeAd testAd;

    private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener adLoadedListener;
    private AdListener adListener;

    public void loadAd(AdRequest request) {
        if (testAd != null) {
            adLoadedListener.onUnifiedNativeAdLoaded(testAd);
        } else {
            adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        }
    }

    public static class Builder {
        private final AdLoader loader = new AdLoader();

        public Builder(Context context, String adUnitId) {}

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            loader.adLoadedListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            loader.adListener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return loader;
        }
    }
}
