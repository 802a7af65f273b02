package push

import android.os.Bundle
import org.json.JSONArray
import org.json.JSONException

/**
 * The notification keys of a push message ("gcm.n.*"), read from its data bundle. A key may also come with the
 * prefix "gcm.notification." in place of "gcm.n.".
 */
class PushParams(@JvmField val data: Bundle) {

    fun getString(key: String): String? = data.getString(key) ?: data.getString(key.replace("gcm.n.", "gcm.notification."))

    fun getBoolean(key: String): Boolean {
        val value = getString(key) ?: return false
        return value == "1" || value.toBoolean()
    }

    fun getInteger(key: String): Int? = getString(key)?.toIntOrNull()

    /** The string resource name that localises the key's text ("<key>_loc_key"). */
    fun getLocalizationKey(key: String): String? = getString(key + "_loc_key")

    /** The format arguments of the localised text ("<key>_loc_args", a JSON array). */
    fun getLocalizationArgs(key: String): Array<Any?>? {
        val array = getJsonArray(key + "_loc_args") ?: return null
        return Array(array.length()) { array.opt(it) }
    }

    fun getVibrateTimings(): LongArray? {
        val array = getJsonArray("gcm.n.vibrate_timings") ?: return null
        return try {
            LongArray(array.length()) { array.getLong(it) }
        } catch (e: JSONException) {
            null
        }
    }

    /** The LED colour (as a colour int) and its on and off times in ms. */
    fun getLightSettings(): IntArray? {
        val array = getJsonArray("gcm.n.light_settings") ?: return null
        return try {
            if (array.length() != 3) null
            else intArrayOf(android.graphics.Color.parseColor(array.getString(0)), array.getInt(1), array.getInt(2))
        } catch (e: Exception) {
            null
        }
    }

    fun getEventTime(): Long? = getString("gcm.n.event_time")?.toLongOrNull()

    private fun getJsonArray(key: String): JSONArray? {
        val text = getString(key) ?: return null
        return try {
            JSONArray(text)
        } catch (e: JSONException) {
            null
        }
    }
}
