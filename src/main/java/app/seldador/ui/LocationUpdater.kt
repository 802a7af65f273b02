/*
 * Copies a location's longitude and latitude into the FeedFragment fields. Whatever kind is,
 * location must not be null, because the !! throws otherwise.
 */
package app.seldador.ui

import android.location.Location

class LocationUpdater(
    val target: FeedFragment,
    val kind: Int,
) {
    fun onSuccess(location: Location?): Unit = with(target) {
        when (kind) {
            0 -> {
                longitude = location!!.longitude
                latitude = location.latitude
            }

            else -> {
                longitude = location!!.longitude
                latitude = location.latitude
            }
        }
    }
}
