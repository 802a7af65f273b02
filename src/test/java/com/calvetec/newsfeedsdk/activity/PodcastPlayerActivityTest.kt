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
import android.content.Intent
import app.feed.callbacks.FeedCache
import app.podcast.PodcastState
import com.calvetec.newsfeedsdk.apicalls.FeedCardsResponse
import com.calvetec.newsfeedsdk.apicalls.PodcastApi
import com.calvetec.newsfeedsdk.apicalls.PodcastResponseListener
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
 * Job 71 (the player): a podcast of a category opens in PodcastPlayerActivity, which loads it into
 * the shared player; its next button moves on to the category's next episode.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PodcastPlayerActivityTest {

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

    @Test
    fun episodeLoadsIntoThePlayerAndNextMovesOn() {
        var page: FeedCardsResponse? = null
        PodcastApi().getPodcastCategoryEncrypted("/api/v4/podcast-category", "technology", "en", 0, object : PodcastResponseListener {
            override fun onSuccess(podcastResponse: FeedCardsResponse, url: String, loadedAt: Long) {
                page = podcastResponse
            }
        })
        await { page != null }
        // As the podcast list keeps them: the category's cards under its key.
        FeedCache.cache["technology"] = ArrayList(page!!.cards)
        val first = page!!.cards[0].items[0]
        val second = page!!.cards[1].items[0]
        val intent = Intent(RuntimeEnvironment.getApplication(), PodcastPlayerActivity::class.java)
            .putExtra("interest", "technology").putExtra("position", 0).putExtra("post_id", first.postId)

        val player = Robolectric.buildActivity(PodcastPlayerActivity::class.java, intent).apply {
            get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        }.setup().get()

        assertEquals(first.content!!.title, player.findViewById<TextView>(R.id.titleView).text.toString())
        assertEquals(first.content!!.url, PodcastState.state.url)
        assertEquals(View.INVISIBLE, player.findViewById<View>(R.id.footer).visibility)

        player.findViewById<View>(R.id.pager).performClick()

        assertEquals(second.content!!.title, player.findViewById<TextView>(R.id.titleView).text.toString())
        assertEquals(second.postId, PodcastState.state.postId)
        assertEquals(1, player.position)
    }
}
