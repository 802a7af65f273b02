/*
 * Checks that each outside entry into the app reaches the screen it names and shows data from the
 * backend and news-feed servers: a push while Home runs, a tapped tray notification on a cold
 * start, and a link. Most tests start the backend first. startAtHome also launches the app and
 * keeps the Home the splash opened, and later checks compare Home instances by identity. Waits are
 * polling helpers that return whether their condition came true within a timeout. Each result goes
 * to assertTrue with a message naming the push or page.
 */
package com.pellenex.freelivetv.movies

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.movies.adapters.PopularSeriesAdapter
import app.podcast.PodcastState
import com.calvetec.newsfeedsdk.activity.NewsFeedPageActivity
import com.calvetec.newsfeedsdk.activity.PodcastPlayerActivity
import com.pellenex.freelivetv.movies.ui.HomeActivity
import com.pellenex.freelivetv.movies.ui.OttMovieDetailsActivity
import com.pellenex.freelivetv.movies.ui.OttPlatformActivity
import com.pellenex.freelivetv.movies.ui.OttSeriesDetailsActivity
import com.pellenex.freelivetv.movies.ui.Tracks.TracksActivity
import com.pellenex.freelivetv.movies.ui.WebViewActivity
import com.pellenex.freelivetv.movies.ui.dblivechannnel.DbLiveChannelActivity
import com.pellenex.freelivetv.movies.ui.dbmovies.DbMovieActivity
import com.pellenex.freelivetv.movies.ui.dbpost.DbPostActivity
import com.pellenex.freelivetv.movies.ui.favourites.FavouritesActivity
import com.pellenex.freelivetv.movies.ui.lantedor.LanteDorActivity
import com.pellenex.freelivetv.movies.ui.moviedetails.MovieDetailsActivityNew
import com.pellenex.freelivetv.movies.ui.moviesbygenre.MoviesByGenreActivity
import com.pellenex.freelivetv.movies.ui.randompost.RandomPostActivity
import com.pellenex.freelivetv.movies.ui.seriesbygenre.SeriesByGenreActivity
import com.pellenex.freelivetv.movies.ui.tvdetails.TvDetailsActivityNew
import com.pellenex.freelivetv.movies.ui.zalrotor.ZalroTorActivity
import newsfeed.NewsFeedRule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The start paths: pushes, tray notifications and links reach what they name, through the splash where the system starts it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class, qualifiers = "w411dp-h891dp-xxhdpi")
class StartPathsTest {
    /**
     * JUnit makes a new instance per test, so each test has a fresh driver that tearDown closes.
     */
    private val driver = AppDriver()

    /**
     * The rule runs the news-feed server around each test, and its port builds the episode URL
     * expected in the podcast test.
     */
    @get:Rule
    val feed = NewsFeedRule(handshake = false)

    @After
    fun tearDown() = driver.close()

    /**
     * Cold start through the launcher: the splash must hand over to Home within 30 s. The returned
     * instance lets tests tell this Home from one a Page push starts.
     */
    private fun startAtHome(): HomeActivity {
        driver.startBackend()
        driver.launch()
        assertTrue("the splash opens Home", driver.waitUntil(30000) { driver.foreground() is HomeActivity })
        return driver.foreground() as HomeActivity
    }

    /**
     * Matches by substring within 20 s, so a text inside a longer label also counts.
     */
    private fun shows(text: String) = driver.waitUntil(20000) { driver.texts().any { it.contains(text) } }

    // A list on screen holds what the stand-in served
    private fun showsRows(root: View?) = root != null &&
        driver.waitUntil(20000) { driver.views(root).any { it is RecyclerView && it.isShown && (it.adapter?.itemCount ?: 0) > 0 } }

    /**
     * isInstance is false for a null foreground, so no activity simply keeps the wait polling.
     */
    private fun opens(screen: Class<out Activity>) = driver.waitUntil(20000) { screen.isInstance(driver.foreground()) }

