/*
 * Runs the startup path, Home's tabs and pages, the menu and the paywall from the launcher.
 * BackendServer runs on a free port in every test but the one that points the app at a closed
 * port. Tests reach Home through startAtHome, then inspect the pager's fragments through
 * home.adapter.getItem(page).view and AppDriver.views to check what each page lists. While network
 * answers arrive, they poll with waitUntil. Prefs written before launch set up states such as a
 * signed-in user or ads turned off, and prefs read after a tap show what the app stored.
 */
package com.pellenex.freelivetv.movies

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.widget.RatingBar
import com.pellenex.freelivetv.movies.billing.PremiumActivity
import com.pellenex.freelivetv.movies.models.userlanguage.MovieLanguages
import com.pellenex.freelivetv.movies.ui.HomeActivity
import com.pellenex.freelivetv.movies.ui.language.LanguageActivity
import com.pellenex.freelivetv.movies.ui.login.LoginActivity
import com.pellenex.freelivetv.movies.ui.popularmovies.PopularMoviesActivity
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
import org.robolectric.shadows.ShadowToast
import java.net.ServerSocket

/** The start path's jobs and the menu's and paywall's, run from the launcher against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class ShellJobsTest {
    /**
     * Each test has its own driver; tearDown closes its activities and the server.
     */
    private val driver = AppDriver()

    @After
    fun tearDown() = driver.close()

    private fun startAtHome(): HomeActivity {
        driver.startBackend()
        driver.launch()
        assertTrue("the splash opens Home", driver.waitUntil(30000) { driver.foreground() is HomeActivity })
        return driver.foreground() as HomeActivity
    }

    // The page at [page] lists what the stand-in served: a shown list with items (on the news page, its posts)
    private fun showsRows(home: HomeActivity, page: Int): Boolean {
        // A page whose fragment has no view yet counts as not showing rows.
        val root = home.adapter.getItem(page).view ?: return false
        // Page 7 is judged by its posts_recycler alone, not by any other list it holds.
        if (page == 7) return root.findViewById<RecyclerView>(R.id.posts_recycler).let { it.isShown && (it.adapter?.itemCount ?: 0) > 0 }
        // Any shown RecyclerView with at least one item counts; a null adapter counts as zero
        // items.
        return driver.views(root).any { it is RecyclerView && it.isShown && (it.adapter?.itemCount ?: 0) > 0 }
    }

    @Test
    fun startCreatesTheUserAndReachesHomeWithTheStandInsRows() {
        val home = startAtHome()
        // The user request answered with its tokens, and the ip lookup stored the country
        assertNotNull(driver.prefs().getString("TOKEN", null))
        // US comes from the ip lookup the splash makes against the server.
        assertEquals("US", driver.prefs().getString("COUNTRYCODE", null))
        assertEquals(0, home.binding.viewPager.currentItem)
        assertTrue("the home page lists the stand-in's rows", driver.waitUntil(30000) { showsRows(home, 0) })
        assertTrue("the special event's row", driver.texts().contains("Weekend Picks"))
        // A horizontal row shows several posters side by side, not one across the screen's width
        val rows = driver.views(home.adapter.getItem(0).view!!).filterIsInstance<RecyclerView>()
            .filter { it.isShown && (it.layoutManager as? LinearLayoutManager)?.orientation == RecyclerView.HORIZONTAL }
        // A second child that starts left of the row's right edge means at least two posters fit
        // across the row.
        assertTrue(rows.any { row -> row.childCount > 1 && row.getChildAt(1).left < row.width })
    }

    // Taps the tab bar's entry showing [word]
    private fun tapTab(home: HomeActivity, word: Int) {
        // Finds the label by the tab's string and clicks its parent, the tab item; first() throws
        // if no tab shows that word.
        val title = driver.views(home.binding.tabsRecycler).first { it is TextView && it.text.toString() == home.getString(word) }
        (title.parent as View).performClick()
        driver.settle()
    }

    @Test
    fun eachTabOpensItsPageWithRows() {
        val home = startAtHome()
        // Pairs each tab's label with the pager index it must select; indexes 4 and 8 are not
        // checked here.
        val pages = listOf(R.string.tab_home to 0, R.string.tab_movies to 1, R.string.tab_tv to 2,
            R.string.tab_ott to 3, R.string.tab_music to 5, R.string.tab_games to 6, R.string.tab_news to 7,
            R.string.tab_sports to 9)
        for ((word, page) in pages) {
            // Games, news and sports are in the "more" tabs, which the feed icon unfolds
            if (page == 6) driver.tap("#news_feed_icon")
            tapTab(home, word)
            // The tab's name is the assertion message, so a failure names the tab.
            assertEquals(home.getString(word), page, home.binding.viewPager.currentItem)
            assertTrue(home.getString(word), driver.waitUntil(30000) { showsRows(home, page) })
        }
        // The sports page's channels section is headed by its own name
        assertTrue(driver.views(home.adapter.getItem(9).view!!).any { it is TextView && it.isShown && it.text.toString() == "Sports Channels" })
    }

    /**
     * True only when the page's view exists and shows a TextView with exactly this text; a page
     * not yet built gives false.
     */
    private fun pageShows(home: HomeActivity, page: Int, text: String) =
        home.adapter.getItem(page).view?.let { root -> driver.views(root).any { it is TextView && it.isShown && it.text.toString() == text } } == true

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    fun aRatingAnsweredOnHomeLeavesTheMoviesPage() {
        val home = startAtHome()
        val question = home.getString(R.string.tabs_rate_question)
        assertTrue(driver.waitUntil(30000) { showsRows(home, 0) })
        tapTab(home, R.string.tab_movies)
        // Before it is answered, the rating question shows on the movies page as well as on Home.
        assertTrue(driver.waitUntil(30000) { pageShows(home, 1, question) })
        tapTab(home, R.string.tab_home)
        assertTrue(driver.waitUntil(30000) { pageShows(home, 0, question) })
        // The question is answered on Home; the movies page, visited again, must then drop it.
        driver.tap(home.getString(R.string.tabs_rate_submit))
        tapTab(home, R.string.tab_movies)
        // A fixed wait rather than waitUntil, since the check is that the question stays gone.
        driver.waitFor(2000)
        assertFalse(pageShows(home, 1, question))
        // Comedy showing confirms the movies page still loaded its content after the question
        // left.
        assertTrue(pageShows(home, 1, "Comedy"))
    }

    @Test
    fun theHomeCricketCardOpensTheCricketTabs() {
        val home = startAtHome()
        assertTrue(driver.waitUntil(30000) { showsRows(home, 0) })
        // The stand-in's home rows hold a cricket card: its picture (the id HomieViewHolder looks up), scrolled to
        val root = home.adapter.getItem(0).view!!
        val list = driver.views(root).filterIsInstance<RecyclerView>()
            .first { it.isShown && (it.layoutManager as? LinearLayoutManager)?.orientation == RecyclerView.VERTICAL }
        // Up to ten half-screen scrolls, stopping once the card is shown; if it never shows, the
        // click below throws.
        repeat(10) {
            if (root.findViewById<View>(2131362282)?.isShown != true) {
                list.scrollBy(0, list.height / 2)
                driver.settle()
            }
        }
        root.findViewById<View>(2131362282).performClick()
        driver.settle()
        // Compared by simple name, since the test does not refer to that activity's class.
        assertEquals("PWACricketTabsActivity", driver.foreground()!!.javaClass.simpleName)
    }

    @Test
    fun theMoviesTabsViewAllOpensThePopularMovies() {
        val home = startAtHome()
        tapTab(home, R.string.tab_movies)
        assertTrue(driver.waitUntil(30000) { showsRows(home, 1) })
        // The popular row's "View all" (the row's title reads "Popular")
        val page = driver.views(home.adapter.getItem(1).view!!).filterIsInstance<TextView>()
        val title = page.first { it.text.toString() == home.getString(R.string.popular) }
        (title.parent as ViewGroup).findViewById<View>(R.id.viewAll).performClick()
        driver.settle()
        assertTrue(driver.foreground() is PopularMoviesActivity)
    }

    @Test
    fun backShowsTheExitSheetWhoseExitButtonFinishesHome() {
        val home = startAtHome()
        // Back on Home shows an exit sheet rather than finishing it.
        driver.back()
        assertTrue(driver.texts().contains(home.getString(R.string.exit_yes)))
        // Declining leaves Home running; a second back followed by the yes button finishes it.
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
        // The app is pointed at the port without starting the server.
        driver.pointAt("http://127.0.0.1:$closedPort/")
        val splash = driver.launch()
        assertTrue(driver.waitUntil(30000) { driver.texts().contains(splash.getString(R.string.alerter_error_title)) })
        // Waiting past SplashActivity.MAX_WAIT shows the splash does not move on by itself once
        // its time limit passes.
        driver.waitFor(SplashActivity.MAX_WAIT + 1000)
        assertTrue("the splash stays until the retry", driver.foreground() is SplashActivity)
        assertFalse(splash.isFinishing)
    }

    private fun openMenu(): MenuActivity {
        startAtHome()
        driver.tap("#home_button")
        return driver.foreground() as MenuActivity
    }

    @Test
    fun signInCanBeSkippedBackToHome() {
        val menu = openMenu()
        driver.tap(menu.getString(R.string.txt_sign_in))
        assertTrue(driver.foreground() is LoginActivity)
        driver.tap(menu.getString(R.string.login_skip))
        assertTrue(driver.foreground() is HomeActivity)
        // Skipping stores show_login_page_again as false; the default true makes the assert fail
        // if the value was never written.
        assertFalse(driver.prefs().getBoolean("show_login_page_again", true))
    }

    @Test
    fun theLanguageScreenListsTheStandInsLanguagesAndRefreshesEveryTab() {
        val menu = openMenu()
        driver.tap(menu.getString(R.string.menu_language))
        val screen = driver.foreground() as LanguageActivity
        // Opening the language screen sets both refresh flags on App, so the tabs reload after a
        // language change.
        assertTrue((driver.app as App).refreshHome && (driver.app as App).refreshMovies)
        assertTrue(driver.waitUntil { (screen.languageRecyclerView.adapter?.itemCount ?: 0) > 0 })
        // One row per language under its initial's header row
        assertEquals(listOf("English", "Hindi", "Spanish"), screen.languages.mapNotNull { (it as MovieLanguages).languageName })
        // Each row shows both its texts on screen
        assertTrue(driver.texts().containsAll(listOf("en", "( English )")))
    }

    @Test
    fun aSignedInUserCanLogOutFromTheMenu() {
        // Marks the user as signed in before launch, so the menu offers log out.
        driver.prefs().edit().putBoolean("is_user_logged_in", true).commit()
        val menu = openMenu()
        driver.tap(menu.getString(R.string.txt_logout))
        // Turned while the question shows, the menu comes back with it
        driver.recreate()
        assertTrue(driver.texts().contains(menu.getString(R.string.logout_question)))
        // Logout is the dialog's button; roots() searches the dialog's window first.
        driver.tap("Logout")
        assertFalse(driver.prefs().getBoolean("is_user_logged_in", true))
        // After logging out, the menu offers sign in again.
        assertTrue(driver.texts().contains(menu.getString(R.string.txt_sign_in)))
    }

    @Test
    fun rateTheAppRemembersTheRating() {
        val menu = openMenu()
        driver.tap(menu.getString(R.string.menu_rate))
        (driver.views(driver.dialog()!!.window!!.decorView).first { it is RatingBar } as RatingBar).rating = 3f
        // The rating is set on the dialog's RatingBar directly, before submitting.
        driver.tap(menu.getString(R.string.rate_app_submit))
        assertTrue(driver.prefs().getBoolean("rating_submitted", false))
    }

    @Test
    fun subscribingWithTheUnpaidStoreLeavesTheAdsOn() {
        startAtHome()
        driver.tap("#premium_logo")
        val paywall = driver.foreground() as PremiumActivity
        // The purchase fails, so a toast of some text shows and nothing is stored.
        driver.tap("#buy_button")
        assertNotNull(ShadowToast.getTextOfLatestToast())
        assertTrue(driver.prefs().getBoolean("SHOW_ADS", true))
        assertFalse(driver.prefs().getBoolean("IS_PREMIUM_ACTIVE", false))
        assertFalse(paywall.isFinishing)
    }

    @Test
    fun thePaywallsControlsDoWhatTheirLabelsSay() {
        startAtHome()
        driver.tap("#premium_logo")
        val paywall = driver.foreground() as PremiumActivity
        driver.tap("Manage subscriptions")
        // The manage link leaves the app, so the driver records it in outside instead of starting
        // it; single() asserts it is the only one so far.
        assertEquals("http://play.google.com/store/account/subscriptions", driver.outside.single().dataString)
        // Restoring asks the store (its spinner turns) and opens no page
        driver.tap("Restore purchase")
        // The shown progress bar means the restore request is running.
        assertEquals(View.VISIBLE, paywall.activityPremiumBinding.progressBar.visibility)
        // Still one outside intent: restoring opened no page.
        assertEquals(1, driver.outside.size)
    }

    @Test
    fun withAdsOffTheMenuHasNoAdSlot() {
        // What a purchase stores (the store stand-in never sells, so the test stores it)
        driver.prefs().edit().putBoolean("SHOW_ADS", false).commit()
        val menu = openMenu()
        // With SHOW_ADS false, thirteenthDivider is gone, which is how the missing ad slot shows.
        assertEquals(View.GONE, menu.binding.thirteenthDivider.visibility)
    }
}
