/*
 * Sends a request with no fields and parses the answer for the callback.
 */
package com.calvetec.newsfeedsdk.apicalls

import app.model.CardListResponse

/** The states the location picker lists (/api/v4/get-states-names). */
class ApiGetStates {
    fun getStateListEncrypted(apiUrl: String, callback: (CardListResponse) -> Unit) {
        // Without a failure handler, a failed call never reaches the callback.
        SocketCall.send(apiUrl, emptyList(), emptyList(), { answer ->
            callback(SocketCall.payload(answer, CardListResponse::class.java))
        })
    }
}
