package com.calvetec.newsfeedsdk.apicalls

import app.model.GaldeTecResponse

/** The answer of the blocked publishers' request. */
interface GaldeTecApiCallback {
    fun onSuccess(response: GaldeTecResponse)

    companion object {
        /** Asks for the publishers the user blocked, for the screen that unblocks them. */
        @JvmStatic
        fun request(apiUrl: String, callback: GaldeTecApiCallback) {
            SocketCall.send(apiUrl, emptyList(), emptyList(), { answer ->
                callback.onSuccess(SocketCall.payload(answer, GaldeTecResponse::class.java))
            })
        }
    }
}
