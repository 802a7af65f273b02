package com.calvetec.newsfeedsdk.apicalls

import I.ImpressionRecord
import android.content.SharedPreferences
import com.google.gson.reflect.TypeToken

/**
 * Keeps the impressions of what the feeds showed until PostImpressionsApi sends them: each record
 * once per screen (by its unique id), in the "postImpressions" preferences; and counts a live
 * cricket event's impression at once.
 */
class ImpressionApi {

    fun storeImpression(
        impressionPrefs: SharedPreferences?,
        idPrefs: SharedPreferences?,
        batch: ArrayList<ImpressionRecord>?,
        ids: HashMap<String, Boolean>?,
        record: ImpressionRecord,
    ) {
        val id = record.uniqueId ?: return
        if (ids?.containsKey(id) == true) return
        if (idPrefs?.contains(id) == true) return
        ids?.put(id, true)
        batch?.add(record)
        idPrefs?.edit()?.putBoolean(id, true)?.apply()
        impressionPrefs ?: return
        val stored = read(impressionPrefs)
        stored.add(record)
        impressionPrefs.edit().putString(KEY, SocketCall.gson.toJson(stored)).apply()
    }

    /** A live cricket event was shown. */
    fun addCricketPostImpression(eventId: String) {
        SocketCall.send("/api/v4/post-impressions", listOf("event_id"), listOf(eventId), {})
    }

    companion object {
        const val KEY = "impressions"

        @JvmStatic
        fun read(prefs: SharedPreferences): ArrayList<ImpressionRecord> =
            SocketCall.gson.fromJson(
                prefs.getString(KEY, "[]"), object : TypeToken<ArrayList<ImpressionRecord>>() {}.type
            ) ?: ArrayList()
    }
}
