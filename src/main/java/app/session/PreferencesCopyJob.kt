/*
 * Reads the current DataStore snapshot once and passes it, converted with toPreferences, to
 * writePreferences.
 */
package app.session

import kotlinx.coroutines.flow.first

suspend fun PreferenceStore.PreferencesCopyJob() {
    val preferences = this.dataStore.data.first()
    PreferenceStore.writePreferences(this, preferences.toPreferences())
}
