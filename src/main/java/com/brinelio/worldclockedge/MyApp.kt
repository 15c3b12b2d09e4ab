/*
 * Sets up the ads SDK and the Prefs store once per process, before any activity reads
 * PREF_CURRENT_INDEX.
 */
package com.brinelio.worldclockedge

import android.app.Application
import android.content.Context
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.pixplicity.easyprefs.library.Prefs

class MyApp : Application() {

    override fun onCreate() {
        super.onCreate()

        MobileAds.initialize(this)

        // Ad requests made from these devices are marked as test requests.
        val testDeviceIds = mutableListOf<String>()
        testDeviceIds.add("4C4F6E75162CB16D51DCCB57E2EA2DC7")
        testDeviceIds.add("3BE8EFF116150FA91584AAD2DDC4BAB8")
        val configuration =
            RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build()
        MobileAds.setRequestConfiguration(configuration)

        // Prefs is built on the default shared preferences in private mode.
        Prefs.Builder()
            .setContext(applicationContext)
            .setMode(Context.MODE_PRIVATE)
            .setPrefsName(packageName + ".data")
            .setUseDefaultSharedPreference(true)
            .build()
    }
}