    @Test
    fun eachPushKindAndPageOpensItsScreenWithTheStandInsData() {
        // Every push here arrives while this Home runs, and back must return to this same instance
        // before the next push.
        val home = startAtHome()
        // The screen each push opens, and a text of the stand-in's that it shows ("": a list with the stand-in's
        // rows; null: only the screen, a player or a list that the backend stand-in's data fills)
        val screens = listOf(
            "which=MDB|url=mov2" to (DbMovieActivity::class.java to "The Golden Signal"),
            "which=SERIESDB|url=ser3" to (LanteDorActivity::class.java to "The Distant Station Files"),
            "which=PUBDB|url=pub1" to (ZalroTorActivity::class.java to "Silent River News"),
            "which=YDB|url=post1" to (DbPostActivity::class.java to "A made-up news clip number 1."),
            "which=LIVEDB|url=live1" to (DbLiveChannelActivity::class.java to "Made-up live channel 1."),
            "which=YR|url=tvideo7xxxx" to (RandomPostActivity::class.java to null),
            "which=L|url=${driver.prefs().getString("LIVE_TV_BASE_URL", "")}watch" to (WebViewActivity::class.java to "Push"),
            "Page=LiveTV://favourites" to (FavouritesActivity::class.java to null),
            "Page=LiveTV://OTT_Detail|type=movie|title_id=ottm2" to (OttMovieDetailsActivity::class.java to "The Little Compass"),
            "Page=LiveTV://OTT_Detail|type=show|title_id=otts1" to (OttSeriesDetailsActivity::class.java to "The Paper Station"),
            "Page=LiveTV://platform_detail|title_id=op2|type=FlixBox" to (OttPlatformActivity::class.java to ""),
            "Page=LiveTV://ott_platform_genre_detail|type=movie|title_id=Action|platform_id=op1" to (MoviesByGenreActivity::class.java to ""),
            "Page=LiveTV://ott_platform_popular|type=series|title_id=FlixBox|platform_id=op2" to (SeriesByGenreActivity::class.java to null),
            "Page=LiveTV://genre_detail|type=movie|title_id=Comedy" to (MoviesByGenreActivity::class.java to ""),
            "Page=LiveTV://genre_detail|type=series|title_id=Drama" to (SeriesByGenreActivity::class.java to ""),
            "Page=LiveTV://Music_Player|title_id=pl21" to (TracksActivity::class.java to "Canyon Song"),
            "Page=LiveTV://tv_detail|title_id=ser3" to (LanteDorActivity::class.java to "The Distant Station Files"),
            "Page=LiveTV://Movie_Player|title_id=mov2" to (DbMovieActivity::class.java to "The Golden Signal"),
            "Page=LiveTV://news_detail|title_id=post1" to (DbPostActivity::class.java to "A made-up news clip number 1."),
            "Page=LiveTV://sports_detail|title_id=post1" to (DbPostActivity::class.java to "A made-up news clip number 1."),
            "Page=LiveTV://lifestyle_detail|title_id=post1" to (DbPostActivity::class.java to "A made-up news clip number 1."),
        )
        // The second value picks the check: "" asks for a shown list with at least one item, null
        // checks only the screen, and any other string must appear as on-screen text.
        for ((push, expected) in screens) {
            val (screen, text) = expected
            // "|title=Push" is added to every push. The web-page push, whose url is built from the
            // LIVE_TV_BASE_URL pref plus "watch", is expected to show that title.
            driver.perform("push $push|title=Push")
            assertTrue(push, opens(screen))
            // The !! holds because opens just returned true, which requires a non-null foreground.
            // Rows are looked for under its decor view.
            if (text == "") assertTrue("$push lists rows", showsRows(driver.foreground()!!.window.decorView))
            else if (text != null) assertTrue("$push shows $text", shows(text))
            driver.back()
            // Waiting for Home by identity makes sure each push starts from the original Home
            // rather than a new one.
            assertTrue(push, driver.waitUntil(5000) { driver.foreground() === home })
        }
        // The Page values of Home's tabs open Home at that page
        val tabs = listOf("movies" to 1, "tvshows" to 2, "OTT" to 3, "music" to 5, "news" to 7, "lifestyle" to 8,
            "sports" to 9, "favourite" to 0, "search" to 0)
        // A Page naming one of Home's own tabs starts a new Home, so !== home, with its pager at
        // the mapped index: music gives 5, news gives 7, and favourite and search both give 0.
        for ((page, tab) in tabs) {
            driver.perform("push Page=LiveTV://$page|title=Push")
            assertTrue(page, opens(HomeActivity::class.java) && driver.foreground() !== home)
            assertEquals(page, tab, (driver.foreground() as HomeActivity).binding.viewPager.currentItem)
        }
    }

