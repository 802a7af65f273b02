/*
 * Applies live-data updates to YtGameActivity2, and the integer type sets how each value is cast
 * and used. Type 0 answers a new response by calling the view model's postResult. Type 1 fills the
 * screen from the first game-details entry and starts the player. Type 2 shows error text. Any
 * other type raises a retry alert on network errors. A value of the wrong type throws
 * ClassCastException, and a null where !! is used throws NullPointerException.
 */
package app.games

import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import app.alerts.AlerterFactory
import app.auth.ErrorType
import app.callbacks3.AlertView
import app.player.PlayerTimeoutTask
import com.pellenex.freelivetv.movies.R
import com.pellenex.freelivetv.movies.ui.gameStream.YtGameActivity2
import retrofit2.Response

internal class YtGameObserver(
    var activity: YtGameActivity2,
    private val type: Int
) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        when (type) {
            0 -> {
                val result = it as Response<*>
                // The response is not read here, because postResult reads it again from the view
                // model's own live data.
                activity.ytGameViewModel.postResult()
            }
            1 -> {
                val safeResponse = it as ArrayList<*>?
                activity.gameDetailsResponseList = safeResponse!!
                // The screen is filled only when gameDetails has an entry, and only element 0 of
                // it is used.
                if (!activity.gameDetails.isEmpty()) {
                    Log.d("XYZ__90: ", activity.gameDetails.toString())

                    activity.gameStreamId =
                        activity.gameDetails.get(0).streamId
                    activity.gameName =
                        activity.gameDetails.get(0).postContent.description
                    activity.customTabUrl =
                        activity.gameDetails.get(0).postContent.platformVideoLink
                    activity.binding.spinner.text =
                        activity.gameDetails
                            .get(0).gameName
                    activity.binding.titleView.text = activity.gameName
                    // The delayed PlayerTimeoutTask is posted only for a non-empty stream id,
                    // adRefreshTimeout milliseconds from now.
                    if (activity.gameStreamId != null && activity.gameStreamId!!.isNotEmpty()) {
                        activity.mHandler.postDelayed(
                            PlayerTimeoutTask(activity, 21),
                            activity.adRefreshTimeout
                        )
                    }
                    // addAll appends to relatedStreamList, so existing entries stay. The hint view
                    // is hidden only if the list is still empty afterwards.
                    activity.relatedStreamList.addAll(activity.gameDetails.get(0).relatedStreams)
                    if (activity.relatedStreamList.isEmpty()) activity.binding.hintView.visibility =
                        View.INVISIBLE
                    activity.streamAdapter.notifyDataSetChanged()
                    // The logo follows gamePlatform: "twitch" and "youtube" get their own logos,
                    // and any other value gets plush_icon.
                    if (activity.gamePlatform.equals("twitch")) {
                        activity.binding.searchButton
                            .setImageResource(R.drawable.t_logo)
                    } else if (activity.gamePlatform.equals("youtube")) {
                        activity.binding.searchButton
                            .setImageResource(R.drawable.logo_youtube)
                    } else {
                        activity.binding.searchButton
                            .setImageResource(R.drawable.plush_icon)
                    }
                    activity.likeCount =
                        activity.gameDetails.get(0).upvotesCount
                    activity.dislikeCount =
                        activity.gameDetails.get(0).downvotesCount
                    activity.binding.titleView.text =
                        activity.gameDetails.get(0).postContent.description
                    // The player is set up last, after the stream id, name, link and vote counts
                    // are stored on the activity.
                    activity.setupYouTubePlayer()
                }
            }
            2 -> {
                val error = it as String?
                activity.videoUrl = error!!
                // An empty string, which postResult sends from its catch block, shows nothing.
                if (activity.videoUrl.isNotEmpty()) {
                    if (activity.videoUrl == "Unauthorized request") {
                        // unauthorized errors only touch the view model, no toast is shown
                        activity.ytGameViewModel
                    } else {
                        Toast.makeText(activity, activity.videoUrl, Toast.LENGTH_LONG).show()
                    }
                }
            }
            else -> {
                val errorType = it as ErrorType?
                if (errorType == ErrorType.NETWORK && !activity.pendingFlag3) {
                    val r = AlerterFactory.create(activity)
                    r.setErrorTitle()
                    r.setRetryText()
                    r.setAlertColor()
                    (r.alert as AlertView?)?.setOnClickListener(YtGameClickListener(activity, 5))
                    r.setAlertDuration(10000L)
                    (r.alert as AlertView?)?.setOnShowListener(YtGameCallback<Any?>(activity, 0))
                    r.setAlertDuration(10000L)
                    (r.alert as AlertView?)?.setOnHideListener(YtGameCallback<Any?>(activity, 1))
                    r.postToUi()
                }
            }
        }
    }
}
