package com.calvetec.newsfeedsdk.activity

import android.app.Application
import android.content.Intent
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.seldador.ui.CricketPWAFragment
import app.seldador.ui.FeedFragment
import newsfeed.NewsFeedRule
import newsfeed.NewsFeedServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The cricket tabs screen, opened as HomeActivity's cricket card opens it, asks the
 * stand-in for its tabs and makes a page of each (the feed of a tab's interest, or its web page),
 * opened at the tab of the interest asked for.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PWACricketTabsActivityTest {

    @get:Rule
    val feed = NewsFeedRule()

    private val intent = Intent().setClassName(RuntimeEnvironment.getApplication(), PWACricketTabsActivity::class.java.name)
        .putExtra("interest", "Cricket")

    @Test
    fun tabsArriveAsPagesOpenedAtTheInterest() {
        // Created but not drawn: the tab rows bind through the news-feed data-binding mapper,
        // which is not in the build yet.
        val activity = feed.themed(PWACricketTabsActivity::class.java, intent).create().start().resume().get()

        feed.await("the tabs") { activity.fragments.isNotEmpty() }
        assertEquals(listOf(FeedFragment::class.java, CricketPWAFragment::class.java, CricketPWAFragment::class.java),
            activity.fragments.map { it!!.javaClass })
        assertEquals("http://127.0.0.1:${feed.port}/pwa/cricket?filename=schedule", (activity.fragments[2] as CricketPWAFragment).link)
        val pager = activity.binding.pager as ViewPager2
        assertEquals(3, pager.adapter!!.itemCount)
        assertEquals(0, pager.currentItem)
        assertEquals(View.GONE, activity.findViewById<View>(com.calvetec.newsfeedsdk.R.id.progress_bar).visibility)
    }

    @Test
    fun backLeavesWhenTheTabsDoNotCome() {
        NewsFeedServer.stop()
        val activity = feed.themed(PWACricketTabsActivity::class.java, intent).create().start().resume().get()

        activity.onBackPressed()

        assertTrue(activity.isFinishing)
    }
}