    @Test
    fun aTappedTrayNotificationReachesWhatItNamesThroughTheSplash() {
        // There is no launch here: the notify step cold-starts the app through the splash, so only
        // the backend is started.
        driver.startBackend()
        // A "Page" notification: the splash hands it to Home, which opens the music page
        driver.perform("notify Page=LiveTV://music|title=Music")
        assertTrue(opens(HomeActivity::class.java))
        val home = driver.foreground() as HomeActivity
        // The pager index is polled for up to 20 s instead of read once, then the music page's row
        // text must appear.
        assertTrue(driver.waitUntil(20000) { home.binding.viewPager.currentItem == 5 })
        assertTrue(shows("Workout Mix 1"))
        // A "which" notification: Home routes it to the OTT movie it names
        driver.perform("notify which=OTT|type=movie|title_id=ottm2|title=OTT")
        assertTrue(opens(OttMovieDetailsActivity::class.java))
        assertTrue(shows("The Little Compass"))
        // A kind with a D in its name (MDB): the movie it names, not a web page
        driver.perform("notify which=MDB|url=mov2|title=Pushed movie")
        // MDB must open the movie screen for mov2, not a web page.
        assertTrue(opens(DbMovieActivity::class.java))
        assertTrue(shows("The Golden Signal"))
    }

    @Test
    fun aTrayNotificationOfAnIdKindWithoutItsIdLandsOnHome() {
        driver.startBackend()
        // No url: nothing to open (as a running app's push of it), Home with its rows, no crash
        driver.perform("notify which=MDB|title=No url")
        assertTrue(opens(HomeActivity::class.java))
        // Time passes first so that any late routing would have happened. Home must then still be
        // in front and show its rows.
        driver.waitFor(3000)
        assertTrue(driver.foreground() is HomeActivity && shows("The Silent River"))
    }

    @Test
    fun aMovieLinkOpensTheMoviesDetails() {
        driver.startBackend()
        // A movie link opens MovieDetailsActivityNew, whereas a movie push for the same mov2 opens
        // DbMovieActivity.
        driver.perform("link https://www.streamapp.example/movie/mov2")
        assertTrue(opens(MovieDetailsActivityNew::class.java))
        assertTrue(shows("The Golden Signal"))
    }

