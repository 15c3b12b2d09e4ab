// Stand-in for the Google Mobile Ads SDK's UnifiedNativeAd (see MobileAds): the assets of one ad.
// Icon and star rating may be null.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public class UnifiedNativeAd {
    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }

    public static class Image {
        public final Drawable drawable;

        public Image(Drawable drawable) {
            this.drawable = drawable;
        }
    }

    public final String headline, body, callToAction;
    public final Image icon;
    public final Double starRating;
    public boolean destroyed;

    public UnifiedNativeAd(String headline, String body, String callToAction, Image icon, Double starRating) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
        this.icon = icon;
        this.starRating = starRating;
    }

    public void destroy() {
        destroyed = true;
    }
}
