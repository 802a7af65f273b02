package com.calvetec.newsfeedsdk.customview

import android.app.Application
import android.content.Context
import android.widget.TextView
import app.feed.callbacks.FeedCache
import app.podcast.AppConfig
import app.seldador.ui.ActionClickListenerLocationParts
import app.seldador.ui.FeedFragment
import com.calvetec.newsfeedsdk.apicalls.ApiCalls
import com.calvetec.newsfeedsdk.utils.LocationUtils
import com.pellenex.freelivetv.movies.AppDriver
import com.pellenex.freelivetv.movies.ui.newsfeed.NewsFeedActivity
import listeners.InterestsResponseListener
import newsfeed.NewsFeedRule
import newsfeed.NewsFeedServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The news tab's NewsFeedList (in its host NewsFeedActivity) builds its interest tabs from
 * the stand-in's interests, one page each, and the first page draws the stand-in's posts.
 * The list's location picker lists the stand-in's states; a picked one is kept.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NewsFeedListTest {

    @get:Rule
    val feed = NewsFeedRule()

    private val driver = AppDriver()

    @After
    fun close() = driver.close()

    /** The news tab shown in its host, once the SDK's start kept the offered interests (CallbackHandler). */
    private fun newsList(): Pair<NewsFeedActivity, NewsFeedList> {
        feed.app.getSharedPreferences(AppConfig.PREFS, Context.MODE_PRIVATE).edit()
            .putBoolean("privacy_accepted", true).commit()
        ApiCalls().getInterestsEncrypted("/api/v4/get-interests", InterestsResponseListener())
        feed.await("get-interests") { FeedCache.interestCache.isNotEmpty() }
        val host = feed.themed(NewsFeedActivity::class.java).setup().get()
        return host to driver.views(host.window.decorView).filterIsInstance<NewsFeedList>().single()
    }

    @Test
    fun showsTheInterestTabsWithAPageEach() {
        val (host, list) = newsList()

        feed.await("the tabs") { list.viewPager?.adapter != null }
        val tabs = list.katAdapter!!.items.map { it.label }
        assertEquals(listOf("For You", "Near You", "Podcasts", "Cricket", "Technology", "Business"), tabs.take(6))
        assertEquals(tabs.size, list.fragments.size)
        assertEquals("for_you", (list.fragments[0] as FeedFragment).arguments?.getString("SELECTED_INTEREST"))
        feed.await("a post card") {
            driver.views(host.window.decorView).any { it is TextView && it.text.toString() == "India win the second test by six wickets" }
        }
        // Loaded again (as after a block), the list holds one feed layout, not a second one under the first
        list.refresh()
        feed.await("the tabs again") { list.viewPager?.adapter != null }
        assertEquals(1, list.childCount)
    }

    @Test
    fun locationPickerListsTheStatesAndKeepsThePickedOne() {
        val (_, list) = newsList()

        ActionClickListenerLocationParts(list, 2).onClick(list)
        feed.await("get-states-names") { "Maharashtra" in driver.texts() }
        assertTrue(driver.texts().containsAll(listOf("Location not set", "Karnataka", "Maharashtra", "Tamil Nadu", "Delhi", "West Bengal")))
        driver.tap("Maharashtra")
        driver.tap("#listviewCloseButton")

        feed.await("update-user") { NewsFeedServer.users().any { it.get("state").asString == "Maharashtra" } }
        assertEquals("Maharashtra", LocationUtils.getInstance()!!.getString("location_def"))
    }
}
