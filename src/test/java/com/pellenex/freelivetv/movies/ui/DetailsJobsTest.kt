package com.pellenex.freelivetv.movies.ui

import android.app.Application
import android.content.Intent
import android.net.Uri
import com.pellenex.freelivetv.movies.AppDriver
import com.pellenex.freelivetv.movies.ui.favourites.FavouritesActivity
import com.pellenex.freelivetv.movies.ui.moviedetails.MovieDetailsActivityNew
import com.pellenex.freelivetv.movies.ui.postdetails.PostDetailsActivityNew
import com.pellenex.freelivetv.movies.ui.search.ElasticSearchActivity
import com.pellenex.freelivetv.movies.ui.ytmovies.ElmeVoActivityNew
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The detail screens' jobs, started with their callers' extras against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DetailsJobsTest {
    private val driver = AppDriver()

    @Before
    fun setUp() = driver.startForDetails()

    @After
    fun tearDown() = driver.closeForDetails()

    // A movie card's extras (MovieClickListener); the title extra is left empty so that only the fetch can fill the screen
    private fun movieIntent(screen: Class<*>, id: String) = Intent(driver.app, screen)
        .putExtra("movie_id", id).putExtra("movie_poster_url", "").putExtra("movie_thumbnail_url", "")
        .putExtra("movie_platform", "youtube").putExtra("movie_title", "").putExtra("IS_FROM_DEEPLINK", false)

    private fun openMovie(id: String) = driver.start(movieIntent(MovieDetailsActivityNew::class.java, id)) as MovieDetailsActivityNew

    private fun shows(text: String) = driver.waitUntil(20000) { driver.texts().any { it.contains(text) } }

    @Test
    fun movieDetailsShowsTheMovieFetchedByItsId() {
        openMovie("mov1")
        assertTrue(driver.texts().toString(), shows("A made-up action feature about silent river."))
    }

    @Test
    fun aYouTubeMovieShowsWhatWasFetchedByItsId() {
        driver.start(movieIntent(ElmeVoActivityNew::class.java, "mov2"))
        assertTrue(driver.texts().toString(), shows("A made-up comedy feature about golden signal."))
        // A native one plays in the player by the video id of its watch link; no bare id is opened outside
        assertTrue(driver.playerReady().contains("javascript:loadVideo('mvideo2xxxx', 0.0)"))
        assertTrue(driver.outside.none { it.data?.toString() == "mvideo2xxxx" })
        // The non-native one opens its watch link in the browser tab
        driver.start(movieIntent(ElmeVoActivityNew::class.java, "mov12"))
        assertTrue(driver.waitUntil { driver.outside.any { it.data?.toString() == "https://www.youtube.com/watch?v=mvideo12xxx" } })
    }

    @Test
    fun aMovieMarkedFavouriteIsListedInFavourites() {
        driver.start(movieIntent(ElmeVoActivityNew::class.java, "mov1"))
        assertTrue(shows("A made-up action feature about silent river."))
        // A like first (from then on the screen observes the like request), then the favourite control
        driver.tap("#like_layout_2")
        driver.tap("#expand_layout")
        driver.waitFor(1000)
        val favourites = driver.start(Intent(driver.app, FavouritesActivity::class.java)) as FavouritesActivity
        // The labelled tabs; the all tab lists, as a poster card, the favourite that the stand-in now holds
        assertTrue(driver.texts().containsAll(listOf("All", "Series", "Posts", "Publishers")))
        assertTrue(driver.waitUntil(20000) { favourites.binding.recyclerView.childCount == 1 })
        assertEquals("The Silent River", favourites.list[0].title)
        // No series was marked: that tab shows its empty state
        driver.tap("Series")
        assertTrue(driver.texts().contains("No favourites here yet"))
    }

    @Test
    fun aMovieIsSharedAsALinkToIt() {
        driver.start(movieIntent(ElmeVoActivityNew::class.java, "mov1"))
        assertTrue(shows("A made-up action feature about silent river."))
        driver.tap("#content_layout")
        driver.waitUntil { driver.outside.any { it.action == Intent.ACTION_CHOOSER } }
        // The share sheet opens with the movie's link, built by the Dynamic Links builder
        val chooser = driver.outside.single { it.action == Intent.ACTION_CHOOSER }
        val text = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        val link = Uri.parse(text.substringAfter("Click here: "))
        assertEquals("links.movies-site.example", link.host)
        assertEquals("https://www.movies-site.example/movie/mov1", link.getQueryParameter("link"))
    }

    @Test
    fun searchListsTheMatchesOfWhatIsTyped() {
        driver.perform("start .ui.search.SearchActivity")
        driver.perform("type #search_input golden")
        assertTrue(driver.texts().toString(), shows("The Golden Signal"))
    }

    @Test
    fun aSearchWithNoHitsSaysSoAndTheRecentSearchesHideWhileSearching() {
        driver.perform("start .ui.search.SearchActivity")
        driver.perform("type #search_input golden")
        driver.perform("enter #search_input")
        assertTrue(shows("The Golden Signal"))
        driver.perform("type #search_input zzqx")
        assertTrue(shows("No results"))
        assertFalse(driver.texts().toString(), driver.texts().contains("The Golden Signal"))
        // Started again: the stored search is listed, and hidden while a search runs
        driver.perform("start .ui.search.SearchActivity")
        assertTrue(driver.texts().toString(), driver.texts().contains("golden") && !driver.texts().contains("No results"))
        driver.perform("type #search_input harbor")
        assertTrue(shows("The Burning Harbor") && !driver.texts().contains("golden"))
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    fun theTabbedSearchListsTheMatchesOfTheQuery() {
        driver.start(Intent(driver.app, ElasticSearchActivity::class.java))
        driver.perform("type #search_input golden")
        driver.perform("enter #search_input")
        // The "all" list gets a row per kind of match, each poster with its title on screen
        assertTrue(driver.waitUntil { driver.texts().containsAll(listOf("The Golden Signal", "The Golden Harbor")) })
        assertTrue(driver.texts().containsAll(listOf("All", "Movies & Shows", "Posts")))
        // The tabs stand in one row
        assertEquals(driver.find("All").top, driver.find("Posts").top)
        // A post of the Posts tab opens the post's page
        driver.perform("tap Posts")
        driver.tap("Music update: The Golden Island")
        assertTrue(driver.foreground() is PostDetailsActivityNew)
        assertTrue(driver.texts().toString(), shows("Music update: The Golden Island"))
    }

    @Test
    fun aMovieOfAnotherPlatformOpensTheMovieDetails() {
        driver.start(Intent(driver.app, ElasticSearchActivity::class.java))
        driver.perform("type #search_input Wild Station")
        driver.perform("enter #search_input")
        assertTrue(driver.waitUntil { driver.texts().contains("The Wild Station") })
        // A Tubi movie: its result opens the details screen (a YouTube one opens the YouTube player)
        driver.tap("The Wild Station")
        assertTrue(driver.foreground() is MovieDetailsActivityNew)
        assertTrue(driver.texts().toString(), shows("A made-up documentary feature about wild station."))
        // The title the result handed over stands on screen, above the related movies
        assertTrue(driver.texts().toString(), driver.texts().contains("The Wild Station"))
    }
}
