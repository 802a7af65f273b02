/*
 * Runs account-area flows end to end through AppDriver, with BackendServer started on a free port.
 * The flows are push routing to the favourites and web screens, Google sign-in into the
 * questionnaire, the movie swipe, a like on a movie's details and a refused coupon. Most tests
 * begin at Home through startAtHome, which records the port so backend() can read the server's
 * state back over HTTP. That read-back confirms what the app sent. Assertions poll with waitUntil,
 * because network answers arrive on background threads while the main looper is idled.
 */
package com.pellenex.freelivetv.movies

import android.content.Intent
import android.webkit.WebView
import com.pellenex.freelivetv.movies.billing.PremiumActivity
import com.pellenex.freelivetv.movies.ui.HomeActivity
import com.pellenex.freelivetv.movies.ui.WebViewActivity
import com.pellenex.freelivetv.movies.ui.favourites.FavouritesActivity
import com.pellenex.freelivetv.movies.ui.moviedetails.MovieDetailsActivityNew
import com.pellenex.freelivetv.movies.ui.recommendation.MovieRecommendationActivity
import com.pellenex.freelivetv.movies.ui.recommendation.RecommendationActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.net.URL

/** The account area's jobs, run from where a user reaches them against the stand-ins. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class AccountJobsTest {
    private val driver = AppDriver()
    /**
     * Set when a test starts the server; backend() and the pushed link URL depend on it, so it
     * stays 0 until then.
     */
    private var port = 0

    @After
    fun tearDown() = driver.close()

    private fun startAtHome(): HomeActivity {
        port = driver.startBackend()
        driver.launch()
        // The launcher is the splash, which reaches Home only after its startup requests answer;
        // 30 seconds leaves room for them.
        assertTrue("the splash opens Home", driver.waitUntil(30000) { driver.foreground() is HomeActivity })
        return driver.foreground() as HomeActivity
    }

    /**
     * Polls the on-screen texts for a substring for up to 20 seconds, returning false if it never
     * shows.
     */
    private fun shows(text: String) = driver.waitUntil(20000) { driver.texts().any { it.contains(text) } }

    // What the backend stand-in answers to a GET of [path] (under v4/prod/)
    private fun backend(path: String) = URL("http://127.0.0.1:$port/v4/prod/$path").readText()

    @Test
    fun aPushWithoutTheLinkFormatsFieldsOpensItsPage() {
        // Skips startAtHome: the push alone must open the screen, with no activity already on the
        // driver's stack.
        port = driver.startBackend()
        // No banner on the favourites screen: the MAX SDK, which has no key under the tests, throws on its load
        driver.prefs().edit().putBoolean("SHOW_ADS", false).commit()
        // "which" without "url": the link format fails, so the "Page" format routes it
        driver.push(mapOf("which" to "L", "title" to "Your favourites", "Page" to "LiveTV://favourites"))
        assertTrue(driver.waitUntil(20000) { driver.foreground() is FavouritesActivity })
    }

    @Test
    fun aLinkPushOpensThePageInTheWebScreen() {
        startAtHome()
        // A URL under the local server's port, so the pushed link stays on this host.
        val page = "http://127.0.0.1:$port/watch/offer"
        driver.push(mapOf("which" to "L", "url" to page, "title" to "Weekend offer"))
        assertTrue(driver.waitUntil(20000) { driver.foreground() is WebViewActivity })
        val web = driver.foreground() as WebViewActivity
        assertTrue(driver.texts().contains("Weekend offer"))
        // The shadow's lastLoadedUrl is the URL the web view was asked to load, compared with the
        // pushed url as given.
        assertEquals(page, shadowOf(driver.views(web.window.decorView).first { it is WebView } as WebView).lastLoadedUrl)
        // Back on the web screen finishes it rather than leaving it under another screen.
        driver.back()
        assertTrue(web.isFinishing)
    }

    @Test
    fun aGoogleSignInLeadsToTheQuestionnaireWhichSavesThePlatformsAndGenres() {
        startAtHome()
        driver.tap("#home_button")
        driver.tap(driver.app.getString(R.string.txt_sign_in))
        driver.tap(driver.app.getString(R.string.login_sign_in))
        driver.tap(driver.app.getString(R.string.login_google))
        // The driver answers the sign-in request with an account result built in the test, so no
        // account picker runs.
        driver.signIn("Ada", "ada@example.org")
        // A new user without stored preferences goes on to the questionnaire
        assertTrue(driver.waitUntil { driver.foreground() is RecommendationActivity })
        // under the name and country that the sign-in and the splash's ip lookup stored
        assertTrue(driver.texts().containsAll(listOf("Ada", "United States")))
        assertEquals("ada@example.org", driver.prefs().getString("usermail", null))
        // Each Continue moves one step: platforms, then genres, then the swipe screen.
        driver.tap("Continue")
        assertTrue(shows("Cinema Plus"))
        driver.tap("Cinema Plus")
        driver.tap("Continue")
        assertTrue(shows("Action"))
        driver.tap("Action")
        driver.tap("Continue")
        assertTrue(driver.foreground() is MovieRecommendationActivity)
        // The tapped platform is stored by its id op1, not by its label, and both choices are
        // stored as bracketed lists.
        assertEquals("[op1]", driver.prefs().getString("selected_ott", null))
        assertEquals("[Action]", driver.prefs().getString("genres", null))
    }

    @Test
    fun aMovieSwipeFromTheMenuIsSentAndLeadsHome() {
        // The menu offers it to a signed-in user
        driver.prefs().edit().putBoolean("is_user_logged_in", true).commit()
        startAtHome()
        driver.tap("#home_button")
        driver.tap(driver.app.getString(R.string.menu_recommendations))
        val swipe = driver.foreground() as MovieRecommendationActivity
        // The swipe cards come from the server; tapping before the list fills would leave nothing
        // to like.
        assertTrue(driver.waitUntil { swipe.recommendQuestionsItemList.isNotEmpty() })
        // The one-second pauses let queued work run in real time before and after the like, so the
        // count is read once the swipe is handled.
        driver.waitFor(1000)
        driver.tap(driver.app.getString(R.string.swipe_like))
        driver.waitFor(1000)
        assertEquals(1, swipe.countOfMoviesLiked)
        driver.tap(driver.app.getString(R.string.swipe_skip))
        assertTrue(driver.waitUntil { driver.foreground() is HomeActivity })
        // The id the app stored for this user; the server's answer for it shows whether the
        // swipe's responses arrived.
        val user = driver.prefs().getString("USER_ID", "")
        assertTrue(driver.waitUntil { backend("ott-check-preferences?user_id=$user").contains("\"responses\":true") })
    }

    @Test
    fun aLikeOnAMovieIsCountedWhenTheMovieIsFetchedAgain() {
        port = driver.startBackend()
        // With no splash run, the user id and app version are set directly; the id is what later
        // appears in the movie's record.
        driver.prefs().edit().putString("USER_ID", "account-user").putString("APPVERSION", "1.0.5").commit()
        // A movie card's extras (MovieClickListener)
        val intent = Intent(driver.app, MovieDetailsActivityNew::class.java).putExtra("movie_id", "mov1")
            .putExtra("movie_poster_url", "").putExtra("movie_thumbnail_url", "").putExtra("movie_platform", "youtube")
            .putExtra("movie_title", "").putExtra("IS_FROM_DEEPLINK", false)
        // Started straight from the intent, the details screen is the only screen on the driver's
        // stack.
        val details = driver.start(intent) as MovieDetailsActivityNew
        assertTrue(shows("A made-up action feature about silent river."))
        // linkText shows the like count; toInt throws if it shows anything but a number.
        val likes = details.binding.linkText.text.toString().toInt()
        details.binding.tagLayout.performClick()
        // The server's record for mov1 lists the user once the like has been posted.
        assertTrue(driver.waitUntil { backend("movies?movie_id=mov1").contains("account-user") })
        driver.back()
        // Starting the same intent again makes the screen fetch the movie anew, so a count of 4
        // before the like must read 5.
        val again = driver.start(intent) as MovieDetailsActivityNew
        assertTrue(driver.waitUntil { again.binding.linkText.text.toString() == (likes + 1).toString() })
    }

    @Test
    fun aCouponTheServiceRefusesLeavesTheAdsOn() {
        startAtHome()
        driver.tap("#premium_logo")
        assertTrue(driver.foreground() is PremiumActivity)
        driver.tap(driver.app.getString(R.string.premium_coupon))
        // FREEPRO is a code the server refuses.
        driver.perform("type #coupon_input FREEPRO")
        driver.tap(driver.app.getString(R.string.coupon_apply))
        assertTrue(driver.waitUntil { ShadowToast.getTextOfLatestToast() == "Invalid Coupon!" })
        // The defaults true and false make these asserts pass only if the refusal left both prefs
        // unset or at those values.
        assertTrue(driver.prefs().getBoolean("SHOW_ADS", true))
        assertFalse(driver.prefs().getBoolean("IS_PREMIUM_ACTIVE", false))
    }
}
