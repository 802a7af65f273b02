package app.games2

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.analytics.AnalyticsLogger
import com.pellenex.freelivetv.movies.models.game.gamesScreen.ParticularGameStream
import com.pellenex.freelivetv.movies.models.specialevent.SpecialEventItem
import com.pellenex.freelivetv.movies.ui.gameStream.TwitchGameActivity
import com.pellenex.freelivetv.movies.ui.gameStream.YtGameActivity2
import com.safedk.android.utils.Logger

/**
 * Click handler for a stream card. A type of 0 means item is a ParticularGameStream, and any other
 * type means a SpecialEventItem. A mismatched item throws ClassCastException on click.
 */
class StreamClickListener(
    val item: Any,
    val adapter: GameStreamAdapter,
    val type: Int
) : View.OnClickListener {
    /**
     * Logs an analytics event, then opens the player screen that matches the platform.
     */
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                // GAME ANALYTICS
                val bundle = Bundle()
                // The cast smart-casts item, so the lines below read ParticularGameStream fields
                // directly.
                bundle.putString(
                    "selection_name",
                    (item as ParticularGameStream).gameName
                )

                val eventCategory = "Games"

                bundle.putString("click_type", "Platform")
                bundle.putString("section_clicked", "NA")
                bundle.putString("Platform", item.platform)

                AnalyticsLogger.logEvent(eventCategory, false, bundle)
                // The match is exact and case-sensitive. Only "youtube" opens YtGameActivity2; any
                // other value, including null, opens TwitchGameActivity.
                val isYoutube = item.platform == "youtube"
                if (isYoutube) {
                    val intent2 = Intent(adapter.context, YtGameActivity2::class.java)
                    // Both branches use the same three extra keys, so either player screen reads
                    // them the same way.
                    intent2.putExtra("game_stream_id", item.streamId)
                    intent2.putExtra("game_poster", item.streamPosterLink)
                    intent2.putExtra("game_platform", item.platform)
                    startActivityWithLog(adapter.context, intent2)
                } else {
                    val intent2 = Intent(adapter.context, TwitchGameActivity::class.java)
                    intent2.putExtra("game_stream_id", item.streamId)
                    intent2.putExtra("game_poster", item.streamPosterLink)
                    intent2.putExtra("game_platform", item.platform)
                    startActivityWithLog(adapter.context, intent2)
                }
            }
            else -> {
                // GAME ANALYTICS
                val bundle = Bundle()
                bundle.putString(
                    "selection_name",
                    (item as SpecialEventItem).gameName
                )

                val eventCategory = "Games"

                bundle.putString("click_type", "Platform")
                bundle.putString("section_clicked", "NA")
                bundle.putString("Platform", item.platform)

                // Same event shape as type 0: click_type is always "Platform" and section_clicked
                // is always "NA".
                AnalyticsLogger.logEvent(eventCategory, false, bundle)
                val isYoutube = item.platform == "youtube"
                if (isYoutube) {
                    val intent2 = Intent(adapter.context, YtGameActivity2::class.java)
                    // SpecialEventItem names its id streamID, while ParticularGameStream uses
                    // streamId. Both go under game_stream_id.
                    intent2.putExtra("game_stream_id", item.streamID)
                    intent2.putExtra("game_poster", item.streamPosterLink)
                    intent2.putExtra("game_platform", item.platform)
                    startActivityWithLog(adapter.context, intent2)
                } else {
                    val intent2 = Intent(adapter.context, TwitchGameActivity::class.java)
                    intent2.putExtra("game_stream_id", item.streamID)
                    intent2.putExtra("game_poster", item.streamPosterLink)
                    intent2.putExtra("game_platform", item.platform)
                    startActivityWithLog(adapter.context, intent2)
                }
            }
        }
    }

    companion object {
        // Logs the call and starts the activity; a null intent is ignored
        @JvmStatic
        fun startActivityWithLog(activity: Activity, intent: Intent?) {
            // The call is logged before the null check, so it is logged even when nothing is
            // started.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            activity.startActivity(intent)
        }
    }
}
