/*
 * Sets or removes one key in a single DataStore edit, then passes the edited preferences to
 * writePreferences.
 */
package app.session

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit

suspend fun PreferenceStore.EditPreferenceAction(value: Any?, key: Preferences.Key<Any>, store: PreferenceStore) {
    store.dataStore.edit { preferences ->
        if (value != null) {
            preferences[key] = value
        } else {
            preferences.remove(key)
        }
        PreferenceStore.writePreferences(store, preferences)
    }

}
