/*
 * Turns a settings JSON into a Settings, using a default for each absent key; only
 * settings_version is required, since getInt throws JSONException without it.
 */
package timing

import com.google.firebase.crashlytics.internal.settings.Settings.FeatureFlagData
import com.google.firebase.crashlytics.internal.settings.Settings.SessionData
import org.json.JSONObject
import settings.Settings
import settings.SettingsTransform

/** Settings read from a settings JSON of the known version ("settings_version": 3). */
class VersionedTransform(private val kind: Int) : SettingsTransform {
    override fun buildFromJson(timeProvider: TimeProvider, json: JSONObject): Settings {
        val cacheDuration = json.optInt("cache_duration", 3600)
        // A missing object becomes an empty one, so each opt call below falls back to its default.
        val features = json.optJSONObject("features") ?: JSONObject()
        val session = json.optJSONObject("session") ?: JSONObject()
        // Without expires_at the expiry is now plus the cache duration in milliseconds: with the
        // default 3600 it is now plus 3,600,000.
        val expiresAt = if (json.has("expires_at")) json.getLong("expires_at")
        else timeProvider.currentTimeMillis + cacheDuration * 1000L
        return Settings(
            expiresAt,
            SessionData(session.optInt("max_custom_exception_events", 8), session.optInt("max_complete_sessions_count", 4)),
            FeatureFlagData(features.optBoolean("collect_reports", true), features.optBoolean("collect_anrs", false),
                features.optBoolean("collect_build_ids", false)),
            json.getInt("settings_version"), cacheDuration,
            json.optDouble("on_demand_upload_rate_per_minute", 10.0), json.optDouble("on_demand_backoff_base", 1.2),
            json.optInt("on_demand_backoff_step_duration_seconds", 60)
        )
    }
}
