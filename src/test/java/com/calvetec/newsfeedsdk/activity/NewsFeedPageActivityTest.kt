package com.calvetec.newsfeedsdk.activity

import actions.AppAction
import android.app.Application
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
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
 * Job 66: a feed card opens NewsFeedPageActivity with that post, whose like button likes it
 * at the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NewsFeedPageActivityTest {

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
    fun cardOpensItsPostWhoseLikeButtonLikesIt() {
        val cards = firstPage()
        val post = cards[0].items[0]
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).apply {
            get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        }.setup().get()

        FeedClickHandler(cards, "for_you", null).onItemClick(0, View(host))

        val intent = shadowOf(host).nextStartedActivity
        assertEquals(NewsFeedPageActivity::class.java.name, intent.component!!.className)
        assertEquals(post.postId, intent.getStringExtra("post_id"))
        val page = Robolectric.buildActivity(NewsFeedPageActivity::class.java, intent).apply {
            get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        }.setup().get()
        assertEquals(post.content!!.title, page.findViewById<TextView>(R.id.titleView).text.toString())
        val likes = post.reactionsCount!!.likeCount!!
        await { page.feedPost?.post != null }

        page.findViewById<View>(R.id.likeButton).performClick()

        assertEquals("${likes + 1} Likes  & 0 Comments", page.findViewById<TextView>(R.id.likeCount).text.toString())
        await { firstPage().first { it.items[0].postId == post.postId }.items[0].reacted.equals("like", true) }
    }
}
