package fallback

import com.google.firebase.crashlytics.internal.settings.Settings.FeatureFlagData
import com.google.firebase.crashlytics.internal.settings.Settings.SessionData
import org.json.JSONObject
import settings.Settings
import settings.SettingsTransform
import timing.TimeProvider

/**
 * Settings for a settings JSON of an unknown version: the JSON is not read; reports are collected
 * with the default limits, and the settings expire after an hour.
 */
class FallbackTransform(private val version: Int) : SettingsTransform {
    override fun buildFromJson(timeProvider: TimeProvider, json: JSONObject): Settings =
        Settings(timeProvider.currentTimeMillis + 3_600_000L, SessionData(8, 4), FeatureFlagData(true, false, false),
            version, 3600, 10.0, 1.2, 60)
}
