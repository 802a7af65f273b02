package app.seldador.ui

import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import com.calvetec.newsfeedsdk.apicalls.FeedsResponseListener as r_2
import com.calvetec.newsfeedsdk.model.feeds.FeedsResponse as l_2

class FeedSuccessHandler(
    val owner: FeedFragment,
    val prefs: SharedPreferences,
    val cachePrefs: SharedPreferences
) : r_2 {
    override fun onSuccess(
        getFeedsResponse: l_2,
        url: String,
        l: Long,
    ) {
        // This handler has no owner.D() check, so the task is always posted to the main looper,
        // with 1 as its last argument.
        Handler(Looper.getMainLooper()).post(FeedUpdateTask(owner, l, url, getFeedsResponse, prefs, cachePrefs, 1))
    }
}
