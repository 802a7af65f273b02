package com.calvetec.newsfeedsdk.activity

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.feed.callbacks.FeedCache
import app.newsfeed.callbacks.SettingsButtonEnabler
import app.newsfeed.callbacks.SettingsClickListener
import com.calvetec.newsfeedsdk.R
import com.calvetec.newsfeedsdk.service.StickyNotificationService
import com.google.firebase.analytics.FirebaseAnalytics
import review.ReviewManager

/**
 * The feed's settings: the sticky notification (show it, or close it) and cricket score
 * notifications (on or off, sent to /api/v4/update-user).
 */
class SettingsActivity : AppCompatActivity() {

    /** The screen's views. */
    class Binding(@JvmField val root: View) {
        @JvmField
        val backButton: View = root.findViewById(R.id.backButton)

        /** Shows the sticky notification. */
        @JvmField
        val thumbnailImage: ImageView = root.findViewById(R.id.thumbnailImage)

        /** Closes the sticky notification. */
        @JvmField
        val titleText: TextView = root.findViewById(R.id.titleText)

        /** Cricket notifications: the start icon when on, the pause icon when off. */
        @JvmField
        val avatarImage: ImageView = root.findViewById(R.id.avatarImage)
    }

    var binding: Binding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_feed_settings, null, false)
        val binding = Binding(view)
        this.binding = binding
        setContentView(view)
        binding.backButton.setOnClickListener(SettingsClickListener(this, 0))
        binding.titleText.setOnClickListener(SettingsClickListener(this, 1))
        binding.avatarImage.setOnClickListener(SettingsClickListener(this, 2))
        binding.avatarImage.setImageResource(if (FeedCache.cricketEnabled) R.drawable.ic_start else R.drawable.ic_pause_iconn)
        binding.thumbnailImage.setOnClickListener { showStickyNotification() }
    }

    /** Starts the sticky notification unless it runs; the button waits 2 s before the next tap. */
    private fun showStickyNotification() {
        val binding = binding ?: return
        binding.thumbnailImage.isEnabled = false
        if (!ReviewManager.isServiceRunning(this, StickyNotificationService::class.java)) {
            logEvent("SettingsChange", "Action", "Show notification")
            ReviewManager.startStickyService(this)
        }
        Handler(Looper.getMainLooper()).postDelayed(SettingsButtonEnabler(this, 0), 2000L)
    }

    fun logEvent(event: String, key: String, value: String) {
        val bundle = Bundle()
        bundle.putString(key, value)
        FirebaseAnalytics.getInstance(this).logEvent(event, bundle)
    }
}
