package app.seldador.ui

import android.app.Application
import android.view.View
import com.calvetec.newsfeedsdk.R
import com.calvetec.newsfeedsdk.activity.CryptoMainAlertActivity
import newsfeed.NewsFeedRule
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * On a coin's alert page (CoinAlertFragment) the number pad types a target price, "set
 * alert" saves it at the stand-in, and the alerts list that replaces the page shows that coin.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CoinAlertTest {

    @get:Rule
    val feed = NewsFeedRule()

    @Test
    fun targetPriceIsSavedAndListed() {
        // Created but not drawn: the lists' rows need the data bindings, not in the build yet.
        val activity = Robolectric.buildActivity(CryptoMainAlertActivity::class.java).create().start().get()
        // As picking a coin in the alert's coin search does (ItemActionListener mode 1).
        val page = CoinAlertFragment()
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
        feed.await("the alerts list") {
            val shown = activity.supportFragmentManager.findFragmentById(R.id.fl_coin_details)
            shown is AlertListFragment && shown.binding.recyclerView.adapter != null
        }
        val list = activity.supportFragmentManager.findFragmentById(R.id.fl_coin_details) as AlertListFragment
        val coins = (list.binding.recyclerView.adapter as app.feed.AlertAdapter).items
        assertEquals(listOf("bitcoin"), coins.map { it.coinId })
    }
}
