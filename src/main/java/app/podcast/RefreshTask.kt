package app.podcast

import android.os.Handler
import android.os.Looper
import android.widget.LinearLayout
import app.feed.callbacks.FeedCache
import app.model.AdSlotState
import java.util.TimerTask

/**
 * Refreshes the ads the feed placed, on the main thread: kind 0 the sticky ads of a
 * NativeAdManager (target), kind 1 the feed's native ads with the page's content URLs (target).
 */
class RefreshTask(private val target: Any?, private val kind: Int) : TimerTask() {
    override fun run() {
        val slots: List<AdSlotState> = ArrayList(FeedCache.getAdSlots().values)
        Handler(Looper.getMainLooper()).post {
            for (slot in slots) {
                if (!slot.refresh) continue
                val view = slot.view as? LinearLayout ?: continue
                if (kind == 1) {
                    @Suppress("UNCHECKED_CAST")
                    val urls = (target as? ArrayList<String?>)?.filterNotNull() ?: emptyList()
                    AdUtils.loadNativeAdSimple(view, slot.position, slot.adUnit, slot.screen ?: "feed", ArrayList(urls))
                } else {
                    AdUtils.loadNativeAdSimple(view, slot.position, slot.adUnit, slot.screen ?: "sticky", ArrayList())
                }
            }
        }
    }
}
