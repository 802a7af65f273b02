package icons

import com.pellenex.freelivetv.movies.R

/** The icon the app's notifications show in the status bar. */
object NotificationIcons {
    @JvmStatic
    var smallIcon: Int = R.drawable.splash_logo
}
