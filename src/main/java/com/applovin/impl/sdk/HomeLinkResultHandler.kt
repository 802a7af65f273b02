package com.applovin.impl.sdk

import android.app.Activity
import android.content.Intent
import android.util.Log
import app.feed.callbacks.AppState
import app.home.NotificationRouter
import com.google.firebase.dynamiclinks.PendingDynamicLinkData

/**
 * What HomeActivity does once the link that opened it is resolved, found or not: a push notification's extras
 * ("which" or "Page" and the rest) are routed to their screen.
 */
class HomeLinkResultHandler(
    private val appState: AppState,
    private val intent: Intent?,
    private val activity: Activity,
    private val router: NotificationRouter
) : (Any?) -> Any? {

    override fun invoke(result: Any?): Any? {
        val link = (result as? PendingDynamicLinkData)?.link
        if (link != null) {
            Log.d("HomeActivity", "opened by link $link")
        }
        if ((intent?.hasExtra("which") == true || intent?.hasExtra("Page") == true) && !activity.isFinishing) {
            router.checkForNotifications()
        }
        return Unit
    }
}
