/*
 * Bridges the SDK's language, user-details and interest callbacks to a NewsFeedList. Each
 * successful result is posted to the main looper as a FeedListTask tagged with its own code: 2 for
 * languages, 3 for user details and 4 for interests. onCallback rebuilds the list's views.
 */
package app.callbacks2

import android.os.Handler
import android.os.Looper
import app.model.InterestResponseModel
import app.model.FeedUserDetails
import app.task2.FeedListTask
import com.calvetec.newsfeedsdk.apicalls.InterestResponseCallback
import com.calvetec.newsfeedsdk.apicalls.LanguagesCallback
import com.calvetec.newsfeedsdk.apicalls.UserDetailsCallback
import com.calvetec.newsfeedsdk.customview.NewsFeedList

class FeedDataCallback(
    private val feedList: NewsFeedList,
    private val mode: Int
) : LanguagesCallback, UserDetailsCallback, InterestResponseCallback, FeedAction {

    override fun onCallback() {
        // Both branches call setUpViews, so the mode given at construction (0 or 5 where
        // FeedSetupCallback creates it) does not change what happens here.
        when (mode) {

            0 -> {
                feedList.setUpViews()
            }

            else -> {
                feedList.setUpViews()
            }
        }
    }

    // Results are handed over to the main thread
    override fun onSuccess(languageResponseModel: MutableList<out Any?>) {
        Handler(Looper.getMainLooper())
            .post(FeedListTask(2, feedList, languageResponseModel))
    }

    override fun onSuccess(userDetails: FeedUserDetails) {
        Handler(Looper.getMainLooper())
            .post(FeedListTask(3, feedList, userDetails))
    }

    override fun onSuccess(interestModelResponse: InterestResponseModel) {
        Handler(Looper.getMainLooper())
            .post(FeedListTask(4, feedList, interestModelResponse))
    }
}
