package com.calvetec.newsfeedsdk.apicalls

import android.content.Context

/** Sends the stored impressions (see ImpressionApi) and forgets them once the API took them. */
class PostImpressionsApi {

    fun addPostImpressionsEncrypted(apiUrl: String, context: Context) {
        val prefs = context.getSharedPreferences("postImpressions", Context.MODE_PRIVATE)
        val stored = ImpressionApi.read(prefs)
        if (stored.isEmpty()) return
        val json = SocketCall.gson.toJson(stored)
        SocketCall.send(apiUrl, listOf("impressions_list"), listOf(json), {
            // Only what was sent is dropped; impressions stored meanwhile stay for the next upload.
            val now = ImpressionApi.read(prefs)
            now.removeAll(stored.toSet())
            prefs.edit().putString(ImpressionApi.KEY, SocketCall.gson.toJson(now)).apply()
        })
    }

    /** Drops the stored impressions (the install's user changed). */
    fun clearImpressions(context: Context) {
        context.getSharedPreferences("postImpressions", Context.MODE_PRIVATE).edit().remove(ImpressionApi.KEY).apply()
    }
}
