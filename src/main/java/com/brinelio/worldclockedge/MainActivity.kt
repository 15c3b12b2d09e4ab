/*
 * Shows the date and time of one zone from ZoneManager.data next to the result of the no-argument
 * ZoneManager.getZone(), and shows a native ad card. The shared index selects the zone: the
 * spinner and the prev and next buttons change it, store it in Prefs and then call displayTime.
 * Each displayTime call redraws both clocks, moves the spinner to the index and broadcasts
 * ACTION_UPDATE to EdgeProvider. A native ad is requested only after ConsentAds reports through
 * showAds, and the loaded ad is kept in a field until onDestroy destroys it.
 */
package com.brinelio.worldclockedge

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.formats.AdChoicesView
import com.google.android.gms.ads.formats.NativeAdOptions
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.brinelio.worldclockedge.edge.EdgeProvider
import com.brinelio.worldclockedge.zones.ZoneManager
import com.pixplicity.easyprefs.library.Prefs
import kotlinx.android.synthetic.main.activity_main.*
import net.anddev.consentform.ConsentAds

class MainActivity : AppCompatActivity() {

    /**
     * Position in ZoneManager.data of the zone shown in the "other" views; it is saved under
     * PREF_CURRENT_INDEX after every change so the next launch restores it.
     */
    private var index: Int = 0
    private var unifiedNativeAd: UnifiedNativeAd? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        index = Prefs.getInt(ZoneManager.PREF_CURRENT_INDEX, 0)

        // Labels are built in the same order as ZoneManager.data, so a spinner position can be
        // used directly as an index.
        val zones = ZoneManager.data.map { "${it.id} (${it.name})" }
        spinner.adapter = ArrayAdapter(applicationContext, android.R.layout.simple_list_item_1, zones)

        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                index = position
                Prefs.putInt(ZoneManager.PREF_CURRENT_INDEX, index)
                displayTime()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        prev.setOnClickListener {
            // Wraps around at both ends: with 5 zones, prev from 0 gives -1 and becomes 4, and
            // next from 4 gives 5 and becomes 0.
            index--
            if (index < 0) index = ZoneManager.data.size - 1
            Prefs.putInt(ZoneManager.PREF_CURRENT_INDEX, index)
            displayTime()
        }

        next.setOnClickListener {
            index++
            if (index >= ZoneManager.data.size) index = 0
            Prefs.putInt(ZoneManager.PREF_CURRENT_INDEX, index)
            displayTime()
        }

        // Draws the restored selection before any ad loads.
        displayTime()
        loadAds()
    }

    override fun onDestroy() {
        unifiedNativeAd?.destroy()
        super.onDestroy()
    }

    private fun displayTime() {
        val zoneResult = ZoneManager.getZone(ZoneManager.data[index].id)
        // The result of this no-argument call fills the "local" views.
        val today = ZoneManager.getZone()

        other.text = zoneResult.dateTime
        otherText.text = "${zoneResult.name} (${zoneResult.id})"

        local.text = today.dateTime
        localText.text = "${today.name} (${today.id})"

        // Keeps the spinner in step after a prev or next press changes the index.
        spinner.setSelection(index)

        // Ask the edge panel to refresh with the new selection
        val intent = Intent(applicationContext, EdgeProvider::class.java)
        // Setting the package limits the broadcast to this app's own package.
        intent.`package` = packageName
        intent.action = EdgeProvider.ACTION_UPDATE
        sendBroadcast(intent)
    }

    private fun loadAds() {
        // Ads are requested only from the showAds callback, and its extras bundle is passed on to
        // the request.
        ConsentAds().init(this, object : ConsentAds.GetStatusListener {
            override fun showAds(extras: Bundle) {
                admobAd(extras)
            }
        })
    }

    private fun admobAd(extras: Bundle) {
        val adLoader = AdLoader.Builder(applicationContext, getString(R.string.native_ad))
            .forUnifiedNativeAd { unifiedNativeAd -> this@MainActivity.unifiedNativeAd = unifiedNativeAd; populateAd() }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(errorCode: Int) {
                    // With no ad loaded, the card is hidden so no empty placeholder shows.
                    nativeCard.visibility = View.GONE
                }
            })
            .withNativeAdOptions(NativeAdOptions.Builder().setMediaAspectRatio(2).build())
            .build()

        val adRequest = AdRequest.Builder()
            .addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
            .build()

        adLoader.loadAd(adRequest)
    }

    /**
     * Runs from the load callback after the field is set, so the !! reads below see the loaded ad.
     * The icon and the rating are hidden when the ad has none.
     */
    private fun populateAd() {
        nativeCard.visibility = View.VISIBLE
        val adHeadline = findViewById<TextView>(R.id.adHeadline)
        val adDescription = findViewById<TextView>(R.id.adDescription)
        val adAction = findViewById<Button>(R.id.adAction)
        val adIcon = findViewById<ImageView>(R.id.adIcon)
        val adRating = findViewById<RatingBar>(R.id.rating)
        val adChoices = findViewById<AdChoicesView>(R.id.adChoices)

        adHeadline.text = unifiedNativeAd!!.headline
        adDescription.text = unifiedNativeAd!!.body
        adAction.text = unifiedNativeAd!!.callToAction

        if (unifiedNativeAd!!.icon != null) {
            adIcon.visibility = View.VISIBLE
            adIcon.setImageDrawable(unifiedNativeAd!!.icon.drawable)
            adIcon.background = null
        } else {
            adIcon.visibility = View.GONE
        }

        if (unifiedNativeAd!!.starRating != null) {
            adRating.visibility = View.VISIBLE
            adRating.rating = unifiedNativeAd!!.starRating.toFloat()
        } else {
            adRating.visibility = View.GONE
        }

        // The asset views are attached to the ad view before setNativeAd hands the ad over.
        nativeAd.headlineView = adHeadline
        nativeAd.bodyView = adDescription
        nativeAd.callToActionView = adAction
        nativeAd.iconView = adIcon
        nativeAd.starRatingView = adRating
        nativeAd.adChoicesView = adChoices

        nativeAd.setNativeAd(unifiedNativeAd)
    }
}
