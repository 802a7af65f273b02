/*
 * Loads an episode's URL in a web view from a layout that onCreate binds by hand. onCreate checks
 * that the web view and progress bar exist, then reads the episode from the intent. Before
 * loading, it gives the web view a weak and a direct reference to this activity, a request code,
 * this activity as progress listener, and desktop mode. Each progress update the web view reports
 * then schedules a PlayerTimeoutTask.
 */
package com.pellenex.freelivetv.movies.ui

import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBindings
import app.binding.WebViewBinding
import app.player.PlayerTimeoutTask
import app.prefs.PageLoadListener
import app.prefs.ProgressUpdateInterface
import com.pellenex.freelivetv.movies.helpers.MyAdvancedWebView
import com.pellenex.freelivetv.movies.models.Episode
import java.lang.ref.WeakReference

class PlayEpisodeActivity : AppCompatActivity(), ProgressUpdateInterface, PageLoadListener {
    lateinit var episode: Episode
    private val logTag = "PlayMovieActivity"
    lateinit var binding: WebViewBinding

    override fun onProgressUpdate(videoUrl: String?) {
        // Each call makes a new Handler on the calling thread's looper and queues its own task 500
        // ms later. Nothing here removes tasks queued by earlier updates.
        Handler().postDelayed(PlayerTimeoutTask(this, 4), 500)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(2131558466, null, false)
        // missingId holds the ID currently being looked up, so the exception at the end names
        // whichever view was absent.
        var missingId = 2131361982
        val webView = ViewBindings.findChildViewById(view, 2131361982) as MyAdvancedWebView?
        if (webView != null) {
            missingId = 2131363312
            if (ViewBindings.findChildViewById(view, 2131363312) as ProgressBar? != null) {
                val root = view as RelativeLayout
                binding = WebViewBinding(root, webView)
                setContentView(
                    root
                )
                // A missing EPISODE extra makes !! throw before anything is loaded.
                episode = intent.getParcelableExtra("EPISODE")!!
                Log.e(
                    logTag, "onCreate: " + episode.episode_url
                )
                binding.webView.activityRef = WeakReference(this)
                binding.webView.activity = this
                binding.webView.requestCode = 51426
                binding.webView.setProgressUpdateInterface(this)
                binding.webView.setDesktopMode(true)
                binding.webView.loadUrl(episode.episode_url)
                return
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    companion object {
        private const val zeroValue = 0
    }
}
