package com.calvetec.newsfeedsdk.apicalls

import app.model.Interest
import app.model.LanguageItem
import java.util.Locale

/**
 * The user's feed settings at the API (/api/v4/update-user): the interests and languages the
 * feeds are made of, and whether cricket notifications come. An empty list leaves that setting as
 * it was.
 */
class UserApi {

    fun updateUserPersonalizationEncrypted(
        apiUrl: String, interests: List<Interest>, languages: List<LanguageItem>, listener: ApiResultListener?,
    ) {
        val keys = ArrayList<String>()
        val values = ArrayList<String>()
        if (interests.isNotEmpty()) {
            keys.add("interests")
            values.add(interests.mapNotNull { it.keyId }.joinToString(","))
        }
        if (languages.isNotEmpty()) {
            keys.add("languages")
            values.add(languages.joinToString(",") { it.id.lowercase(Locale.getDefault()) })
        }
        SocketCall.send(apiUrl, keys, values, { listener?.onSuccess() }, { listener?.onFailure() })
    }

    fun updateCricketNotificationEncrypt(apiUrl: String, enabled: Boolean) {
        SocketCall.send(apiUrl, listOf("cricket_notification"), listOf(enabled.toString()), {})
    }
}
