/*
 * Hosts a tabbed cricket screen whose pages are kept by pager position in the shared fragments
 * list. onCreate checks that four required views are present, builds the binding, and starts a
 * cricket-tabs request. That request gets a CricketTabsCallback holding this activity, the
 * "interest" and "link" extras and three Ref holders it can read and change. onBackPressed uses
 * the fragments list to choose between default back, web history back, or finishing. The static
 * scrollToTab posts a delayed PwaTabRunnable with a mode code and selects the tab in
 * CricketTabsState. The static loadMatchingFragment loads cached PWA fragments whose filename
 * matches a card's link.
 */
package com.calvetec.newsfeedsdk.activity

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import bindings.ActivityPwaCricketTabsBinding
import app.feed.callbacks.FeedCache
import app.newsfeed.callbacks.CricketTabsCallback
import app.newsfeed.callbacks.PwaTabRunnable
import com.calvetec.newsfeedsdk.R
import com.calvetec.newsfeedsdk.apicalls.CricketTabsApi
import com.calvetec.newsfeedsdk.model.feeds.FeedItem
import app.seldador.ui.CricketPWAFragment
import app.seldador.ui.FeedFragment
import im.delight.android.webview.AdvancedWebView
import kotlin.jvm.internal.Ref
import app.feed.CricketTabsState

class PWACricketTabsActivity : AppCompatActivity() {
    lateinit var binding: ActivityPwaCricketTabsBinding
    /**
     * Indexed by pager position; onBackPressed expects each entry to be a FeedFragment or a
     * CricketPWAFragment.
     */
    val fragments = ArrayList<Any?>()
    companion object {
        const val DEFAULT_POSITION = 0

        @JvmStatic
        fun scrollToTab(activity: PWACricketTabsActivity, cricketTabsState: CricketTabsState?, position: Int) {
            try {
                // Picks one of four mode codes from the tab count and from whether position is
                // ahead of currentIndex. With currentIndex 2 and 5 tabs, position 3 gives 0 and
                // position 4 gives 1, since 5 > 5 fails; position 1 gives 2 and position 0 gives
                // 3, since -1 > -1 fails.
                if (cricketTabsState!!.currentIndex <= position) {
                    if (cricketTabsState.tabs.size > position + 1) {
                        Handler(Looper.getMainLooper()).postDelayed(PwaTabRunnable(activity, position, 0), 200)
                    }
                    else {
                        Handler(Looper.getMainLooper()).postDelayed(PwaTabRunnable(activity, position, 1), 200)
                    }
                } else {
                    if (position - 1 > -1) {
                        Handler(Looper.getMainLooper()).postDelayed(PwaTabRunnable(activity, position, 2), 200)
                    }
                    else {
                        Handler(Looper.getMainLooper()).postDelayed(PwaTabRunnable(activity, position, 3), 200)
                    }
                }
                // select runs at once, while the runnable runs 200 ms later. A null state makes !!
                // throw, which the catch swallows, so nothing is posted or selected.
                cricketTabsState.select(position)
            } catch (_: Exception) {
            }
        }

        @JvmStatic
        fun loadMatchingFragment(activity: PWACricketTabsActivity, card: FeedItem) {
            // A null link counts as empty, so only links that contain "filename" are matched.
            if ((card.pwaLink ?: "").contains("filename")) {
                // Every cached fragment is checked and each match loads its url, not only the
                // first. A cached value that is not a CricketPWAFragment throws a
                // ClassCastException here, outside any catch.
                FeedCache.pwaFragments.values.forEach { i ->
                    if ((i as CricketPWAFragment).filename == (Uri.parse(card.pwaLink)
                            .getQueryParameter("filename") ?: "")
                    ) {
                        (i.binding.loader as LinearLayout).visibility = View.GONE
                        (i.binding.webView as AdvancedWebView).loadUrl(i.url)
                        // Stores the loaded web view under the fragment's link.
                        FeedCache.webViews[i.link] = i.binding.webView as AdvancedWebView
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_pwa_cricket_tabs, null, false)
        // Id reported when a required child view is missing from the layout
        var missingId = R.id.back_button
        val backButton = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.back_button)
        if (backButton != null) {
            missingId = R.id.progress_bar
            val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progress_bar)
            if (progressBar != null) {
                missingId = R.id.tabs_list
                val tabsList = ViewBindings.findChildViewById<RecyclerView>(view, R.id.tabs_list)
                if (tabsList != null) {
                    missingId = R.id.pager
                    val pager = ViewBindings.findChildViewById<ViewPager2>(view, R.id.pager)
                    if (pager != null) {
                        binding = ActivityPwaCricketTabsBinding(view as LinearLayout, backButton, progressBar, tabsList, pager, 1)
                        setContentView(binding.root as LinearLayout)
                        // The holders start as null tabs, a count of 0 and a selected tab of -1;
                        // the callback gets them so it can share these mutable values.
                        val tabs = Ref.ObjectRef<Any?>()
                        (binding.backButton as AppCompatImageView).setOnClickListener {
                            onBackPressed()
                        }
                        val interest = intent.getStringExtra("interest")?:""
                        val link = intent.getStringExtra("link")?:""
                        val pwaCount = Ref.IntRef()
                        val selectedTab = Ref.IntRef()
                        selectedTab.element = -1
                        // The request is only started here; the screen's later setup is done by
                        // the callback.
                        CricketTabsApi().getCricketTabsEncrypted("/api/v4/get-cricket-tabs", CricketTabsCallback(this, interest, link, pwaCount, selectedTab, tabs))
                        return
                    }
                }
            }
        }
        // The message names the first missing view in the order back button, progress bar, tabs
        // list, pager.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * A FeedFragment page uses the default back. A PWA page steps back through its web history,
     * then finishes the activity once none is left. With no fragment yet at that position it uses
     * the default back. Any other exception makes back do nothing.
     */
    override fun onBackPressed() {
        try {
            val position = (binding.pager as ViewPager2).currentItem
            // For example, with two fragments and the pager on position 3, the index check fails
            // and the default back runs.
            if (position !in fragments.indices || fragments[position] is FeedFragment) {
                super.onBackPressed()
            }
            else {
                // The fragment's host activity is this one, so finishing it closes the whole
                // tabbed screen.
                if (((fragments[position] as CricketPWAFragment).binding.webView as AdvancedWebView).canGoBack()) {
                    ((fragments[position] as CricketPWAFragment).binding.webView as AdvancedWebView).goBack()
                }
                else {
                    (fragments[position] as CricketPWAFragment).requireActivity().finish()
                }
            }
        } catch (_: Exception) {
        }
    }

}
