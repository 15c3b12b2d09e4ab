// Stand-in for the Google Mobile Ads SDK (play-services-ads), which no registry here serves.
// No ad server is reachable, so there is nothing to start or configure.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context) {}

    public static void setRequestConfiguration(RequestConfiguration configuration) {}
}
