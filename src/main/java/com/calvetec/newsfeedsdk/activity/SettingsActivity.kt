package com.calvetec.newsfeedsdk.activity

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.feed.callbacks.FeedCache
import app.newsfeed.callbacks.SettingsButtonEnabler
import app.newsfeed.callbacks.SettingsClickListener
import app.seldador.ui.IconPickerFragment
import app.settings.OnScrollListener
import app.tabs.TabSyncHelper
import com.calvetec.newsfeedsdk.R
import com.calvetec.newsfeedsdk.service.StickyNotificationService
import com.google.android.material.tabs.TabLayout
import com.google.firebase.analytics.FirebaseAnalytics
import review.ReviewManager

/**
 * The feed's settings: the sticky notification (show it, or close it), cricket score
 * notifications (on or off, sent to /api/v4/update-user), and the notification icon picker in its
 * tabbed pages.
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

        /** The pages (the notification icon picker) and their tabs. */
        @JvmField
        val tabLayout: TabLayout = root.findViewById(R.id.tabLayout)

        @JvmField
        val pager: ViewPager2 = root.findViewById(R.id.pager)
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
        showPages(binding)
    }

    /** The pages in the pager, one tab each (TabSyncHelper); a tab shows its page, a page selects its tab. */
    private fun showPages(binding: Binding) {
        val pages = OnScrollListener(arrayListOf(getString(R.string.newsfeed_notification_icons)), this)
        binding.pager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = pages.titles.size
            override fun createFragment(position: Int): Fragment = IconPickerFragment()
        }
        binding.pager.registerOnPageChangeCallback(pages)
        val tabs = TabSyncHelper(binding.tabLayout, binding.pager, pages)
        tabs.adapter = binding.pager.adapter
        tabs.populateTabs()
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                binding.pager.currentItem = tab.position
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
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
