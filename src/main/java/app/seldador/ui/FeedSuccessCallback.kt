/*
 * Hands a successful feed response to a FeedUpdateTask, which runs on the activity's UI thread
 * only while the owning fragment is attached.
 */
package app.seldador.ui

import android.content.SharedPreferences
import com.calvetec.newsfeedsdk.apicalls.FeedsResponseListener
import com.calvetec.newsfeedsdk.model.feeds.FeedsResponse

class FeedSuccessCallback(
    val owner: FeedFragment,
    val prefs: SharedPreferences,
    val cachePrefs: SharedPreferences
) : FeedsResponseListener {
    override fun onSuccess(
        getFeedsResponse: FeedsResponse,
        url: String,
        l: Long,
    ) {
        // requireActivity throws when the fragment is detached, so this check comes first; a
        // response that arrives after detaching is dropped.
        if (owner.isAdded) {
            owner.requireActivity().runOnUiThread(FeedUpdateTask(owner, l, url, getFeedsResponse, prefs, cachePrefs, 0))
        }
    }
}
