package com.calvetec.newsfeedsdk.activity

import actions.AppAction
import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.feed.FeedClickHandler
import app.podcast.AppConfig
import com.calvetec.newsfeedsdk.R
import com.calvetec.newsfeedsdk.encryption.AuthSocket
import com.calvetec.newsfeedsdk.model.feeds.HashtagClickListener
import com.google.android.flexbox.FlexboxLayout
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
 * Job 68: a card's hashtag opens FeedsActivity, which shows the stand-in's posts of that topic.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FeedsActivityTest {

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
    fun hashtagOpensTheFeedOfItsTopic() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        val host = controller.setup().get()
        val tags = FlexboxLayout(host)

        HashtagClickListener(tags, "cricket").onClick(tags)

        val intent = shadowOf(host).nextStartedActivity
        assertEquals(FeedsActivity::class.java.name, intent.component!!.className)
        // Created, started and resumed but not shown: the cards' layouts bind through the
        // news-feed data-binding mapper, which is not in the build yet.
        val feeds = Robolectric.buildActivity(FeedsActivity::class.java, intent).apply {
            get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        }.create().start().resume().get()
        val list = feeds.findViewById<RecyclerView>(R.id.recyclerView)
        await { (list.adapter?.itemCount ?: 0) > 0 }
        val cards = (list.adapter as FeedClickHandler).cards
        assertTrue(cards.all { it.items[0].interests!!.contains("cricket") })
    }
}
