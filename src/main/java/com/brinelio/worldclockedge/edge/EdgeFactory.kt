/*
 * Supplies the rows of a remote collection view, one per entry of ZoneManager.data, so row count
 * and order follow that fixed, id-sorted list. Each row shows a zone's id and display name. Each
 * row also carries a fill-in intent aimed at EdgeProvider with ACTION_UPDATE and the row position
 * in an "index" extra. Item ids equal positions, which stay stable because the list never changes.
 */
package com.brinelio.worldclockedge.edge

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RemoteViews
import android.widget.RemoteViewsService

import com.brinelio.worldclockedge.R
import com.brinelio.worldclockedge.zones.Zone
import com.brinelio.worldclockedge.zones.ZoneManager

class EdgeFactory(ctxt: Context) : RemoteViewsService.RemoteViewsFactory {
    private var context: Context? = ctxt

    override fun onCreate() {

    }

    override fun onDestroy() {}

    override fun getCount(): Int {
        return ZoneManager.data.size
    }


    override fun getViewAt(index: Int): RemoteViews {
        context?.let { c ->

            val row = RemoteViews(c.packageName, R.layout.edge_row)

            // An index past the end yields null, and the row is then hidden rather than failing.
            val item = ZoneManager.data.getOrNull(index)

            item?.let { z ->

                row.setViewVisibility(R.id.container, View.VISIBLE)

                row.setTextViewText(R.id.zoneId, z.id)
                row.setTextViewText(R.id.zoneName, z.name)

                // The host merges a fill-in intent into the collection's pending intent template,
                // so only action, package and extra are supplied here.
                row.setOnClickFillInIntent(
                    R.id.container,
                    Intent(c, EdgeProvider::class.java)
                        .setAction(EdgeProvider.ACTION_UPDATE)
                        .setPackage(c.packageName)
                        .putExtra("index", index)
                )
            } ?: run {

                row.setViewVisibility(R.id.container, View.GONE)

            }

            return row

        }
        throw  NullPointerException()

    }


    override fun onDataSetChanged() {
    }

    override fun getLoadingView(): RemoteViews? {
        return null
    }

    override fun getViewTypeCount(): Int {
        return 1
    }

    override fun getItemId(index: Int): Long {
        return index.toLong()
    }

    override fun hasStableIds(): Boolean {
        return true
    }
}
