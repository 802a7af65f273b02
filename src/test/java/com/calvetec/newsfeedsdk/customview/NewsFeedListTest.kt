package com.calvetec.newsfeedsdk.customview

import android.app.Application
import android.content.Context
import android.content.Intent
import app.feed.callbacks.FeedCache
import app.podcast.AppConfig
import app.seldador.ui.FeedFragment
import com.calvetec.newsfeedsdk.apicalls.ApiCalls
import com.pellenex.freelivetv.movies.AppDriver
import com.pellenex.freelivetv.movies.ui.newsfeed.NewsFeedActivity
import listeners.InterestsResponseListener
import newsfeed.NewsFeedRule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job 65: the news tab's NewsFeedList (in its host NewsFeedActivity) builds its interest tabs from
 * the stand-in's interests, one page each. (The pages' post cards bind through the news-feed
 * data-binding mapper, which is not in the build yet: the test stops before a page draws them.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NewsFeedListTest {

    @get:Rule
    val feed = NewsFeedRule()

    private val driver = AppDriver()

    @After
    fun close() = driver.close()

    @Test
    fun showsTheInterestTabsWithAPageEach() {
        feed.app.getSharedPreferences(AppConfig.PREFS, Context.MODE_PRIVATE).edit()
            .putBoolean("privacy_accepted", true).commit()
        // The SDK's start keeps the offered interests by key once it has its token (CallbackHandler).
        ApiCalls().getInterestsEncrypted("/api/v4/get-interests", InterestsResponseListener())
        feed.await("get-interests") { FeedCache.interestCache.isNotEmpty() }
        val host = feed.themed(NewsFeedActivity::class.java).create().get()
        val list = driver.views(host.window.decorView).filterIsInstance<NewsFeedList>().single()

        feed.await("the tabs") { list.viewPager?.adapter != null }
        val tabs = list.katAdapter!!.items.map { it.label }
        assertEquals(listOf("For You", "Near You", "Cricket", "Technology", "Business", "Entertainment"), tabs.take(6))
        assertEquals(tabs.size, list.fragments.size)
        assertEquals("for_you", (list.fragments[0] as FeedFragment).arguments?.getString("SELECTED_INTEREST"))
    }
}
