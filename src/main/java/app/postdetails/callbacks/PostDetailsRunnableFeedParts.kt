package app.postdetails.callbacks

import android.app.Activity
import androidx.appcompat.widget.AppCompatImageView
import app.feed.ItemChangeListener
import app.feed.callbacks.AppState
import com.calvetec.newsfeedsdk.activity.CryptoCoinDetailsActivity
import com.calvetec.newsfeedsdk.activity.FeedInterestsActivity
import com.calvetec.newsfeedsdk.activity.FeedLanguageActivity
import com.calvetec.newsfeedsdk.activity.ReelsActivity
import com.calvetec.newsfeedsdk.activity.WebActivity
import im.delight.android.webview.AdvancedWebView

/**
 * The feed SDK's branches of PostDetailsRunnable (types 3, 9 and 14 to 18), moved here verbatim so
 * that the app's detail screens do not wait for the feed screens they name.
 */
class PostDetailsRunnableFeedParts(val activity: Any?, val type: Int) : Runnable {

    override fun run() {
        if (type == 3) {
            (activity as AppState).update()
        }
        else if (type == 9) {
            (activity as ItemChangeListener).onItemChanged()
        }
        else if (type == 14) {
            val coinDetails = activity as CryptoCoinDetailsActivity
            val binding = coinDetails.binding!!
            (binding.imageView as AppCompatImageView).isEnabled = true
        }
        else if (type == 15) {
            val feedInterests: Activity = activity as FeedInterestsActivity
            // The result is set before finish so the caller receives RESULT_OK.
            feedInterests.setResult(Activity.RESULT_OK)
            feedInterests.finish()
        }
        else if (type == 16) {
            val feedLanguage: Activity = activity as FeedLanguageActivity
            feedLanguage.setResult(Activity.RESULT_OK)
            feedLanguage.finish()
        }
        else if (type == 17) {
            val reels = activity as ReelsActivity
            reels.scrollToReel(reels.currentPosition, true)
        }
        else if (type == 18) {
            val webActivity = activity as WebActivity
            val binding = webActivity.binding
            // A missing binding or web view makes this branch do nothing.
            if (binding != null) {
                val view = binding.webView as AdvancedWebView?
                if (view != null) {
                    view.loadUrl("https://www.instagram.com")
                }
            }
        }
    }
}
