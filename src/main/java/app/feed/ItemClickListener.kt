package app.feed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.GenresAdapter
import app.adapters.HomePageAdapter
import com.pellenex.freelivetv.movies.models.Category
import com.pellenex.freelivetv.movies.models.Episode
import com.pellenex.freelivetv.movies.models.game.gamesViewAll.latestGames.LatestStreamViewAllItem
import com.pellenex.freelivetv.movies.models.game.gamesViewAll.specificGame.SpecificGameViewAllItem
import com.pellenex.freelivetv.movies.ui.PlayEpisodeActivity
import com.pellenex.freelivetv.movies.ui.gameStream.TwitchGameActivity
import com.pellenex.freelivetv.movies.ui.gameStream.ViewAllLatestGamesActivity
import com.pellenex.freelivetv.movies.ui.gameStream.YtGameActivity2
import com.pellenex.freelivetv.movies.ui.postsbycategory.PostsByCategoryActivity

/**
 * A click of the lists and alerts, chosen by kind; item and owner are what that kind acts on.
 * 10, 13, 15, 23: the retry of a screen's network alert (item: the screen), which loads the screen
 * again. 14, 16: a game stream of the "view all" lists (item: the stream, owner: its adapter).
 * 18: back to the top of the home list (item: its layout manager). 24: a category (owner) of the
 * categories list. 25: an episode (owner) of a season. 28, 29: "view all" of the home tab's game
 * rows (item: the home adapter).
 */
class ItemClickListener(val kind: Int, val item: Any?, val owner: Any?) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            10, 13, 15, 23 -> (item as Activity).recreate()
            14 -> {
                val stream = item as LatestStreamViewAllItem
                openStream(view!!.context, stream.streamId, stream.streamPosterLink, stream.platform)
            }
            16 -> {
                val stream = item as SpecificGameViewAllItem
                openStream(view!!.context, stream.streamId, stream.streamPosterLink, stream.platform)
            }
            18 -> (item as LinearLayoutManager).scrollToPosition(0)
            24 -> {
                val adapter = item as GenresAdapter
                val context = adapter.context ?: view!!.context
                context.startActivity(Intent(context, PostsByCategoryActivity::class.java).putExtra("CATEGORY", owner as Category))
            }
            25 -> {
                val context = view!!.context
                context.startActivity(Intent(context, PlayEpisodeActivity::class.java).putExtra("EPISODE", owner as Episode))
            }
            28, 29 -> {
                val activity = (item as HomePageAdapter).activity
                activity.startActivity(Intent(activity, ViewAllLatestGamesActivity::class.java))
            }
        }
    }

    /** A YouTube stream opens in YtGameActivity2, any other in TwitchGameActivity. */
    private fun openStream(context: Context, streamId: String, poster: String, platform: String) {
        val screen = if (platform == "youtube") YtGameActivity2::class.java else TwitchGameActivity::class.java
        val intent = Intent(context, screen)
        intent.putExtra("game_stream_id", streamId)
        intent.putExtra("game_poster", poster)
        intent.putExtra("game_platform", platform)
        context.startActivity(intent)
    }
}
