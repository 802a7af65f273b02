/*
 * Sends each feed-setup request through SocketCall and turns the decoded answer into a model for
 * its callback. Each method passes parallel key and value lists, which are empty for every call
 * except the interests one, and supplies a single handler for the answer.
 */
package com.calvetec.newsfeedsdk.apicalls

import app.model.InterestResponseModel
import app.model.InterestStringResponseModel
import app.model.LanguageItem
import app.model.FeedUserDetails
import com.google.gson.reflect.TypeToken

/** The requests the feed view makes to build its tabs. */
class ApiCalls {

    /** The tabs for the user: the given default and pinned keys, in the order the API decides. */
    fun getInterestsAppWiseEncrypted(apiUrl: String, interests: String, callback: InterestsCallback) {
        // The interests string goes under the single key interests, and the model's list is copied
        // into a new ArrayList before it reaches the callback.
        SocketCall.send(apiUrl, listOf("interests"), listOf(interests), { answer ->
            val model = SocketCall.payload(answer, InterestStringResponseModel::class.java)
            callback.onSuccess(ArrayList(model.interestList))
        })
    }

    fun getLanguagesEncrypted(apiUrl: String, callback: LanguagesCallback) {
        // A missing response array is read as [], so the callback gets an empty list.
        SocketCall.send(apiUrl, emptyList(), emptyList(), { answer ->
            val list: ArrayList<LanguageItem> = SocketCall.gson.fromJson(
                answer.optJSONArray("response")?.toString() ?: "[]",
                object : TypeToken<ArrayList<LanguageItem>>() {}.type
            )
            callback.onSuccess(list)
        })
    }

    fun getUserDetailsEncrypted(apiUrl: String, callback: UserDetailsCallback) {
        SocketCall.send(apiUrl, emptyList(), emptyList(), { answer ->
            callback.onSuccess(SocketCall.payload(answer, FeedUserDetails::class.java))
        })
    }

    fun getInterestsEncrypted(apiUrl: String, callback: InterestResponseCallback) {
        SocketCall.send(apiUrl, emptyList(), emptyList(), { answer ->
            callback.onSuccess(SocketCall.payload(answer, InterestResponseModel::class.java))
        })
    }
}
