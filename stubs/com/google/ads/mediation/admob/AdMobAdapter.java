// Stand-in for the AdMob mediation adapter of the Google Mobile Ads SDK (see MobileAds): requests
// name it as the receiver of their consent extras.
package com.google.ads.mediation.admob;

public class AdMobAdapter {}
