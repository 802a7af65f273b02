package com.calvetec.newsfeedsdk.apicalls

/** The user's state at the API (/api/v4/update-user), as the location picker sets it. */
class ApiUpdateUser {
    fun updateUserState(state: String, listener: ApiResultListener) {
        SocketCall.send("/api/v4/update-user", listOf("state"), listOf(state), { listener.onSuccess() }, { listener.onFailure() })
    }
}
