package com.brinelio.worldclockedge.edge

import android.content.Intent
import android.widget.RemoteViewsService

/** Hands the edge panel's list its rows. */
class EdgeService : RemoteViewsService() {
    override fun onGetViewFactory(intent: Intent): RemoteViewsFactory = EdgeFactory(applicationContext)
}
