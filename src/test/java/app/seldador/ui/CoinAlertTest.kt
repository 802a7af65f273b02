package app.seldador.ui

import actions.AppAction
import android.app.Application
import android.content.Context
import android.os.Looper
import android.view.View
import app.podcast.AppConfig
import com.calvetec.newsfeedsdk.R
import com.calvetec.newsfeedsdk.activity.CryptoMainAlertActivity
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
 * Job 73: on a coin's alert page (CoinDetailFragment2) the number pad types a target price, "set
 * alert" saves it at the stand-in, and the alerts list that replaces the page shows that coin.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CoinAlertTest {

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
    fun targetPriceIsSavedAndListed() {
        // Created but not drawn: the lists' rows need the data bindings, not in the build yet.
        val activity = Robolectric.buildActivity(CryptoMainAlertActivity::class.java).create().start().get()
        // As picking a coin in the alert's coin search does (ItemActionListener mode 1).
        val page = CoinDetailFragment2()
        page.coinName = "Bitcoin"
        page.coinId = "bitcoin"
        page.currentPrice = 100.0
        activity.supportFragmentManager.beginTransaction().add(R.id.fl_coin_details, page, null)
            .addToBackStack(null).commit()
        activity.supportFragmentManager.executePendingTransactions()

        val pad = page.binding.numPad
        pad.findViewById<View>(R.id.key_1).performClick()
        pad.findViewById<View>(R.id.key_2).performClick()
        pad.findViewById<View>(R.id.key_0).performClick()
        assertEquals("120", page.binding.targetPriceText.text.toString())

        page.binding.actionCard.performClick()
        await("the alerts list") {
            val shown = activity.supportFragmentManager.findFragmentById(R.id.fl_coin_details)
            shown is AlertListFragment && shown.binding.recyclerView.adapter != null
        }
        val list = activity.supportFragmentManager.findFragmentById(R.id.fl_coin_details) as AlertListFragment
        val coins = (list.binding.recyclerView.adapter as app.feed.AlertAdapter).items
        assertEquals(listOf("bitcoin"), coins.map { it.coinId })
    }
}
