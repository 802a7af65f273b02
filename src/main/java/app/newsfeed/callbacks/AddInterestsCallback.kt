/*
 * Receives the results of the interest and user-detail requests made for AddInterestsActivity and
 * passes them back to it. Each loaded result is stored on the activity and triggers
 * refreshContent, so the screen redraws after each of the two, in either order. A failure closes
 * the screen; the no-argument success marks interests as updated in AppState and then closes it.
 */
package app.newsfeed.callbacks

import com.calvetec.newsfeedsdk.activity.AddInterestsActivity
import com.calvetec.newsfeedsdk.apicalls.InterestResponseCallback
import com.calvetec.newsfeedsdk.apicalls.ApiResultListener
import com.calvetec.newsfeedsdk.apicalls.UserDetailsCallback
import app.feed.callbacks.AppState
import app.model.InterestResponseModel
import app.model.FeedUserDetails

class AddInterestsCallback(val activity: AddInterestsActivity) : InterestResponseCallback, ApiResultListener,
    UserDetailsCallback {
    override fun onFailure() {
        activity.finish()
    }

    override fun onSuccess(interestResponseModel: InterestResponseModel) {
        activity.interestModel = interestResponseModel
        activity.refreshContent()
    }

    override fun onSuccess(userDetails: FeedUserDetails) {
        activity.userDetails = userDetails
        activity.refreshContent()
    }

    override fun onSuccess() {
        AppState.interestsUpdated = true
        activity.finish()
    }
}
