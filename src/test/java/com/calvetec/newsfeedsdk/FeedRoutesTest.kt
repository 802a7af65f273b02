/*
 * Drives the whole app under Robolectric against a local NewsFeedServer, acting as a user would.
 * Before each test, startStandIns starts the app's backend through AppDriver, starts the feed
 * server and writes the feed's base URL and privacy flag into the feed's preferences. Tests then
 * reach the feed through Home and walk a path by tapping shown texts and #ids. They assert on the
 * activity in front, the texts on screen and what the server received (reports, impressions). The
 * helpers build on one another: openHomeWith relaunches Home with extras, openFeed adds the wait
 * for the first card, and pickFromSideMenu, firstCard and openCryptoTab act on the feed that
 * openFeed leaves in front.
 */
package com.calvetec.newsfeedsdk

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.feed.FeedClickHandler
import app.feed.callbacks.FeedCache
import app.feed.databinding.ItemFeedBigBinding
import app.podcast.AppConfig
import app.podcast.PodcastState
import app.seldador.ui.AlertListFragment
import app.seldador.ui.CricketPWAFragment
import com.calvetec.newsfeedsdk.activity.CryptoCoinDetailsActivity
import com.calvetec.newsfeedsdk.activity.CryptoListActivity
import com.calvetec.newsfeedsdk.activity.CryptoMainAlertActivity
import com.calvetec.newsfeedsdk.activity.FeedInterestsActivity
import com.calvetec.newsfeedsdk.activity.FeedLanguageActivity
import com.calvetec.newsfeedsdk.activity.FeedsActivity
import com.calvetec.newsfeedsdk.activity.PWACricketTabsActivity
import com.calvetec.newsfeedsdk.activity.PodcastPlayerActivity
import com.calvetec.newsfeedsdk.activity.PodcastsCategoryActivity
import com.calvetec.newsfeedsdk.activity.PublisherBlockActivity
import com.calvetec.newsfeedsdk.activity.PublisherPageActivity
import com.calvetec.newsfeedsdk.activity.ReelsActivity
import com.calvetec.newsfeedsdk.customview.NewsFeedList
import com.pellenex.freelivetv.movies.AppDriver
import com.pellenex.freelivetv.movies.TestApp
import com.pellenex.freelivetv.movies.ui.HomeActivity
import com.pellenex.freelivetv.movies.ui.newsfeed.NewsFeedActivity
import newsfeed.NewsFeedServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The feed's routes from the app's start: Home opened with a notification's feed extras shows
 * the feed page (route NEWSFEED) with the stand-in's cards; from a card and the feed's side menu, as a
 * user taps.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class, qualifiers = "w411dp-h891dp-xxhdpi")
class FeedRoutesTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own driver and port.
     */
    private val driver = AppDriver()
    /**
     * Set in startStandIns before any test body runs; the podcast, share and cricket tests rebuild
     * their expected URLs from it.
     */
    private var port = 0

    @Before
    fun startStandIns() {
        driver.startBackend()
        // The port the server returns, not the 0 passed in, is the one written into the base URL
        // and used by later URL checks.
        port = NewsFeedServer.start(0)
        // commit writes synchronously, so both values are stored before the app launches and reads
        // them.
        driver.app.getSharedPreferences(AppConfig.PREFS, Context.MODE_PRIVATE).edit()
            .putString("newsfeed_base_url", "http://127.0.0.1:$port/")
            // The user accepted the feed's terms on an earlier visit (its Accept builds the feed)
            .putBoolean("privacy_accepted", true).commit()
    }

    /**
     * Runs after each test even when an assertion fails, so a failing test does not leave the
     * driver or the server running for the next one.
     */
    @After
    fun stop() {
        driver.close()
        NewsFeedServer.stop()
    }

    /**
     * texts() is a collection (callers use containsAll on it), so this matches a whole shown text;
     * a longer label that merely contains it does not count.
     */
    private fun shown(text: String) = driver.texts().contains(text)

    /** The app starts; a notification with [extras] then opens Home, as the splash hands its extras on. */
    private fun openHomeWith(vararg extras: Pair<String, Any>): HomeActivity {
        // Home is reached through the splash's own hand-over, which gets the 30000 limit used for
        // the slowest waits.
        driver.launch()
        assertTrue("the splash opens Home", driver.waitUntil(30000) { driver.foreground() is HomeActivity })
        // The SDK's start (the push-token callback, CallbackHandler.onTokenReceived) keeps the offered interests;
        // the feed's cricket and PWA pages are built from them.
        assertTrue("the SDK's start kept the interests", driver.waitUntil { FeedCache.interestCache.isNotEmpty() })
        // A second Home intent, sent after the app is already up. Boolean values go in as booleans
        // and every other value is cast to String, so passing any other type throws
        // ClassCastException here.
        val intent = Intent(driver.app, HomeActivity::class.java)
        for ((key, value) in extras) if (value is Boolean) intent.putExtra(key, value) else intent.putExtra(key, value as String)
        // The cast lets callers read this Home instance's binding, such as its pager and bottom
        // bar.
        return driver.start(intent) as HomeActivity
    }

    /** Opens the feed through the NEWSFEED route and waits for the stand-in's first card. */
    private fun openFeed(): HomeActivity {
        // The wait for the first card's title means callers start from a feed already loaded from
        // the server, not just its tab strip.
        val home = openHomeWith("push_source" to "feed", "filename" to "feed")
        assertTrue("the feed shows the stand-in's cards: ${driver.texts()}",
            driver.waitUntil(30000) { shown("India win the second test by six wickets") })
        return home
    }

    @Test
    fun aFeedNotificationOpensTheFeedPageWithTheStandInsCards() {
        val home = openFeed()
        // The route leaves Home's pager on page index 4 and hides the bottom bar while the feed
        // shows.
        assertEquals(4, home.binding.viewPager.currentItem)
        assertEquals(View.GONE, home.binding.layoutBottomBar.visibility)
        assertTrue(driver.texts().containsAll(listOf("For You", "Near You", "Captain rested for the one-day series")))
        // isShown also requires every ancestor to be visible, so a NewsFeedList sitting in a
        // hidden page fails this check.
        assertTrue(driver.views(home.window.decorView).any { it is NewsFeedList && it.isShown })
    }

    @Test
    fun theFeedShowsOnceItsPrivacyNoteIsAccepted() {
        // Overrides the accepted flag that setup wrote, so this run meets the privacy note before
        // the feed.
        driver.app.getSharedPreferences(AppConfig.PREFS, Context.MODE_PRIVATE).edit().putBoolean("privacy_accepted", false).commit()
        val home = openHomeWith("push_source" to "feed", "filename" to "feed")
        assertTrue(driver.waitUntil(30000) { shown("Accept") })
        driver.tap("Accept")
        assertTrue("the feed shows the stand-in's cards: ${driver.texts()}",
            driver.waitUntil(30000) { shown("India win the second test by six wickets") })
        // Identity, not type: accepting must build the feed inside the same Home instance instead
        // of starting another activity.
        assertTrue(driver.foreground() === home)
    }

    @Test
    fun aReelsNotificationOpensTheFeedScreen() {
        // launchReelsTab is read as a boolean, so only an intent built in code carries it (a data message's values are strings)
        openHomeWith("launchReelsTab" to true)
        // Unlike the push_source route, this one lands on a separate NewsFeedActivity, so the
        // activity type and the first card are awaited together.
        assertTrue("the feed screen with the stand-in's cards: ${driver.texts()}", driver.waitUntil(30000) {
            driver.foreground() is NewsFeedActivity && shown("India win the second test by six wickets")
        })
    }

    /** Opens the feed's side menu and picks [entry]; frames are drawn meanwhile, so the drawer slides open. */
    private fun pickFromSideMenu(entry: String) {
        // single() fails if the front activity holds no NewsFeedList or more than one, which keeps
        // the menu tap unambiguous.
        val list = driver.views(driver.foreground()!!.window.decorView).filterIsInstance<NewsFeedList>().single()
        list.menu!!.performClick()
        val decor = driver.foreground()!!.window.decorView
        // Drawing needs a laid-out decor view: createBitmap throws on a width or height of zero.
        val canvas = Canvas(Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888))
        // 20 rounds with a waitFor(50) in each let the drawer's frames advance before the entry is
        // looked for.
        repeat(20) {
            decor.draw(canvas)
            driver.waitFor(50)
        }
        driver.tap(entry)
        // The fixed 500 after the tap gives the chosen screen or sheet time to open before callers
        // check it.
        driver.waitFor(500)
    }

    @Test
    fun theSideMenusEntriesOpenTheirScreens() {
        openFeed()

        pickFromSideMenu("Feed language")
        assertTrue("the feed languages: ${driver.texts()}",
            driver.waitUntil { driver.foreground() is FeedLanguageActivity && shown("Hindi") && shown("Tamil") })
        // Going back puts the feed in front again, so the next pickFromSideMenu finds its single
        // NewsFeedList.
        driver.back()

        pickFromSideMenu("Blocked publishers")
        assertTrue(driver.waitUntil { driver.foreground() is PublisherBlockActivity && shown("You have not blocked any publisher") })
        driver.back()

        pickFromSideMenu("Language")
        assertTrue("the language sheet: ${driver.texts()}", driver.waitUntil { shown("Choose interests") })
        driver.back()

        pickFromSideMenu("Report a problem")
        // The report sheet lives in a dialog, so its views are searched under the dialog's window,
        // not the activity's decor view.
        val sheet = driver.dialog()!!.window!!.decorView
        assertTrue(driver.views(sheet).any { it.id == com.calvetec.newsfeedsdk.R.id.atvReportType && it.isShown })
        // One of the sheet's reasons is sent, and the sheet closes
        driver.perform("type #atvReportType Spam")
        driver.tap("#sendBtn")
        assertTrue("the report reached the API", driver.waitUntil { NewsFeedServer.reports().isNotEmpty() })
        // single() also checks that exactly one report was sent; the reason typed into
        // #atvReportType travels as the issue field.
        assertEquals("Spam", NewsFeedServer.reports().single()["issue"].asString)
        // A null dialog shows that sending closed the sheet.
        assertTrue(driver.dialog() == null)
    }

    @Test
    fun thePodcastsTabsCategoryOpensItsEpisodeInThePlayer() {
        openFeed()
        driver.tap("Podcasts")
        assertTrue("the podcast home: ${driver.texts()}", driver.waitUntil { shown("Categories") && shown("cricket") })
        driver.tap("cricket")
        assertTrue(driver.waitUntil { driver.foreground() is PodcastsCategoryActivity && shown("Match Day Review") })
        driver.tap("Morning Cricket Talk")
        // Checked at once, with no waitUntil: the episode tap is expected to have opened the
        // player already.
        assertTrue(driver.foreground() is PodcastPlayerActivity && shown("Morning Cricket Talk") && shown("Sport Line"))
        // The URL carries this run's port, so the player's state must point at an episode served
        // by this test's server.
        assertEquals("http://127.0.0.1:$port/podcasts/pod-01.mp3", PodcastState.state.url)
    }

    @Test
    fun aReelInTheFeedOpensTheReelsScreen() {
        openFeed()
        // The feed list is scrolled first so that cards further down are brought into view before
        // their title is tapped.
        driver.scroll("#feed_list")
        driver.tap("A six into the stands")
        assertTrue(driver.waitUntil { driver.foreground() is ReelsActivity && shown("A six into the stands") })
    }

    @Test
    fun aHashtagInTheFeedOpensTheFeedOfItsTopic() {
        openFeed()
        driver.scroll("#feed_list")
        // The chip has no id: the driver taps the view showing "#technology"
        driver.tap("#technology")
        assertTrue("the topic's posts: ${driver.texts()}",
            driver.waitUntil { driver.foreground() is FeedsActivity && shown("New phones get longer battery life") })
        // The topic screen must not show the For You lead post; this fails if the old feed is
        // still what is shown.
        assertTrue(!shown("India win the second test by six wickets"))
    }

    @Test
    fun aFeedTabLeftShowsItsPostsAgainWhenShown() {
        openFeed()
        driver.tap("Technology")
        assertTrue(driver.waitUntil { shown("New phones get longer battery life") })
        driver.tap("For You")
        // For You must show its posts again after another tab was opened.
        assertTrue("For You's posts again: ${driver.texts()}", driver.waitUntil { shown("India win the second test by six wickets") })
    }

    /** On an interests screen: Cricket off and Health on, saved; back on the feed its tabs have no Cricket. */
    private fun saveWithoutCricketAndSeeTheTabs() {
        driver.tap("Cricket")
        driver.tap("Health")
        driver.tap("Save")
        // Technology stays while Cricket is gone, so the saved set replaced the tabs the feed had
        // before.
        assertTrue("the saved tabs, no Cricket: ${driver.texts()}", driver.waitUntil { shown("Technology") && !shown("Cricket") })
    }

    @Test
    fun interestsSavedWhileTheFeedIsOpenAreItsTabsWhenShownAgain() {
        openFeed()
        // Opens AddInterestsActivity directly by class name, over the feed that is already open.
        driver.perform("start com.calvetec.newsfeedsdk.activity.AddInterestsActivity")
        assertTrue(driver.waitUntil { shown("Health") })
        saveWithoutCricketAndSeeTheTabs()
    }

    @Test
    fun interestsSavedFromTheSideMenusLanguageAreTheFeedsTabs() {
        openFeed()
        pickFromSideMenu("Language")
        driver.tap("Choose interests")
        assertTrue(driver.waitUntil { driver.foreground() is FeedInterestsActivity && shown("Health") })
        saveWithoutCricketAndSeeTheTabs()
    }

    @Test
    fun aCardsPublisherNameOpensThePublisherPage() {
        openFeed()
        driver.tap("Sport Line")
        assertTrue(driver.waitUntil { driver.foreground() is PublisherPageActivity && shown("Posts from Sport Line") })
    }

    /** Chooses the Crypto interest from the side menu and opens the feed's Crypto tab, which it adds. */
    private fun openCryptoTab() {
        openFeed()
        pickFromSideMenu("Language")
        driver.tap("Choose interests")
        assertTrue(driver.waitUntil { driver.foreground() is FeedInterestsActivity && shown("Crypto") })
        driver.tap("Crypto")
        driver.tap("Save")
        // The feed opened again asks for its tabs anew: the chosen interest is among them
        openFeed()
        // The tab strip is scrolled so that the newly added Crypto tab can be found and tapped.
        driver.scroll("#rv_cricket")
        driver.tap("Crypto")
    }

    @Test
    fun theCryptoInterestAddsTheCryptoTabWhoseCoinsOpenTheirPrices() {
        openCryptoTab()
        assertTrue("the coins by their rise, with their prices: ${driver.texts()}",
            driver.waitUntil { shown("Solana") && shown("Ethereum") && shown("$2280.75") })
        driver.tap("Ethereum")
        assertTrue("the coin's page: ${driver.texts()}",
            driver.waitUntil { driver.foreground() is CryptoCoinDetailsActivity && shown("$2280.75") })
    }

    @Test
    fun theCryptoTabsBannerSeesAllTheWatchlist() {
        openCryptoTab()
        // The result is not asserted; if the banner never shows, the failure surfaces at the tap
        // that follows.
        driver.waitUntil { shown("View all") }
        driver.tap("View all")
        // The user's watchlist (the stand-in's new user watches Bitcoin)
        assertTrue("the watchlist: ${driver.texts()}",
            driver.waitUntil { driver.foreground() is CryptoListActivity && shown("Bitcoin") && shown("$43250.5") })
        // No Ethereum here shows that this screen lists only the watchlist, not every coin.
        assertFalse(shown("Ethereum"))
        driver.tap("Bitcoin")
        assertTrue(driver.waitUntil { driver.foreground() is CryptoCoinDetailsActivity && shown("Bitcoin") })
    }

    @Test
    fun theCryptoTabsBannerSetsAPriceAlertThatIsListed() {
        openCryptoTab()
        driver.waitUntil { shown("Price alerts") }
        driver.tap("Price alerts")
        assertTrue("the coins to pick: ${driver.texts()}",
            driver.waitUntil { driver.foreground() is CryptoMainAlertActivity && shown("Ethereum") })
        driver.tap("Ethereum")
        // The keypad is tapped one digit at a time; the next line checks that the digits make up
        // 2500.
        for (key in listOf("2", "5", "0", "0")) driver.tap(key)
        assertTrue(shown("2500"))
        driver.tap("#action_card")
        // The alerts list, put over the coin's page
        val pages = (driver.foreground() as CryptoMainAlertActivity).supportFragmentManager
        assertTrue("the alerts listed: ${driver.texts()}", driver.waitUntil {
            // as? yields null while fl_coin_details holds no fragment or a different one, so the
            // wait keeps polling until the alerts list replaces it.
            val list = pages.findFragmentById(R.id.fl_coin_details) as? AlertListFragment
            list != null && driver.views(list.binding.recyclerView).any { it is TextView && it.text == "Ethereum" }
        })
    }

    @Test
    fun theSeenPostsReachTheStandInWhenTheAppStartsAgain() {
        openFeed()
        driver.scroll("#feed_list")
        // A second feed notification starts the app again, and the posts seen before it are sent
        // to the server.
        driver.notify(mapOf("push_source" to "feed", "filename" to "feed"))
        assertTrue("the impressions reached the API", driver.waitUntil(30000) { NewsFeedServer.impressions().isNotEmpty() })
        // All impression requests are joined into one string, so the check holds however the posts
        // were split across requests.
        val sent = NewsFeedServer.impressions().joinToString { it["impressions_list"].asString }
        // The first card, and one seen only once the list was scrolled
        assertTrue(sent, sent.contains("post-01") && sent.contains("post-11"))
    }

    @Test
    fun aMatchesLinkOpensTheCricketTabsWithTheirPages() {
        // The app is entered through a link, not through the splash, and matchesMode=live picks
        // the cricket tabs screen.
        driver.link("https://www.freelivetv.example/cricket?matchesMode=live")
        assertTrue("the tabs and the news page: ${driver.texts()}", driver.waitUntil(30000) {
            driver.foreground() is PWACricketTabsActivity && shown("News") && shown("Live Scores") && shown("Schedule") &&
                shown("India win the second test by six wickets")
        })
        // The Live Scores tab's web page, from where the stand-in runs
        val page = (driver.foreground() as PWACricketTabsActivity).fragments[1] as CricketPWAFragment
        // The ShadowWebView records the last URL loaded; it must be the server's pwa path with
        // filename=live_scores on this run's port.
        assertEquals("http://127.0.0.1:$port/pwa/cricket?filename=live_scores", shadowOf(page.binding.webView as WebView).lastLoadedUrl)
    }

    /** The binding of the feed's first card (the stand-in's first post). */
    private fun firstCard(): ItemFeedBigBinding {
        val title = driver.find("India win the second test by six wickets")
        // Takes the first RecyclerView whose adapter is a FeedClickHandler and which contains the
        // title view, then the holder around it; the casts fail if that card is not a CardHolder
        // with an ItemFeedBigBinding.
        val card = driver.views(driver.foreground()!!.window.decorView).filterIsInstance<RecyclerView>()
            .first { it.adapter is FeedClickHandler && title in driver.views(it) }.let { list -> list.findContainingViewHolder(title) as FeedClickHandler.CardHolder }
        return card.binding as ItemFeedBigBinding
    }

    @Test
    fun aCardsShareOffersThePostsLinkWithTheShareMessage() {
        openFeed()
        firstCard().shareIcon.performClick()

        // The share sheet, with the post's title, its dynamic link and the share message
        assertTrue("the share sheet opens", driver.waitUntil { driver.outside.any { it.action == Intent.ACTION_CHOOSER } })
        // driver.outside records intents that leave the app; single() requires exactly one
        // chooser.
        val chooser = driver.outside.single { it.action == Intent.ACTION_CHOOSER }
        val text = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        // With limit 3, the third part keeps every remaining newline, which is why the expected
        // message starts with a newline.
        val (heading, link, message) = text.split("\n", limit = 3)
        assertEquals("India win the second test by six wickets", heading)
        // The shared link carries the post's URL in its link query parameter, so that parameter is
        // parsed out and compared.
        assertEquals("http://127.0.0.1:$port/posts/post-01", Uri.parse(link).getQueryParameter("link"))
        assertEquals("\nGet the latest news on Free Live TV https://play.google.com/store/apps/details?id=${driver.app.packageName}", message)
    }

    @Test
    fun aCardsMenuReportsThePostWithTheChosenReason() {
        openFeed()
        firstCard().menuLabel.performClick()
        // Fixed waits let the card's menu, and then the list of reasons, appear before each tap.
        driver.waitFor(500)
        driver.tap("Report this post")
        driver.waitFor(500)
        driver.tap("Misleading or false")
        driver.tap("Report")
        assertTrue("the report reached the API", driver.waitUntil { NewsFeedServer.reports().isNotEmpty() })
        val report = NewsFeedServer.reports().single()
        // The report ties the chosen reason to the first card's post id.
        assertEquals("post-01", report["post_id"].asString)
        assertEquals("Misleading or false", report["issue"].asString)
    }
}
