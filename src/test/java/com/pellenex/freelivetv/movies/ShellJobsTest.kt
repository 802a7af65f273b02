package com.pellenex.freelivetv.movies

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pellenex.freelivetv.movies.ui.HomeActivity
import com.pellenex.freelivetv.movies.ui.menu.MenuActivity
import com.pellenex.freelivetv.movies.ui.splash.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.net.ServerSocket

/** The start path's jobs (issue 6), run from the launcher against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class ShellJobsTest {
    private val driver = AppDriver()

    @After
    fun tearDown() = driver.close()

    private fun startAtHome(): HomeActivity {
        driver.startBackend()
        driver.launch()
        assertTrue("the splash opens Home", driver.waitUntil(30000) { driver.foreground() is HomeActivity })
        return driver.foreground() as HomeActivity
    }

    // The page at [page] lists what the stand-in served: a shown list with items
    private fun showsRows(home: HomeActivity, page: Int): Boolean {
        val root = home.adapter.getItem(page).view ?: return false
        return driver.views(root).any { it is RecyclerView && it.isShown && (it.adapter?.itemCount ?: 0) > 0 }
    }

    @Test
    fun startCreatesTheUserAndReachesHomeWithTheStandInsRows() {
        val home = startAtHome()
        // The user request answered with its tokens, and the ip lookup stored the country
        assertNotNull(driver.prefs().getString("TOKEN", null))
        assertEquals("US", driver.prefs().getString("COUNTRYCODE", null))
        assertEquals(0, home.binding.viewPager.currentItem)
        assertTrue("the home page lists the stand-in's rows", driver.waitUntil(30000) { showsRows(home, 0) })
    }

    // Taps the tab bar's entry showing [word]
    private fun tapTab(home: HomeActivity, word: Int) {
        val title = driver.views(home.binding.tabsRecycler).first { it is TextView && it.text == home.getString(word) }
        (title.parent as View).performClick()
        driver.settle()
    }

    @Test
    fun eachTabOpensItsPageWithRows() {
        val home = startAtHome()
        val pages = listOf(R.string.tab_home to 0, R.string.tab_movies to 1, R.string.tab_tv to 2,
            R.string.tab_ott to 3, R.string.tab_music to 4, R.string.tab_games to 5, R.string.tab_news to 6,
            R.string.tab_sports to 7)
        for ((word, page) in pages) {
            // Games, news and sports are in the "more" tabs, which the feed icon unfolds
            if (page == 5) driver.tap("#news_feed_icon")
            tapTab(home, word)
            assertEquals(home.getString(word), page, home.binding.viewPager.currentItem)
            assertTrue(home.getString(word), driver.waitUntil(30000) { showsRows(home, page) })
        }
    }

    @Test
    fun backShowsTheExitSheetWhoseExitButtonFinishesHome() {
        val home = startAtHome()
        driver.back()
        assertTrue(driver.texts().contains(home.getString(R.string.exit_yes)))
        driver.tap(home.getString(R.string.exit_no))
        assertFalse(home.isFinishing)
        driver.back()
        driver.tap(home.getString(R.string.exit_yes))
        assertTrue(home.isFinishing)
    }

    @Test
    fun theMenuButtonOpensTheMenu() {
        startAtHome()
        driver.tap("#home_button")
        assertTrue(driver.foreground() is MenuActivity)
        assertTrue(driver.texts().contains(driver.app.getString(R.string.menu_language)))
    }

    @Test
    fun withTheStandInDownTheSplashShowsItsRetryAlert() {
        // Nothing listens on this port
        val closedPort = ServerSocket(0).use { it.localPort }
        driver.pointAt("http://127.0.0.1:$closedPort/")
        val splash = driver.launch()
        assertTrue(driver.waitUntil(30000) { driver.texts().contains(splash.getString(R.string.alerter_error_title)) })
        driver.waitFor(SplashActivity.MAX_WAIT + 1000)
        assertTrue("the splash stays until the retry", driver.foreground() is SplashActivity)
        assertFalse(splash.isFinishing)
    }
}
