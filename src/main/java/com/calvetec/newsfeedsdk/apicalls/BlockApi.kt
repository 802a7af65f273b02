package com.calvetec.newsfeedsdk.apicalls

import app.podcast.AppConfig
import app.callbacks.AlertRefreshable

/**
 * Blocks ("block") or unblocks ("unblock") a publisher for this install: the API then leaves its
 * posts out of the feeds. With refreshFeed the open feed view loads again once it is done.
 */
class BlockApi {

    fun updateBlockPublisher(publisherId: String, action: String, refreshFeed: Boolean = true) {
        SocketCall.send(
            "/api/v4/block-publisher",
            listOf("publisher_id", "action"),
            listOf(publisherId, action),
            {
                if (refreshFeed) (AppConfig.activeView as? AlertRefreshable)?.refresh()
            },
        )
    }
}
