/*
 * Runs MainActivity under Robolectric and checks how it shows zones and its native ad card. The
 * zone tests set or read the saved index under "tz_index". They compare the label in otherText
 * with one built the same way from TimeZone: the long display name, then the id in parentheses.
 * The ad tests set AdLoader.testAd before setup. A null value makes loadAd report no fill, and any
 * other value is handed to the registered listener.
 */
package com.brinelio.worldclockedge

import android.os.Looper
import android.view.View
import com.brinelio.worldclockedge.zones.ZoneManager
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.pixplicity.easyprefs.library.Prefs
import kotlinx.android.synthetic.main.activity_main.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /**
     * Takes the activity through create, start and resume, so its views are filled before a test
     * reads them.
     */
    private fun start() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /**
     * Expected labels are built from TimeZone rather than written out, so they follow the JVM's
     * zone data and locale.
     */
    private fun label(id: String) =
        TimeZone.getTimeZone(id).let { "${it.getDisplayName(false, TimeZone.LONG)} (${it.id})" }

    private fun zoneLabel(index: Int) = label(ZoneManager.data[index].id)

    private fun shown(activity: MainActivity) = activity.otherText.text.toString()

    @Test
    fun opensOnSavedZoneBesideLocalZone() {
        // Saved before start, so the activity has to restore index 5 at launch instead of
        // defaulting to 0.
        Prefs.putInt("tz_index", 5)
        val activity = start()
        assertEquals(zoneLabel(5), shown(activity))
        assertEquals(label(TimeZone.getDefault().id), activity.localText.text.toString())
        assertEquals(5, activity.spinner.selectedItemPosition)
        // Listed as "id (name)", sorted by id.
        assertEquals("Africa/Brazzaville (W. Africa Time)", activity.spinner.getItemAtPosition(0))
    }

    @Test
    fun prevAndNextWrapAndSave() {
        val activity = start()
        // With no saved index the first zone is shown; Robolectric gives each test empty
        // preferences.
        assertEquals(zoneLabel(0), shown(activity))
        val last = ZoneManager.data.size - 1

        // Prev from index 0 wraps to the last zone, and next from there wraps back to 0; each step
        // is saved as well as shown.
        activity.prev.performClick()
        assertEquals(last, Prefs.getInt("tz_index", -1))
        assertEquals(zoneLabel(last), shown(activity))

        activity.next.performClick()
        assertEquals(0, Prefs.getInt("tz_index", -1))
        assertEquals(zoneLabel(0), shown(activity))
    }

    @Test
    fun choosingInSpinnerSavesAndRedraws() {
        val activity = start()
        activity.spinner.setSelection(7)
        // The spinner's selection callback comes through the main looper, so the queue is run
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(7, Prefs.getInt("tz_index", -1))
        assertEquals(zoneLabel(7), shown(activity))
    }

    @Test
    fun failedAdLoadHidesCard() {
        // With no ad to serve, the loader reports ERROR_CODE_NO_FILL, and the card must end up
        // gone.
        AdLoader.testAd = null
        assertEquals(View.GONE, start().nativeCard.visibility)
    }

    @Test
    fun loadedAdFillsCard() {
        // This ad has an icon and a 4.0 rating, so every optional view should be visible.
        val ad = UnifiedNativeAd("Headline", "Body", "Install", UnifiedNativeAd.Image(null), 4.0)
        AdLoader.testAd = ad
        // The controller is kept so that the activity can be destroyed at the end.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        assertEquals(View.VISIBLE, activity.nativeCard.visibility)
        assertEquals("Headline", activity.adHeadline.text.toString())
        assertEquals("Body", activity.adDescription.text.toString())
        assertEquals("Install", activity.adAction.text.toString())
        assertEquals(View.VISIBLE, activity.adIcon.visibility)
        assertEquals(View.VISIBLE, activity.rating.visibility)
        // The ad and its asset views must be registered on the ad view, not only drawn.
        assertSame(ad, activity.nativeAd.nativeAd)
        assertSame(activity.adHeadline, activity.nativeAd.headlineView)
        assertSame(activity.rating, activity.nativeAd.starRatingView)
        // Destroying the activity must release the ad, which sets the ad's destroyed flag.
        controller.destroy()
        assertEquals(true, ad.destroyed)
    }

    @Test
    fun adWithoutIconAndRatingHidesThem() {
        // Icon and rating are both null here, so each of their views must be gone.
        AdLoader.testAd = UnifiedNativeAd("Headline", "Body", "Install", null, null)
        val activity = start()
        assertEquals(View.GONE, activity.adIcon.visibility)
        assertEquals(View.GONE, activity.rating.visibility)
    }
}
