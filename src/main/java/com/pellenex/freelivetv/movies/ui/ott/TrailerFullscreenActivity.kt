/*
 * Plays a trailer full screen in a player view. onCreate inflates the layout, throws if any listed
 * child view is missing, and wraps the views it keeps in a binding object. It then copies the
 * trailer id, URL and start time from the launching intent into public fields. Next it attaches a
 * player listener, hooks the player view to the activity lifecycle, and wires three click targets
 * to one listener class. Each listener, including the player listener, is given the activity
 * itself, distinguished only by the integer passed with it.
 */
package com.pellenex.freelivetv.movies.ui.ott

import app.home.ActivityPlayerListener
import app.ott.TrailerClickListener
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.google.android.exoplayer2.T_2
import com.google.firebase.messaging.s_2
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

class TrailerFullscreenActivity : AppCompatActivity() {

    lateinit var binding: s_2
    val logTag = "TrailerFullAct"

    /**
     * These hold their defaults until onCreate copies the intent extras into them.
     */
    var currentTrailerId: String = ""
    var currentTrailerUrl: String = ""
    var currentTime: Float = 0f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // bind the layout, failing on the first missing view
        val rootView = layoutInflater.inflate(2131558448, null, false)
        // Some views are found only to prove they exist and their results are not kept; a missing
        // one throws with its resource name at startup.
        ViewBindings.findChildViewById<ImageView>(rootView, 2131362094)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(2131362094))
        val closeButton = ViewBindings.findChildViewById<ImageView>(rootView, 2131362546)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(2131362546))
        val backLayout = ViewBindings.findChildViewById<RelativeLayout>(rootView, 2131363656)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(2131363656))
        ViewBindings.findChildViewById<ImageView>(rootView, 2131363657)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(2131363657))
        ViewBindings.findChildViewById<RelativeLayout>(rootView, 2131363823)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(2131363823))
        val controlsView = ViewBindings.findChildViewById<View>(rootView, 2131363886)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(2131363886))
        // The raw controls view is handed to T_2.bindPlayerControls, and the object returned by
        // that call goes into the binding.
        val controls = T_2.bindPlayerControls(controlsView)
        val playerView = ViewBindings.findChildViewById<YouTubePlayerView>(rootView, 2131363884)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(2131363884))
        // The cast assumes the inflated root is a ConstraintLayout; any other root type throws
        // ClassCastException.
        val rootLayout = rootView as ConstraintLayout
        binding = s_2(rootLayout, closeButton, backLayout, controls, playerView, 24)
        setContentView(rootLayout)

        // get args
        currentTrailerId = intent.getStringExtra("current_trailer_id")!!
        // getStringExtra returns null for an absent key, so the !! makes both the id and the URL
        // extras required and ends onCreate with an exception if either is missing.
        currentTrailerUrl = intent.getStringExtra("current_trailer_url")!!
        // Unlike the two strings, a missing time is not an error: it reads as 0f.
        currentTime = intent.getFloatExtra("current_time", 0f)

        (binding.g as YouTubePlayerView).addYouTubePlayerListener(ActivityPlayerListener(this, 8))

        // Registering the player view as a lifecycle observer lets it receive this activity's
        // lifecycle events, after the player listener above is attached.
        lifecycle.addObserver(binding.g as YouTubePlayerView)

        // listeners
        (binding.d as RelativeLayout).setOnClickListener(TrailerClickListener(this, 2))
        (binding.c as ImageView).setOnClickListener(TrailerClickListener(this, 0))
        ((binding.f as T_2).c as LinearLayout).setOnClickListener(TrailerClickListener(this, 1))

    }

    companion object {
        private const val defaultIndex = 0
    }
}
