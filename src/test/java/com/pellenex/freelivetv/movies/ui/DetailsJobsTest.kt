package com.pellenex.freelivetv.movies.ui

import android.app.Application
import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import com.pellenex.freelivetv.movies.AppDriver
import com.pellenex.freelivetv.movies.ui.favourites.FavouritesActivity
import com.pellenex.freelivetv.movies.ui.moviedetails.MovieDetailsActivityNew
import com.pellenex.freelivetv.movies.ui.search.ElasticSearchActivity
import com.pellenex.freelivetv.movies.ui.search.SearchActivity
import com.pellenex.freelivetv.movies.ui.ytmovies.ElmeVoActivityNew
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The detail screens' jobs (JOBS.md 17, 18, 42, 43/44), started with their callers' extras against the backend stand-in. */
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
    }

    @Test
    fun aMovieMarkedFavouriteIsListedInFavourites() {
        val details = openMovie("mov1")
        assertTrue(shows("A made-up action feature about silent river."))
        details.binding.moreLayout.performClick()
        driver.waitFor(1000)
        val favourites = driver.start(Intent(driver.app, FavouritesActivity::class.java)) as FavouritesActivity
        // The all tab lists the favourites as poster cards: the one marked, by its title
        assertTrue(driver.waitUntil(20000) { favourites.binding.recyclerView.adapter?.itemCount == 1 })
        assertEquals("The Silent River", favourites.list[0].title)
    }

    @Test
    fun searchListsTheMatchesOfWhatIsTyped() {
        val search = driver.start(Intent(driver.app, SearchActivity::class.java)) as SearchActivity
        (search.binding.searchInput as EditText).setText("golden")
        assertTrue(driver.texts().toString(), shows("The Golden Signal"))
    }

    @Test
    fun theTabbedSearchListsTheMatchesOfTheQuery() {
        val search = driver.start(Intent(driver.app, ElasticSearchActivity::class.java)) as ElasticSearchActivity
        driver.perform("type #search_input golden")
        driver.perform("enter #search_input")
        // The "all" list gets a row per kind of match (the rows scroll; their titles sit below the posters)
        assertTrue(driver.waitUntil {
            driver.views(search.binding.itemsList!!).any { it is TextView && it.text.toString() == "The Golden Harbor" }
        })
        assertTrue(driver.texts().containsAll(listOf("All", "Movies & Shows", "Posts")))
    }
}
