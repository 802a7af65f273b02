package app.callbacks2

import android.app.Activity
import android.location.Location
import app.podcast.AppConfig
import kotlin.jvm.internal.Lambda

/**
 * The last-known-location answer of the news-feed SDK (LocationUtils' BackgroundTask, case 13 of
 * MultiActionCallback), standing alone so that the SDK's location helper does not tie
 * MultiActionCallback's screens to it. Same constructor and case id.
 */
class LastLocationCallback(
    @JvmField val target: Any?,
    @JvmField val caseId: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        return when (caseId) {
            13 -> {
                // A known location is passed on. A null one triggers the request path at most once
                // while AppConfig.locationRequested stays true.
                val location: Location? = p1 as Location?
                if (location != null) {
                    com.calvetec.newsfeedsdk.utils.LocationUtils.updateLocation(location.latitude, location.longitude)
                } else {
                    if (!AppConfig.locationRequested) {
                        // The flag is set before the call, so a second null location will not
                        // repeat it, even if the call throws. Only this path needs target to be an
                        // Activity.
                        AppConfig.locationRequested = true
                        com.calvetec.newsfeedsdk.utils.LocationUtils.requestLocationSettings(target as Activity)
                    }
                }
                Unit
            }
            else -> Unit
        }
    }
}
