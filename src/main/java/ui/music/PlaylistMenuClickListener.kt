package ui.music

import linkservice.putParameters
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.widget.PopupMenu
import android.widget.Toast
import sharing.ShareResultHandler
import com.pellenex.freelivetv.movies.models.music.Playlists

class PlaylistMenuClickListener(val adapter: PlaylistArtistAdapter,val playlist: Playlists) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        val activity=adapter.activity
        // item is asserted non-null, so a null item throws before any branch runs.
        when (item!!.itemId) {
            R.id.action_fav -> {
                Toast.makeText(activity,"fav", Toast.LENGTH_SHORT).show()
            }
            R.id.action_share -> {
                var dynamicLinks=  FirebaseDynamicLinks.getInstance()
                val linkBuilder = dynamicLinks.createDynamicLink()
                linkBuilder.setLink(Uri.parse("https://www.streaming.example/movie/"+playlist.playlist_id))
                linkBuilder.setDomainUriPrefix("https://links.streaming.example")
                val androidParams = Bundle()
                androidParams.putString("apn", "com.example.app")
                val params = Bundle()
                params.putAll(androidParams)
                // efr is merged into the same bundle as apn, so both reach putParameters in a
                // single call.
                val linkOptions = Bundle()
                linkOptions.putInt("efr", 1)
                params.putAll(linkOptions)
                linkBuilder.putParameters(params)
                val shortLinkTask = linkBuilder.buildShortDynamicLink()
                val shareResultHandler = ShareResultHandler(1,adapter,playlist)
                shortLinkTask.addOnSuccessListener(ForwardingSuccessListener(shareResultHandler, 27))
                    .addOnFailureListener(ForwardingSuccessListener(adapter, 28))
            }
        }
        // Returns false for every item, including the ones handled above.
        return false

    }
}