    @Test
    fun aSeriesLinkOpensTheSeriesDetailsOnce() {
        driver.startBackend()
        // Creations of TvDetailsActivityNew are counted app-wide through lifecycle callbacks.
        // Exactly one creation means the link opens the details only once.
        var opened = 0
        (driver.app as Application).registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, state: Bundle?) { if (activity is TvDetailsActivityNew) opened++ }
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, state: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
        driver.perform("link https://www.media-site.example/series/ser3")
        assertTrue(opens(TvDetailsActivityNew::class.java))
        assertTrue(shows("The Distant Station Files"))
        assertEquals(1, opened)
    }

    @Test
    fun aFeedPostLinkOpensThePostsPage() {
        driver.startBackend()
        // The post is picked by the feed_id query parameter, post-01, not by the path.
        driver.perform("link https://www.videoapp.example/post/x?feed_id=post-01")
        assertTrue(opens(NewsFeedPageActivity::class.java))
        assertTrue(shows("India win the second test by six wickets"))
    }

    @Test
    fun aPodcastLinkOpensThePlayerWithItsEpisode() {
        driver.startBackend()
        // The episode comes from the podcast_id parameter. Its audio URL is expected on the rule's
        // own port.
        driver.perform("link https://www.videoapp.example/podcast?podcast_id=pod-01")
        assertTrue(opens(PodcastPlayerActivity::class.java))
        assertTrue(shows("Morning Cricket Talk") && shows("Sport Line"))
        // The episode, which no list held, is loaded into the shared player
        assertTrue(driver.waitUntil { PodcastState.state.url == "http://127.0.0.1:${feed.port}/podcasts/pod-01.mp3" })
        // Its Report reads the episode the link brought
        driver.perform("tap #report")
        // The report screen opened from the player must show its heading.
        assertTrue(shows("Report an issue"))
    }

    @Test
    fun aPodcastLinkTheFeedDoesNotKnowSaysSoAndHomeStays() {
        // Home is started first so that it is the screen left after the player closes.
        startAtHome()
        driver.perform("link https://www.videoapp.example/podcast?podcast_id=pod-999")
        // The error answer reaches the player on the main thread: its toast, the player closed, Home again
        assertTrue(driver.waitUntil { ShadowToast.getTextOfLatestToast() == "Could not load. Tap to retry." })
        // opens polls for up to 20 s, so the player may close after the toast.
        assertTrue(opens(HomeActivity::class.java))
    }

    @Test
    fun aFeedPostLinkTheFeedDoesNotKnowSaysSoAndHomeStays() {
        startAtHome()
        driver.perform("link https://www.videoapp.example/post?feed_id=post-998")
        // A post the feed does not know shows a different toast from the unknown-podcast case.
        assertTrue(driver.waitUntil { ShadowToast.getTextOfLatestToast() == "Something went wrong" })
        assertTrue(opens(HomeActivity::class.java))
    }

    @Test
    fun theLifestylePushShowsTheLifestylePagesRows() {
        val home = startAtHome()
        driver.perform("push Page=LiveTV://lifestyle|title=Lifestyle")
        val page = driver.foreground() as HomeActivity
        // The lifestyle Page starts a new Home at index 8, the same index the tab list gives
        // lifestyle.
        assertTrue(page !== home && page.binding.viewPager.currentItem == 8)
        assertTrue(shows("Lifestyle update: The Crimson Compass"))
        assertTrue(shows("Hidden Signal Lifestyle"))
    }

    @Test
    fun theTvShowsTabsGenreChipOpensThatGenresSeries() {
        val home = startAtHome()
        driver.tap("TV Shows")
        // The genre row of the page the tab shows, once the answers came
        val page = home.adapter.getItem(2).view!!
        var chip: View? = null
        assertTrue(driver.waitUntil(30000) {
            // The chip is assigned inside the lambda, so the view found in the last poll remains
            // available after the wait.
            chip = driver.views(page).firstOrNull { it is TextView && it.isShown && it.text.toString() == "Reality" }
            chip != null
        })
        // The chip's text view may not be clickable itself, so the code walks up through View
        // parents to the first clickable one. first throws if none of them is clickable.
        generateSequence(chip) { it.parent as? View }.first { it.isClickable }.performClick()
        driver.settle()
        // The safe cast keeps polling until the genre screen is in front. Its list must contain
        // both series; other titles may also be present.
        assertTrue(driver.waitUntil { (driver.foreground() as? SeriesByGenreActivity)?.relatedSeriesList?.map { it.title }
            ?.containsAll(listOf("The Frozen Summit Files", "The Secret Meadow Files")) == true })
    }

    @Test
    fun anOttSeriesCardOpensTheSeriesDetails() {
        val home = startAtHome()
        // Index 3 is the OTT page, the same index the tab list gives OTT.
        home.selectTab(3)
        var row: RecyclerView? = null
        val page = home.adapter.getItem(3).view!!
        assertTrue(driver.waitUntil(30000) {
            // the TV Shows row is the page's last: scrolled to, as a finger would
            val rows = page.findViewById<RecyclerView>(R.id.extra)
            // RecyclerView only creates child views for visible positions, so the outer list is
            // scrolled to its last item to build the series row. For example, with 6 items it
            // scrolls to 5; with no adapter it scrolls to 0.
            rows.scrollToPosition((rows.adapter?.itemCount ?: 1) - 1)
            // The row is the inner list bound to PopularSeriesAdapter that already has at least
            // one child view.
            row = driver.views(page).firstOrNull {
                it is RecyclerView && it.adapter is PopularSeriesAdapter && it.childCount > 0
            } as RecyclerView?
            row != null
        })
        // The first series' title is read from the adapter's data before the click. The details
        // screen's "Similar like" heading must then contain it.
        val title = (row!!.adapter as PopularSeriesAdapter).series[0].title
        row!!.getChildAt(0).findViewById<View>(R.id.cardView).performClick()
        driver.settle()
        assertTrue(opens(OttSeriesDetailsActivity::class.java))
        // its details: the title, its offers and cast
        assertTrue(shows("Similar like $title"))
        // The offers and cast sections must appear as well.
        assertTrue(shows("Flatrate"))
        assertTrue(shows("Role 1"))
    }
}
