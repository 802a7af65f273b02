/*
 * Reacts to the Twitch game screen's LiveData by mode. Mode 0 shows a retry alert on network
 * errors, and mode 1 calls the view model's postResult. Mode 2 fills the screen from the first
 * game-details item and loads its channel into an embedded Twitch player in a WebView. Any other
 * mode shows a message string as a toast. All shared state lives on the activity: the observer
 * writes the stream id, description, related streams and vote counts into its fields and drives
 * its binding, handler and adapter.
 */
package app.games

import android.util.Log
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.Toast
import androidx.lifecycle.Observer
import app.alerts.AlerterFactory
import app.auth.ErrorType
import app.player.PlayerTimeoutTask
import com.pellenex.freelivetv.movies.R
import com.pellenex.freelivetv.movies.models.game.gameDetails.GameDetailsItem
import com.pellenex.freelivetv.movies.ui.gameStream.TwitchGameActivity
import retrofit2.Response
import java.util.ArrayList

class TwitchGameObserver(val activity : TwitchGameActivity, val mode: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {

        when(mode) {
            0 -> {
                val errorType = value as ErrorType?
                if (errorType == ErrorType.NETWORK) {
                    // No alert is raised once the player is ready, so a network error after
                    // playback starts shows nothing.
                    if (!activity.isPlayerReady) {
                        val alerter = AlerterFactory.create(activity).alerter
                        alerter.setTitle(R.string.alerter_error_title)
                        alerter.setText(R.string.alerter_retry_text)
                        alerter.setBackgroundColorRes(R.color.alerter_error)

                        // The click, show and hide handlers come from TwitchGameClickListener and
                        // TwitchGameTaskListener, chosen by the mode numbers 3, 1 and 2.
                        val clickListener = TwitchGameClickListener(activity, 3)
                        alerter.setOnClickListener(clickListener)

                        alerter.setDuration(10000L)
                        val showListener = TwitchGameTaskListener<Any?>(activity, 1)
                        alerter.setOnShowListener(showListener)


                        alerter.setDuration(10000L)
                        val hideListener = TwitchGameTaskListener<Any?>(activity, 2)
                        alerter.setOnHideListener(hideListener)
                        alerter.show()
                    }
                }

            }
            1 -> {
                val response = value as Response<*>?
                val viewModel = activity.ytGameViewModel
                viewModel.postResult()
            }
            2 -> {
                val list = value as ArrayList<GameDetailsItem>
                activity.gameDetailsList = list
                // An empty details list leaves the screen unchanged, and only the first item is
                // ever used.
                if (activity.gameDetailsList.isNotEmpty()) {
                    Log.d("XYZ__90: ", activity.gameDetailsList.toString())
                    activity.gameStreamId = activity.gameDetailsList[0].streamId
                    // gamePosterLink holds the post's description text, which nameText shows
                    // below.
                    activity.gamePosterLink = activity.gameDetailsList[0].postContent.description

                    activity.binding.dividerTop.text = activity.gameDetailsList[0].gameName
                    // nameText becomes visible only for a non-empty description, though its text
                    // is set again at the end of this branch in every case.
                    if (activity.gamePosterLink.isNotEmpty()) {
                        activity.binding.nameText.visibility = View.VISIBLE
                        activity.binding.nameText.text = activity.gamePosterLink
                    }

                    if (!activity.gameStreamId.isNullOrEmpty()) {
                        // The timeout task runs on mHandler youtubeTimeout milliseconds later, and
                        // it is posted only when there is a stream id.
                        activity.mHandler.postDelayed(PlayerTimeoutTask(activity, 20), activity.youtubeTimeout.toLong())
                    }
                    val twitchLink = activity.gameDetailsList[0].postContent.platformVideoLink
                    // the channel name follows the 22-character channel URL prefix
                    val vid = twitchLink.substring(22)
                    // The Twitch embedded player requires a parent parameter that names the
                    // embedding host.
                    val url = "https://player.twitch.tv/?channel=$vid&parent=localhost"

                    val webView = activity.findViewById<View>(2131363802) as WebView
                    // JavaScript must be enabled for the embedded player page to run.
                    webView.settings.javaScriptEnabled = true
                    webView.settings.useWideViewPort = true
                    webView.settings.loadWithOverviewMode = true
                    webView.settings.setDefaultZoom(WebSettings.ZoomDensity.FAR)
                    webView.webChromeClient = WebChromeClient()
                    // A desktop Chrome user agent replaces the WebView's default one.
                    webView.settings.userAgentString = "Mozilla/5.0 (X11; Linux x86_64) " +
                            "AppleWebKit/537.36 (KHTML, like Gecko) Chrome/37.0.2049.0 Safari/537.36";
                    webView.loadUrl(url)
                    // Related streams are appended, so a second details emission adds to the
                    // streams already listed.
                    activity.relatedStreamList.addAll(activity.gameDetailsList[0]. relatedStreams)
                    if (activity.relatedStreamList.isEmpty()) {
                        // INVISIBLE keeps the label's space in the layout, unlike GONE.
                        activity.binding.valueText.visibility =View.INVISIBLE
                    }
                    // The safe call skips the refresh while the adapter has not been created.
                    activity.relatedGamesAdapter?.notifyDataSetChanged()
                    activity.binding.arrowIcon.setImageResource(R.drawable.icon_arrow_up_enabled)
                    // Upvotes are stored in retryCount and downvotes in adRefreshCount, as those
                    // fields stand.
                    activity.retryCount = activity.gameDetailsList[0].upvotesCount
                    activity.adRefreshCount = activity.gameDetailsList[0].downvotesCount
                    activity.binding.nameText.text = activity.gameDetailsList[0].postContent.description
                }
            }
            else -> {
                val message = value as String
                // The message is stored in currentStreamId. The 401 text is kept but not toasted,
                // and an empty string shows nothing.
                activity.currentStreamId = message
                if (message.isNotEmpty()) {
                    if (activity.currentStreamId ==  "Unauthorized request") {
                        // unauthorized requests are not shown to the user
                    } else {
                        Toast.makeText(activity, activity.currentStreamId, Toast.LENGTH_LONG).show()
                    }
                }
            }
        }
    }
}

// The screen's binding keeps its title view (dividerTop) as a plain View.
private var View.text: CharSequence?
    get() = (this as android.widget.TextView).text
    set(value) {
        (this as android.widget.TextView).text = value
    }
