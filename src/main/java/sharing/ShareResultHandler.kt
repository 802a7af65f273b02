package sharing

import android.app.Activity
import android.content.Intent
import com.google.firebase.dynamiclinks.ShortDynamicLink
import com.pellenex.freelivetv.movies.R
import com.pellenex.freelivetv.movies.models.music.Playlists
import com.pellenex.freelivetv.movies.models.music.Tracks
import ui.music.PlaylistAdapter
import ui.music.TrackListAdapter

/**
 * Gets the short link a share built and passes it on by kind: 1 shares a playlist (item: its
 * adapter, owner: the playlist), 2 a track (item: its adapter, owner: the track); any other kind
 * hands the result to owner, a one-argument function.
 */
class ShareResultHandler(val kind: Int, val item: Any?, val owner: Any?) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(result: Any?): Any? {
        when (kind) {
            1 -> share((item as PlaylistAdapter).activity, (owner as Playlists).playlist_name, result)
            2 -> share((item as TrackListAdapter).activity, (owner as Tracks).track_name, result)
            else -> return (owner as (Any?) -> Any?).invoke(result)
        }
        return Unit
    }

    /** Offers "Watch <title> for free on <link>" to the apps that share text. */
    private fun share(activity: Activity, title: String, result: Any?) {
        val link = (result as ShortDynamicLink).shortLink
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(
            Intent.EXTRA_TEXT,
            activity.getString(R.string.isShareAppEnabled) + " " + title + " " + activity.getString(R.string.for_free_on) + " " + link
        )
        activity.startActivity(Intent.createChooser(intent, "Share with"))
    }
}
