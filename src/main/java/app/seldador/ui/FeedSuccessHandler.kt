/*
 * Hands a successful feed response to a FeedUpdateTask posted to the main looper, passing 1 as the
 * final argument where FeedSuccessCallback passes 0.
 */
package app.seldador.ui

import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import com.calvetec.newsfeedsdk.apicalls.FeedsResponseListener
import com.calvetec.newsfeedsdk.model.feeds.FeedsResponse

class FeedSuccessHandler(
    val owner: FeedFragment,
    val prefs: SharedPreferences,
    val cachePrefs: SharedPreferences
) : FeedsResponseListener {
    override fun onSuccess(
        getFeedsResponse: FeedsResponse,
        url: String,
        l: Long,
    ) {
        // Posting always queues the task, even on the main thread, so it runs after the current
        // message finishes.
        Handler(Looper.getMainLooper()).post(FeedUpdateTask(owner, l, url, getFeedsResponse, prefs, cachePrefs, 1))
    }
}
