/*
 * Drives EdgeProvider and EdgeService under Robolectric. Broadcasts and SlookCocktailManager stand
 * in for the host, and the manager keeps the last RemoteViews given for each panel id. hostUpdate
 * sends the update broadcast for panel 7, which also records 7 as this provider's id, so later
 * UPDATE broadcasts redraw it. shownPanel inflates the stored views so the tests can read them. A
 * test that reads the panel has to call hostUpdate first, or no views are stored.
 */
package com.brinelio.worldclockedge.edge

import android.app.PendingIntent
import android.content.Intent
import android.os.Looper
import android.widget.FrameLayout
import android.widget.ListView
import android.widget.RemoteViews
import android.widget.TextView
import com.brinelio.worldclockedge.MainActivity
import com.brinelio.worldclockedge.R
import com.brinelio.worldclockedge.zones.ZoneManager
import com.pixplicity.easyprefs.library.Prefs
import com.samsung.android.sdk.look.cocktailbar.SlookCocktailManager
import com.samsung.android.sdk.look.cocktailbar.SlookCocktailProvider
import kotlinx.android.synthetic.main.activity_main.*
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class EdgeTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Any id works here, as long as it matches between the broadcast and getShownViews.
     */
    private val panelId = 7

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The host's update of this panel. */
    private fun hostUpdate() {
        context.sendBroadcast(
            Intent(SlookCocktailProvider.ACTION_COCKTAIL_UPDATE)
                .setClass(context, EdgeProvider::class.java)
                .putExtra(SlookCocktailProvider.EXTRA_COCKTAIL_IDS, intArrayOf(panelId))
        )
        // Broadcasts are delivered on the main looper, so the receiver has run only after idling.
        idle()
    }

    /**
     * getShownViews gives null until a host update has stored views for panelId.
     */
    private fun shownPanel() =
        SlookCocktailManager.getInstance(context).getShownViews(panelId).apply(context, FrameLayout(context))

    private fun shownZoneName() = shownPanel().findViewById<TextView>(R.id.panelName).text.toString()

    /**
     * Builds a fresh factory on each call; EdgeService does not read the intent it is given.
     */
    private fun factory() = Robolectric.setupService(EdgeService::class.java).onGetViewFactory(Intent())

    private fun zoneName(index: Int) =
        TimeZone.getTimeZone(ZoneManager.data[index].id).getDisplayName(false, TimeZone.LONG)

    @Test
    fun factoryGivesOneRowPerZone() {
        // The count must equal ZoneManager.data's size, and row 3 must show that entry's id and
        // name.
        assertEquals(ZoneManager.data.size, factory().count)
        val row = factory().getViewAt(3).apply(context, FrameLayout(context))
        assertEquals(ZoneManager.data[3].id, row.findViewById<TextView>(R.id.zoneId).text.toString())
        assertEquals(ZoneManager.data[3].name, row.findViewById<TextView>(R.id.zoneName).text.toString())
    }

    @Test
    fun hostUpdateShowsChosenZone() {
        // Index 4 is saved before the update, so the panel has to read it when drawing.
        Prefs.putInt(ZoneManager.PREF_CURRENT_INDEX, 4)
        hostUpdate()
        assertEquals(zoneName(4), shownZoneName())
    }

    /** The host's tap on a row: the list's template sent with the row's fill-in. */
    @Test
    fun tappedRowIsSavedAndShown() {
        hostUpdate()
        // Applying the panel's views leaves the list's pending intent template on the list as its
        // tag.
        val template = shownPanel().findViewById<ListView>(R.id.panelList).tag as PendingIntent
        val rowViews = factory().getViewAt(9)
        // Marks the row as a collection child, so applying it keeps its fill-in intent as a tag
        // instead of setting a click handler.
        rowViews.addFlags(RemoteViews.FLAG_WIDGET_IS_COLLECTION_CHILD)
        val row = rowViews.apply(context, FrameLayout(context))
        val response = row.getTag(com.android.internal.R.id.fillInIntent) as RemoteViews.RemoteResponse
        // Sending the template with the row's fill-in merges in its "index" extra, as the host
        // would on a tap.
        template.send(context, 0, response.getLaunchOptions(row).first)
        idle()

        // A tap on row 9 must both save index 9 and redraw the panel.
        assertEquals(9, Prefs.getInt(ZoneManager.PREF_CURRENT_INDEX, -1))
        assertEquals(zoneName(9), shownZoneName())
    }

    @Test
    fun nextInMainActivityRefreshesPanel() {
        // This update gives the manager the panel id first, so MainActivity's UPDATE has a panel
        // to redraw.
        hostUpdate()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.next.performClick()
        // Lets any broadcast queued by the click be delivered before the panel is read.
        idle()
        // Next from the default index 0 leads to zone 1.
        assertEquals(zoneName(1), shownZoneName())
    }
}
