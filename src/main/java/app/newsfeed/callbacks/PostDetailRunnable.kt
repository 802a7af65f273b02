/*
 * Deferred work for the post detail screen, chosen by kind. Kind 0 shows the sticky native ad at
 * the article end. Any other kind shows the some_went_wrong toast, which PostDetailCallback queues
 * with kind 1.
 */
package app.newsfeed.callbacks

import android.widget.LinearLayout
import android.widget.Toast
import com.calvetec.newsfeedsdk.R
import com.calvetec.newsfeedsdk.activity.PostNativeDetailActivity

class PostDetailRunnable(val activity: PostNativeDetailActivity, val kind: Int) : Runnable {
    override fun run() {
        val detail = activity
        when (kind) {
            0 -> {
                try {
                    // A null binding, a container of another type, or an ad failure is swallowed,
                    // so the end slot simply stays empty.
                    detail.adManager.showStickyAd(
                        detail.binding!!.endAdContainer as LinearLayout,
                        detail.adsConfig.postDetailArticleEndNative.admobId, "postNativeDetailEnd"
                    )
                } catch (e: Exception) {
                }
            }
            else -> {
                try {
                    // The activity is the toast context, so this must run while that context is
                    // still usable.
                    Toast.makeText(
                        detail,
                        detail.getString(R.string.some_went_wrong), Toast.LENGTH_SHORT
                    )
                        .show()
                } catch (e: Exception) {
                }
            }
        }
    }
}
