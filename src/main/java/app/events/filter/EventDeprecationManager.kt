/*
 * Loads a per-event deprecation table from the fetched app settings, then drops deprecated events
 * from outgoing event lists. loadDeprecatedEvents parses the settings JSON into a set of
 * deprecated event names and a list of per-event deprecated parameter entries, then turns
 * filtering on. filterDeprecatedEvents does nothing until that flag is set. Both methods return
 * early when CrashShield reports the object as crashing, and both hand Throwables to CrashShield.
 */
package app.events.filter

import com.facebook.FacebookSdk
import com.facebook.appevents.AppEvent
import com.facebook.internal.FetchedAppSettingsManager
import com.facebook.internal.Utility

import crashshield.CrashShield

import java.util.ArrayList
import java.util.HashSet

import org.json.JSONObject

internal object EventDeprecationManager {
  private val deprecatedEvents = ArrayList<DeprecatedParamEntry>()
  private val deprecatedEventNames = HashSet<String>()
  private var filterEnabled = false

  @Synchronized
  fun loadDeprecatedEvents() {
    if (CrashShield.isObjectCrashing(this)) {
      return
    }

    try {
      val settings = FetchedAppSettingsManager.queryAppSettings(FacebookSdk.getApplicationId(), false)
      if (settings == null) {
        return
      }
      val eventDeprecationConfigurations = settings.restrictiveDataSetting

      // Null or empty settings leave the earlier state and the flag untouched. Expected shape, for
      // example {"e1":{"is_deprecated_event":true},"e2":{"deprecated_param":["p"]}}: e1 goes into
      // the name set, and e2 gets an entry listing p.
      if ((eventDeprecationConfigurations?.length ?: 0) > 0) {
        val json = JSONObject(eventDeprecationConfigurations)
        deprecatedEvents.clear()

        val events = json.keys()
        while (events.hasNext()) {
          val key = events.next()
          val eventInfo = json.getJSONObject(key) ?: continue

          if (eventInfo.optBoolean("is_deprecated_event")) {
            deprecatedEventNames.add(key)
          } else {
            val deprecatedParamsJson = eventInfo.optJSONArray("deprecated_param")
            val deprecatedParams = ArrayList<String>()
            // An event with no deprecated_param array still gets an entry, with an empty parameter
            // list.
            val deprecatedParamEntry = DeprecatedParamEntry()
            deprecatedParamEntry.eventName = key
            deprecatedParamEntry.deprecateParamNames = deprecatedParams
            if (deprecatedParamsJson != null) {
              deprecatedParamEntry.deprecateParamNames = Utility.convertJSONArrayToList(deprecatedParamsJson)
            }
            deprecatedEvents.add(deprecatedParamEntry)
          }
        }
        filterEnabled = true
      }
    } catch (e: Exception) {
      // malformed settings are ignored
    } catch (throwable: Throwable) {
      // Only Throwables that are not Exceptions reach here. JSON and other exceptions are
      // swallowed by the catch above, which ends the load before filterEnabled is set.
      CrashShield.handleThrowable(this, throwable)
    }
  }

  @JvmStatic
  fun filterDeprecatedEvents(events: ArrayList<AppEvent>) {
    if (CrashShield.isObjectCrashing(EventDeprecationManager::class.java)) {
      return
    }
    try {
      if (!filterEnabled) {
        return
      }
      // Removing through the iterator avoids a ConcurrentModificationException. Matching is by
      // event name only.
      val it = events.iterator()
      while (it.hasNext()) {
        if (deprecatedEventNames.contains(it.next().name)) {
          it.remove()
        }
      }
    } catch (t: Throwable) {
      CrashShield.handleThrowable(EventDeprecationManager::class.java, t)
    }
  }
}
