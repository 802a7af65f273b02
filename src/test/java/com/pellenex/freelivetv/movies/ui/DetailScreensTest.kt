package com.pellenex.freelivetv.movies.ui

import android.app.Application
import android.content.Intent
import android.os.Parcelable
import app.core.AppContext
import app.prefs.SharedPrefUtil
import com.pellenex.freelivetv.movies.AppDriver
import com.pellenex.freelivetv.movies.models.Category
import com.pellenex.freelivetv.movies.models.Publisher
import com.pellenex.freelivetv.movies.models.music.MusicCategory
import com.pellenex.freelivetv.movies.room.LiveTvDb
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The other detail screens' jobs (JOBS.md 19-61), each started with its callers' extras against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DetailScreensTest {
    private val driver = AppDriver()

    @Before
    fun setUp() {
        AppContext.context = driver.app
        SharedPrefUtil.init(driver.app)
        driver.startBackend()
        driver.prefs().edit().putString("USER_ID", "details-user").putString("APPVERSION", "1.1.9").commit()
    }

    @After
    fun tearDown() {
        driver.close()
        LiveTvDb.instance?.close()
        LiveTvDb.instance = null
    }

    private fun open(screen: String, vararg extras: Pair<String, Any>) = driver.start(
        Intent().setClassName(driver.app, "com.pellenex.freelivetv.movies.ui.$screen").apply {
            for ((key, value) in extras) when (value) {
                is String -> putExtra(key, value)
                is Boolean -> putExtra(key, value)
                is Parcelable -> putExtra(key, value)
            }
        })

    private fun assertShows(text: String) =
        assertTrue(driver.texts().toString(), driver.waitUntil(20000) { driver.texts().any { it.contains(text) } })

    @Test
    fun seriesDetailsShowTheSeriesFetchedByItsId() {
        open("tvdetails.TvDetailsActivityNew", "series_id" to "ser1", "series_poster_url" to "", "series_thumbnail_url" to "",
            "series_platform" to "youtube", "series_title" to "", "IS_FROM_DEEPLINK" to false)
        assertShows("A made-up action series in English.")
    }

    @Test
    fun ottMovieDetailsShowTheTitleFetchedByItsId() {
        open("OttMovieDetailsActivity", "ott_movie_id" to "ottm1", "ott_movie_name" to "", "ott_movie_icon_url" to "")
        assertShows("A made-up action title available to stream.")
    }

    @Test
    fun ottSeriesDetailsShowTheSeriesFetchedByItsId() {
        open("OttSeriesDetailsActivity", "ott_series_id" to "otts1", "ott_series_name" to "", "ott_series_icon_url" to "")
        assertShows("A made-up drama title available to stream.")
    }

    @Test
    fun personalisedMoviesListTheRecommendations() {
        open("userspecific.UserSpecificMoviesActivity")
        assertShows("The Wild Echo")
    }

    @Test
    fun aCategoryListsItsPosts() {
        open("postsbycategory.PostsByCategoryActivity", "CATEGORY" to Category("News", "cat1"))
        assertShows("News update: The Hidden Signal")
    }

    @Test
    fun aPublisherPageListsItsPosts() {
        open("galdetec.GaldeTecActivity", "PUBLISHER" to Publisher(fullName = "Silent River News", keyId = "pub1", platform = "youtube"),
            "IS_FROM_DEEPLINK" to false)
        assertShows("News update: The Hidden Signal")
    }

    @Test
    fun musicCategoriesListTheCategories() {
        open("categories.CategoriesActivity")
        assertShows("Workout")
    }

    @Test
    fun aYouTubeGameStreamShowsTheStream() {
        open("gameStream.YtGameActivity2", "game_stream_id" to "stream1", "game_poster" to "", "game_platform" to "youtube", "IS_FROM_DEEPLINK" to false)
        assertShows("Block Builders")
    }

    @Test
    fun latestStreamsListTheStreams() {
        open("gameStream.ViewAllLatestGamesActivity")
        assertShows("Kart Dash")
    }

    @Test
    fun aGamesStreamsAreListed() {
        open("gameStream.ViewAllSpecificGamesActivity", "game_key_id" to "game1", "game_name" to "Block Builders")
        assertShows("Block Builders run #4")
    }

    @Test
    fun aLiveChannelListsTheChannelsRelatedPosts() {
        open("livechannel.LiveChannelActivity", "liveChannelId" to "live1", "IS_FROM_DEEPLINK" to false)
        assertShows("Golden Harbor Sports")
    }

    @Test
    fun genreEditingListsTheGenres() {
        open("recommendation.GenreSelectActivity")
        assertShows("Documentary")
    }

    @Test
    fun subscriptionEditingListsThePlatforms() {
        open("recommendation.OttSelectActivity")
        assertShows("Reel Street")
    }

}
