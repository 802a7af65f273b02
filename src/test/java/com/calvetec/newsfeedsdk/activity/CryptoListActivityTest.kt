package com.calvetec.newsfeedsdk.activity

import actions.AppAction
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import app.podcast.AppConfig
import com.calvetec.newsfeedsdk.encryption.AuthSocket
import newsfeed.NewsFeedServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Job 72: a crypto list (CryptoListActivity, as a crypto card opens it) asks the stand-in for its
 * coins and puts them in its list, followed by the loading row; its title names the list's kind.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CryptoListActivityTest {

    @Before
    fun startServer() {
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
        await("the handshake") { ready }
    }

    @After
    fun stopServer() {
        NewsFeedServer.stop()
    }

    private fun await(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            shadowOf(Looper.getMainLooper()).idle()
            if (System.currentTimeMillis() > end) throw AssertionError("no answer for $what")
            Thread.sleep(20)
        }
    }

    @Test
    fun listShowsTheCoinsOfItsKind() {
        val intent = Intent(RuntimeEnvironment.getApplication(), CryptoListActivity::class.java)
            .putExtra("interest", "crypto_gainers").putExtra("order", "alphabetical")
        // Created but not drawn: the rows' data bindings are not in the build yet.
        val activity = Robolectric.buildActivity(CryptoListActivity::class.java, intent).create().get()
        assertEquals("Gainers", activity.binding!!.titleText.text.toString())

        await("the coins") { activity.adapter != null }
        val coins = activity.adapter!!.items
        assertEquals(listOf("bitcoin", "ethereum", "solana", "cardano", "dogecoin", null), coins.map { it.coinId })
        assertEquals("load_more", coins.last().category)
        assertEquals(1, activity.page)
    }
}
