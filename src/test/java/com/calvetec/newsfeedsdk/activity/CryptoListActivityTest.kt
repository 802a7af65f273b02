package com.calvetec.newsfeedsdk.activity

import android.app.Application
import android.content.Intent
import newsfeed.NewsFeedRule
import com.pellenex.freelivetv.movies.AppDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * A crypto list (CryptoListActivity, as a crypto card opens it) asks the stand-in for its
 * coins and puts them in its list, followed by the loading row; its title names the list's kind.
 * A tap on a coin opens its details page with the stand-in's name, price and overview.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CryptoListActivityTest {

    @get:Rule
    val feed = NewsFeedRule()

    @Test
    fun listShowsTheCoinsOfItsKind() {
        val intent = Intent(RuntimeEnvironment.getApplication(), CryptoListActivity::class.java)
            .putExtra("interest", "crypto_gainers").putExtra("order", "alphabetical")
        // Created but not drawn: the rows' data bindings are not in the build yet.
        val activity = Robolectric.buildActivity(CryptoListActivity::class.java, intent).create().get()
        assertEquals("Gainers", activity.binding!!.titleText.text.toString())

        feed.await("the coins") { activity.adapter != null }
        val coins = activity.adapter!!.items
        assertEquals(listOf("bitcoin", "ethereum", "solana", "cardano", "dogecoin", null), coins.map { it.coinId })
        assertEquals("load_more", coins.last().category)
        assertEquals(1, activity.page)
    }

    @Test
    fun tappingACoinShowsItsDetailsPage() {
        val driver = AppDriver()
        driver.start(Intent(driver.app, CryptoListActivity::class.java)
            .putExtra("interest", "crypto_gainers").putExtra("order", "alphabetical"))
        assertTrue(driver.waitUntil { "Ethereum" in driver.texts() })

        driver.tap("Ethereum")

        assertTrue(driver.foreground() is CryptoCoinDetailsActivity)
        val description = "Ethereum is a blockchain whose smart contracts run decentralised applications; ether pays for them."
        driver.waitUntil { description in driver.texts() }
        val texts = driver.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("Ethereum", "$2280.75", description)))
    }
}
