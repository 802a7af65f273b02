package com.calvetec.newsfeedsdk.activity

import actions.AppAction
import android.app.Application
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.feed.FeedClickHandler
import app.podcast.AppConfig
import com.calvetec.newsfeedsdk.R
import com.calvetec.newsfeedsdk.apicalls.FeedsApi
import com.calvetec.newsfeedsdk.apicalls.FeedsResponseListener
import com.calvetec.newsfeedsdk.encryption.AuthSocket
import com.calvetec.newsfeedsdk.model.feeds.Card
import com.calvetec.newsfeedsdk.model.feeds.FeedsResponse
import newsfeed.NewsFeedServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Job 69: a card's publisher row opens PublisherPageActivity with that publisher's posts, and its
 * follow button follows the publisher at the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PublisherPageActivityTest {

    @Before
    fun handshake() {
        val port = NewsFeedServer.start(0)
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences(AppConfig.PREFS, Context.MODE_PRIVATE).edit()
            .putString("newsfeed_base_url", "http://127.0.0.1:$port/").commit()
        var ready = false
        AuthSocket.getInstance().init(app, "test-api-key", object : AppAction {
            override fun onReady() {
                ready = true
            }
        })
        await { ready }
    }

    @After
    fun stopServer() {
        NewsFeedServer.stop()
    }

    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            shadowOf(Looper.getMainLooper()).idle()
            if (System.currentTimeMillis() > end) throw AssertionError("no answer from the stand-in")
            Thread.sleep(20)
        }
    }

    private fun firstPage(): ArrayList<Card> {
        var page: FeedsResponse? = null
        FeedsApi().getFeedsEncrypted("/api/v4/get-feeds", "in", null, "en", 0, 0L, false, object : FeedsResponseListener {
            override fun onSuccess(feedsResponse: FeedsResponse, url: String, time: Long) {
                page = feedsResponse
            }
        })
        await { page != null }
        return ArrayList(page!!.cards)
    }

    @Test
    fun publisherRowOpensItsPageWhoseButtonFollows() {
        val cards = firstPage()
        val publisher = cards[0].items[0].publisherId!!
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).apply {
            get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        }.setup().get()
        val row = View(host)
        Card.setPublisherListener(row, cards[0].items[0], 0, FeedClickHandler(cards, "for_you", null))

        row.performClick()

        val intent = shadowOf(host).nextStartedActivity
        assertEquals(PublisherPageActivity::class.java.name, intent.component!!.className)
        // Created and resumed but not drawn: the cards bind through the news-feed data-binding mapper.
        val page = Robolectric.buildActivity(PublisherPageActivity::class.java, intent).apply {
            get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        }.create().start().resume().get()
        val list = page.findViewById<RecyclerView>(R.id.recyclerView)
        await { (list.adapter?.itemCount ?: 0) > 0 }
        assertTrue((list.adapter as FeedClickHandler).cards.all { it.items[0].publisherId == publisher })
        val follow = page.findViewById<TextView>(R.id.titleView)
        assertEquals("Follow", follow.text.toString())

        follow.performClick()

        assertEquals("Following", follow.text.toString())
        await { firstPage().first { it.items[0].publisherId == publisher }.items[0].isFollowingPublisher }
    }
}
