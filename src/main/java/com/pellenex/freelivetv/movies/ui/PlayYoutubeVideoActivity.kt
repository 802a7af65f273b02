/*
 * Plays a YouTube post in a YouTubePlayerView found in a layout that onCreate inflates by hand.
 * onCreate sets full-screen window flags, binds the player and reads the post and start second
 * from the intent. It then adds a player listener and a full-screen listener, both given this
 * activity. onDestroy releases the player.
 */
package com.pellenex.freelivetv.movies.ui

import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBindings
import app.home.ActivityPlayerListener
import app.home.AdsActivityHolder
import app.home.NotificationHelper
import appopen.Item
import com.pellenex.freelivetv.movies.models.Posts
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

class PlayYoutubeVideoActivity : AppCompatActivity() {
    lateinit var binding: Item
    private val logTag = "PlayYoutubeVideoActivit"
    lateinit var post: Posts
    var startSeconds = 0f

    /**
     * Back only leaves full screen; super is not called, so this handler never finishes the
     * activity.
     */
    override fun onBackPressed() {
        (binding.playerView as YouTubePlayerView).exitFullScreen()
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        val view = layoutInflater.inflate(2131558467, null, false)
        val playerView = ViewBindings.findChildViewById(view, 2131363884) as YouTubePlayerView?
        if (playerView == null) {
            // A missing player view fails at once, naming the resource of its ID.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363884))
        }
        binding = Item(view as RelativeLayout, false, playerView, 13)
        setContentView(
            binding.root as RelativeLayout
        )
        // newPictureInPictureParams is called only on API level 26 (O) and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationHelper.newPictureInPictureParams()
        }
        // post and startSeconds are set before the listeners that receive this activity are added.
        // SEC falls back to 0 seconds, while a missing POST makes !! throw.
        post = intent.getParcelableExtra("POST")!!
        startSeconds = intent.getFloatExtra("SEC", 0.0f)

        (binding.playerView as YouTubePlayerView).addYouTubePlayerListener(
            ActivityPlayerListener(
                this, 2
            )
        )
        (binding.playerView as YouTubePlayerView).addFullScreenListener(AdsActivityHolder(this, 2))
    }

    override fun onDestroy() {
        super.onDestroy()
        (binding.playerView as YouTubePlayerView).release()
    }
}
