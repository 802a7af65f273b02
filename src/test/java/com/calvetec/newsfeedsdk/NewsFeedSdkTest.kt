package com.calvetec.newsfeedsdk

import actions.AppAction
import android.app.Application
import android.content.Context
import android.os.Looper
import app.feed.callbacks.AppState
import app.podcast.AppConfig
import com.calvetec.newsfeedsdk.apicalls.ApiCalls
import com.calvetec.newsfeedsdk.apicalls.FeedsApi
import com.calvetec.newsfeedsdk.apicalls.FeedsResponseListener
import com.calvetec.newsfeedsdk.apicalls.InterestsCallback
import com.calvetec.newsfeedsdk.apicalls.LanguagesCallback
import com.calvetec.newsfeedsdk.encryption.AuthSocket
import com.calvetec.newsfeedsdk.model.feeds.FeedsResponse
import newsfeed.NewsFeedServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The news-feed SDK's own request path against the stand-in server (stubs/newsfeed): the
 * handshake of AuthSocket.init, then sealed requests through ApiCalls / FeedsApi and their answers
 * on the main thread (jobs 65 and 68: the feed view's languages, tabs and first page of posts).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NewsFeedSdkTest {

    companion object {
        private var port = 0

        @BeforeClass
        @JvmStatic
        fun startServer() {
            port = NewsFeedServer.start(0)
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            NewsFeedServer.stop()
        }
    }

    @Before
    fun handshake() {
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences(AppConfig.PREFS, Context.MODE_PRIVATE).edit()
            .putString("newsfeed_base_url", "http://127.0.0.1:$port/").commit()
        var ready = false
        AuthSocket.getInstance().init(app, "test-api-key", object : AppAction {
            override fun onReady() {
                ready = true
            }
        })
        await("the handshake") { ready && AuthSocket.getInstance().isAuthenticated }
    }

    /** Runs the main looper until done() holds (the answers come from OkHttp's threads). */
    private fun await(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            shadowOf(Looper.getMainLooper()).idle()
            if (System.currentTimeMillis() > end) throw AssertionError("no answer for $what")
            Thread.sleep(20)
        }
    }

    @Test
    fun languagesComeFromTheStandIn() {
        var languages: List<Any?>? = null
        ApiCalls().getLanguagesEncrypted("/api/v4/get-languages", object : LanguagesCallback {
            override fun onSuccess(languageResponseModel: MutableList<out Any?>) {
                languages = languageResponseModel
            }
        })
        await("get-languages") { languages != null }
        assertEquals(5, languages!!.size)
    }

    @Test
    fun tabsKeepTheFixedKeysFirst() {
        var tabs: List<String>? = null
        ApiCalls().getInterestsAppWiseEncrypted("/api/v4/get-interests-appwise", "for_you,near_you", object : InterestsCallback {
            override fun onSuccess(interestList: ArrayList<String>) {
                tabs = interestList
            }
        })
        await("get-interests-appwise") { tabs != null }
        assertTrue(tabs!!.isNotEmpty())
        assertEquals("for_you", tabs!!.first())
    }

    @Test
    fun firstFeedPageHasCards() {
        var page: FeedsResponse? = null
        var path = ""
        FeedsApi().getFeedsEncrypted("/api/v4/get-feeds", "in", null, "en", 1, 0L, false, object : FeedsResponseListener {
            override fun onSuccess(feedsResponse: FeedsResponse, url: String, time: Long) {
                path = url
                page = feedsResponse
            }
        })
        await("get-feeds") { page != null }
        assertEquals("/api/v4/get-feeds", path)
        assertTrue(page!!.cards.isNotEmpty())
        assertTrue(AppState.context != null)
    }
}
