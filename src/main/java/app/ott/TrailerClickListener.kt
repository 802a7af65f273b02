/*
 * Handles clicks for the trailer screen, with the action fixed at construction selecting the
 * behaviour. Action 0 goes back, 1 opens the activity's currentTrailerUrl in a custom tab pinned
 * to one browser package, and any other value hides one binding view and shows the player view.
 * The companion launcher logs every call and does nothing for a null URI.
 */
package app.ott

import android.content.Context
import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import com.pellenex.freelivetv.movies.R
import com.pellenex.freelivetv.movies.ui.ott.TrailerFullscreenActivity
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import com.safedk.android.utils.Logger

class TrailerClickListener(
    val activity: TrailerFullscreenActivity,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                activity.onBackPressed()
            }

            1 -> {
                // Builds a tab with the soft primary toolbar colour, the page title shown, and
                // fade animations both on entry and on exit.
                val customTabsIntent = CustomTabsIntent.Builder()
                customTabsIntent.setToolbarColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.colorPrimarySoft
                    )
                )
                customTabsIntent.setShowTitle(true)
                customTabsIntent.setStartAnimations(
                    activity,
                    android.R.anim.fade_in,
                    android.R.anim.fade_out
                )
                customTabsIntent.setExitAnimations(
                    activity,
                    android.R.anim.fade_in,
                    android.R.anim.fade_out
                )
                val customTabsIntent1 = customTabsIntent.build()
                try {
                    // Pinning the package ties the launch to that browser; any exception from it
                    // is caught below, so the click does not crash the screen.
                    customTabsIntent1.intent.setPackage("com.android.chrome")
                    launchUrlWithLogging(
                        customTabsIntent1,
                        activity,
                        Uri.parse(activity.currentTrailerUrl)
                    )
                }  catch (e: Exception) {
                    // The error is logged under the activity's logTag along with the exception
                    // message, and the stack trace is printed too.
                    var tvTitle = activity.logTag
                    var logMsg = "likeOrDislikeApi: ${e.message}"
                    Log.e(tvTitle, logMsg)
                    e.printStackTrace()
                }
            }

            else -> {
                (activity.binding.d as RelativeLayout).visibility = View.GONE
                (activity.binding.g as YouTubePlayerView).visibility = View.VISIBLE
            }
        }
    }

    companion object {
        /** Logs the call, then opens [uri] in the custom tab unless it is null. */
        @JvmStatic
        fun launchUrlWithLogging(intent: CustomTabsIntent, context: Context, uri: Uri?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/browser/customtabs/CustomTabsIntent;->launchUrl(Landroid/content/Context;Landroid/net/Uri;)V")
            if (uri == null) {
                return
            }
            intent.launchUrl(context, uri)
        }
    }
}
