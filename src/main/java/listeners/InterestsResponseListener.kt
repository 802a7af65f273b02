package listeners

import app.feed.callbacks.FeedCache
import app.model.InterestResponseModel
import com.calvetec.newsfeedsdk.apicalls.InterestResponseCallback

/** Keeps the interests the API offers in the feed's cache, by key. */
class InterestsResponseListener : InterestResponseCallback {
    override fun onSuccess(interestModelResponse: InterestResponseModel) {
        for (interest in interestModelResponse.interestList) {
            interest.keyId?.let { FeedCache.interestCache[it] = interest }
        }
    }
}
