package settings

import org.json.JSONObject
import timing.TimeProvider

/** Builds Crashlytics settings from the settings JSON of one settings version. */
interface SettingsTransform {
    fun buildFromJson(timeProvider: TimeProvider, json: JSONObject): Settings
}
