package app.splash

import android.content.Context
import android.content.Intent
import androidx.lifecycle.Observer
import com.pellenex.freelivetv.movies.models.Series
import com.pellenex.freelivetv.movies.ui.splash.SplashActivity
import com.pellenex.freelivetv.movies.ui.tvdetails.TvDetailsActivityNew
import com.safedk.android.utils.Logger

/**
 * type selects the behaviour. 0 handles the series API response, 1 opens series details for a
 * Series value, and any other value completes user creation.
 */
class SplashObserver(private val activity: SplashActivity, private val type: Int) :
    Observer<Any?> {

    override fun onChanged(it: Any?) {
        when (type) {
            0 -> {
                val apiViewModel = activity.splashViewModel
                val errorData = apiViewModel.errorData
                try {
                    // A missing response or body lands in the catch, which passes an empty string
                    // to errorData.
                    if (apiViewModel.seriesApiResponse.value!!.isSuccessful) {
                        apiViewModel.pubData.value = apiViewModel.seriesApiResponse.value!!.body()!!
                    } else {
                        // Known codes get fixed messages. Any other code is included in the text;
                        // for example, 404 gives "Error fetching data 404".
                        when (apiViewModel.seriesApiResponse.value!!.code()) {
                            401 -> {
                                errorData.value = "Unauthorized request"
                            }
                            400 -> {
                                errorData.value = "Bad Request"
                            }
                            500 -> {
                                errorData.value = "Internal Error"
                            }
                            else -> {
                                errorData.value = "Error fetching data " + apiViewModel.seriesApiResponse.value!!.code()
                            }
                        }
                    }
                } catch (e: Exception) {
                    errorData.value = ""
                }
            }
            1 -> {
                // The emitted value must be a Series. Any other type throws ClassCastException.
                activity.seriesResponse = it as Series
                activity.seriesResponse.let {
                    val intent = Intent(activity, TvDetailsActivityNew::class.java)
                    intent.putExtra("series_id", activity.seriesResponse.series_id)
                    intent.putExtra("series_poster_url", activity.seriesResponse.posterUrl)
                    intent.putExtra("series_thumbnail_url", activity.seriesResponse.largeThumbnail)
                    intent.putExtra("series_platform", activity.seriesResponse.platform)
                    intent.putExtra("series_title", activity.seriesResponse.title)
                    intent.putExtra("SERIES", activity.seriesResponse)
                    intent.putExtra("IS_FROM_DEEPLINK", true)
                    startActivityWithLog(activity, intent)
                    activity.finish()
                }
                // This flag is cleared after every Series value, once the details screen has been
                // started.
                activity.isNavigationAllowed = false
            }
            else -> {
                // The flag is set before loadNextScreen, so that call already sees the response as
                // received.
                activity.createUserResponseReceived = true
                activity.loadNextScreen()
            }
        }
    }

    companion object {
        // Logs the call and starts the activity; a null intent is ignored
        @JvmStatic
        fun startActivityWithLog(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }
}
