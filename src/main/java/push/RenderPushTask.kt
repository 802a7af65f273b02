package push

import analytics.AnalyticsTracker
import android.content.Context
import android.os.Bundle
import render.NotificationRenderer

/** Renders one received push message for an analytics account. */
class RenderPushTask(
    private val tracker: AnalyticsTracker,
    private val renderer: NotificationRenderer,
    private val data: Bundle,
    private val context: Context
) : Runnable {
    override fun run() {
        renderer.render(context, data)
    }
}
