/*
 * Plays a movie by loading its URL in the web view of the activity_webview layout. The movie comes
 * from the MOVIE extra. The binding wraps the content root and the web view, which gets a weak
 * reference to this activity before loading.
 */
package com.pellenex.freelivetv.movies.ui

import android.os.Bundle
import android.util.Log
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import app.binding.WebViewBinding
import app.prefs.PageLoadListener
import app.prefs.ProgressUpdateInterface
import com.pellenex.freelivetv.R
import com.pellenex.freelivetv.movies.models.Movie
import java.lang.ref.WeakReference

class PlayMovieActivity : AppCompatActivity(), ProgressUpdateInterface, PageLoadListener {
    private val logTag = "PlayMovieActivity"
    private lateinit var binding: WebViewBinding

    override fun onProgressUpdate(videoUrl: String?) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(
            R.layout.activity_webview
        )
        // A missing MOVIE extra makes !! throw before the binding is built.
        val movie = intent.getParcelableExtra<Movie>("MOVIE")!!
        Log.e(
            logTag, "onCreate: " + movie.movie_url
        )
        // The layout's root and its web view, as PlayEpisodeActivity binds them
        binding = WebViewBinding(findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as RelativeLayout, findViewById(R.id.webView))
        binding.webView.activityRef = WeakReference(this)
        binding.webView.loadUrl(movie.movie_url)
    }
}
