package app.newsfeed.callbacks

import android.content.pm.ActivityInfo
import android.view.OrientationEventListener
import com.calvetec.newsfeedsdk.activity.CryptoCoinDetailsActivity

/**
 * After the coin page was forced to landscape (full-screen chart): once the device itself is held
 * in landscape, the page follows the sensor again, so turning it back to portrait leaves the full
 * screen.
 */
class OrientationChangeListener(private val activity: CryptoCoinDetailsActivity) :
    OrientationEventListener(activity) {

    override fun onOrientationChanged(orientation: Int) {
        if (orientation == ORIENTATION_UNKNOWN) return
        val landscape = orientation in 60..120 || orientation in 240..300
        if (landscape) {
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
            disable()
        }
    }
}
