package app.newsfeed.callbacks

import android.app.Activity
import com.calvetec.newsfeedsdk.activity.FeedInterestsActivity
import com.calvetec.newsfeedsdk.activity.FeedLanguageActivity

/**
 * Closes the interests (type 15) or languages (type 16) screen with RESULT_OK once its choice is
 * saved: PostDetailsRunnable's types 15 and 16 (in app.postdetails.callbacks.PostDetailsRunnableFeedParts),
 * copied here verbatim for CallbackHandler's "saved" answers.
 */
class ScreenFinishTask(val activity: Any?, val type: Int) : Runnable {

    override fun run() {
        if (type == 15) {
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
    }
}
