package tasks

import app.podcast.AdUtils
import com.calvetec.newsfeedsdk.activity.PostNativeDetailActivity

/**
 * A post page's ad refresh (kind 2, the only one): the banner of adId is loaded again into the
 * native post page's web container.
 */
class RefreshRunnable(private val kind: Int, private val target: Any?, private val adId: String) : Runnable {

    override fun run() {
        val activity = target as PostNativeDetailActivity
        if (activity.isFinishing) return
        AdUtils.loadBannerAd(activity, adId, activity.binding?.webContainer)
    }
}
