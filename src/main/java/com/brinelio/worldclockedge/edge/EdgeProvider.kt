/*
 * Draws the edge panel: the chosen zone's name, date and time on top, and a list whose rows come
 * from EdgeService. A tapped row sends ACTION_UPDATE back here through a broadcast template.
 * onReceive first lets the base class handle the host's own update. On ACTION_UPDATE it stores any
 * row index under ZoneManager.PREF_CURRENT_INDEX, then redraws each panel id the manager holds for
 * this provider. onUpdate reads that saved index, so the index has to be stored before the redraw
 * for a tap to show at once.
 */
package com.brinelio.worldclockedge.edge

import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import com.brinelio.worldclockedge.R
import com.brinelio.worldclockedge.zones.ZoneManager
import com.pixplicity.easyprefs.library.Prefs
import com.samsung.android.sdk.look.cocktailbar.SlookCocktailManager
import com.samsung.android.sdk.look.cocktailbar.SlookCocktailProvider

/**
 * The edge panel: the chosen zone above the list of all zones. UPDATE comes from MainActivity
 * after each redraw, and from a tapped row with its "index".
 */
class EdgeProvider : SlookCocktailProvider() {

    override fun onReceive(context: Context, intent: Intent) {
        // The base class handles the host's own update broadcast, so that broadcast ends at the
        // action check below.
        super.onReceive(context, intent)
        if (intent.action != ACTION_UPDATE) return

        // Without an index extra the stored index is left as is, and the redraw shows whatever was
        // saved last.
        if (intent.hasExtra("index")) {
            Prefs.putInt(ZoneManager.PREF_CURRENT_INDEX, intent.getIntExtra("index", 0))
        }
        val manager = SlookCocktailManager.getInstance(context)
        // An empty id array makes both the redraw and the notify loop do nothing.
        val ids = manager.getCocktailIds(ComponentName(context, EdgeProvider::class.java))
        onUpdate(context, manager, ids)
        // Tells the host that the list's data changed, so it asks the factory for the rows again.
        ids.forEach { manager.notifyCocktailViewDataChanged(it, R.id.panelList) }
    }

    override fun onUpdate(context: Context, manager: SlookCocktailManager, cocktailIds: IntArray) {
        // The saved index must lie within ZoneManager.data; index 0 is used when none has been
        // saved yet.
        val zone = ZoneManager.getZone(ZoneManager.data[Prefs.getInt(ZoneManager.PREF_CURRENT_INDEX, 0)].id)

        val panel = RemoteViews(context.packageName, R.layout.edge_panel)
        panel.setTextViewText(R.id.panelName, zone.name)
        panel.setTextViewText(R.id.panelDate, zone.date)
        panel.setTextViewText(R.id.panelTime, zone.time)
        panel.setRemoteAdapter(R.id.panelList, Intent(context, EdgeService::class.java))

        // Mutable, so that each row's fill-in "index" reaches the broadcast.
        val template = Intent(context, EdgeProvider::class.java).setAction(ACTION_UPDATE).setPackage(context.packageName)
        // FLAG_UPDATE_CURRENT keeps one pending intent for request code 0 and replaces its extras
        // on each redraw.
        val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        panel.setPendingIntentTemplate(R.id.panelList, PendingIntent.getBroadcast(context, 0, template, flags))

        cocktailIds.forEach { manager.updateCocktail(it, panel) }
    }

    companion object {
        const val ACTION_UPDATE = "com.brinelio.worldclockedge.action.UPDATE"
    }
}
