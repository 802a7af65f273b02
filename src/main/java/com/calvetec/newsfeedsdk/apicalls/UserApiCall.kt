package com.calvetec.newsfeedsdk.apicalls

/**
 * The install's user at the API (/api/v4/update-user): the ids the host gave and the token the API
 * issued, sent once the token came.
 */
class UserApiCall {

    fun createOrUpdateUserEncrypted(apiUrl: String, userId: String?, appId: String?, token: String?) {
        val keys = ArrayList<String>()
        val values = ArrayList<String>()
        userId?.let { keys.add("user_id"); values.add(it) }
        appId?.let { keys.add("app_id"); values.add(it) }
        token?.let { keys.add("token"); values.add(it) }
        SocketCall.send(apiUrl, keys, values, {})
    }
}
