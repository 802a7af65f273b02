package com.calvetec.newsfeedsdk.apicalls

import com.calvetec.newsfeedsdk.model.feeds.FeedItem
import com.google.gson.annotations.SerializedName
import org.json.JSONObject

/** The cricket requests: the tabs of the cricket screen, and the schedule (its live matches). */
class CricketTabsApi {

    /** The tabs, in order: a feed interest (key_id) or a web page (pwa_link), titled by value. */
    data class TabsResponse(
        @SerializedName("tabs")
        var tabs: List<FeedItem> = ArrayList(),
    )

    /** Told the tabs when they arrive. */
    interface TabsListener {
        fun onSuccess(response: TabsResponse)
    }

    fun getCricketTabsEncrypted(apiUrl: String, callback: TabsListener) {
        SocketCall.send(apiUrl, emptyList(), emptyList(), { answer ->
            callback.onSuccess(SocketCall.payload(answer, TabsResponse::class.java))
        })
    }

    /** Told the schedule's answer (the matches of the type asked for, with their scores). */
    interface ScheduleListener {
        fun onSuccess(response: JSONObject)
    }

    fun getCricketScheduleEncrypt(apiUrl: String, type: String, callback: ScheduleListener, page: Int) {
        SocketCall.send(apiUrl, listOf("type", "page"), listOf(type, page.toString()), { answer ->
            callback.onSuccess(answer.optJSONObject("response") ?: JSONObject())
        })
    }
}
