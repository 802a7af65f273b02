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
import android.widget.EditText
import im.delight.android.webview.AdvancedWebView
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
 * Job 79: the feed's web search page sends a search to Google in its web view, tells the API and
 * keeps it as the newest recent search.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WebActivityTest {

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
    fun searchOpensTheEnginePageAndIsKept() {
        val page = Robolectric.buildActivity(WebActivity::class.java).apply {
            get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        }.setup().get()
        page.findViewById<EditText>(R.id.hintView).setText("cricket scores")

        page.findViewById<View>(R.id.frameLayout).performClick()

        val web = page.findViewById<AdvancedWebView>(R.id.webContainer)
        assertEquals(View.VISIBLE, web.visibility)
        assertEquals("https://www.google.com/search?q=cricket scores", shadowOf(web).lastLoadedUrl)
        assertEquals("cricket scores", page.searchHistory[0].query)
        await { NewsFeedServer.actions().any { it.get("query").asString == "cricket scores" } }
    }
}
