/*
 * Opens each detail screen by class name with the extras its callers send. Each test then waits
 * for a text or a list item that the backend server's data produces, and some also follow a tap to
 * the next screen or check what a web player was told to load. Every test uses the one AppDriver
 * field: setUp prepares it for detail screens and tearDown closes it. open builds the intent, and
 * assertShows and assertLists poll the driver until a text or a list item appears. The class-wide
 * Config uses a plain Application, so App.onCreate runs only in the tests that switch to TestApp;
 * the qualifiers fix a 411×891 dp, xxhdpi screen.
 */
package com.pellenex.freelivetv.movies.ui

import android.app.Application
import android.content.Intent
import android.os.Parcelable
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import com.pellenex.freelivetv.movies.AppDriver
import com.pellenex.freelivetv.movies.R
import com.pellenex.freelivetv.movies.TestApp
import com.pellenex.freelivetv.movies.models.Category
import com.pellenex.freelivetv.movies.models.Genre
import com.pellenex.freelivetv.movies.models.PostContent
import com.pellenex.freelivetv.movies.models.Posts
import com.pellenex.freelivetv.movies.models.Publisher
import com.pellenex.freelivetv.movies.models.music.MusicCategory
import com.pellenex.freelivetv.movies.models.Movie
import com.pellenex.freelivetv.movies.ui.gameStream.TwitchGameActivity
import com.pellenex.freelivetv.movies.ui.moviesbygenre.MoviesByGenreActivity
import com.pellenex.freelivetv.movies.ui.others.OthersFragment
import com.pellenex.freelivetv.movies.ui.moviesbygenre.SimilarOttMoviesByGenreActivity
import com.pellenex.freelivetv.movies.ui.moviesbygenre.SimilarOttSeriesByGenreActivity
import com.pellenex.freelivetv.movies.ui.ott.TrailerFullscreenActivity
import com.pellenex.freelivetv.movies.ui.popularmovies.PopularMoviesActivity
import com.pellenex.freelivetv.movies.ui.popularseries.PopularSeriesActivity
import com.pellenex.freelivetv.movies.ui.seriesbygenre.SeriesByGenreActivity
import backend.BackendServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The other detail screens' jobs, each started with its callers' extras against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w411dp-h891dp-xxhdpi")
class DetailScreensTest {
    /**
     * JUnit creates a new instance of the class for each test, so every test gets its own
     * AppDriver, prepared by setUp and closed by tearDown.
     */
    private val driver = AppDriver()

    @Before
    fun setUp() = driver.startForDetails()

    @After
    fun tearDown() = driver.closeForDetails()

    /**
     * The intent names its target by class name, so screen is the path under the ui package:
     * "moviesbygenre.MoviesByGenreActivity" becomes
     * com.pellenex.freelivetv.movies.ui.moviesbygenre.MoviesByGenreActivity. The activity returned
     * by driver.start is passed back, so callers can cast it to the screen's class.
     */
    private fun open(screen: String, vararg extras: Pair<String, Any>) = driver.start(
        Intent().setClassName(driver.app, "com.pellenex.freelivetv.movies.ui.$screen").apply {
            // Only String, Boolean and Parcelable values are put. A value of any other type, such
            // as a Float, is skipped without error, so screens that need one are started through
            // driver.start with an Intent built by hand, as the post and trailer tests do.
            for ((key, value) in extras) when (value) {
                is String -> putExtra(key, value)
                is Boolean -> putExtra(key, value)
                is Parcelable -> putExtra(key, value)
            }
        })

    /**
     * Passes when any on-screen text contains the given text, not only when it equals it. On
     * failure the assertion message is the list of texts on screen at that moment.
     */
    private fun assertShows(text: String) =
        assertTrue(driver.texts().toString(), driver.waitUntil(20000) { driver.texts().any { it.contains(text) } })

    // Lists whose cards show only posters: the fetched item, by its title, in the screen's list
    private fun assertLists(title: String, list: () -> List<*>) =
        assertTrue(title, driver.waitUntil(20000) { list().any { it.toString().contains(title) } })

    @Test
    fun moviesOfAGenreAreListed() {
        // The genre is handed over as a Parcelable under GENRE. The list is read from the activity
        // itself because its cards show only posters, with no title text to find on screen.
        val screen = open("moviesbygenre.MoviesByGenreActivity", "GENRE" to Genre("1", "Action", 90.0, "movies"))
        assertLists("The Crimson Garden") { (screen as MoviesByGenreActivity).relatedMoviesList }
    }

    @Test
    fun seriesOfAGenreAreListed() {
        // Same path as the movie genre, with a genre whose type string is "series" and a different
        // id.
        val screen = open("seriesbygenre.SeriesByGenreActivity", "GENRE" to Genre("11", "Action", 85.0, "series"))
        assertLists("The Wild Harbor Files") { (screen as SeriesByGenreActivity).relatedSeriesList }
    }

    @Test
    fun popularMoviesAreListed() {
        val screen = open("popularmovies.PopularMoviesActivity")
        assertLists("The Golden Signal") { (screen as PopularMoviesActivity).relatedMoviesList }
        // Besides the listed title, the screen's heading text must also appear.
        assertShows("Popular Movies")
    }

    @Test
    fun popularSeriesAreListed() {
        val screen = open("popularseries.PopularSeriesActivity")
        assertLists("The Crimson Kingdom Files") { (screen as PopularSeriesActivity).relatedSeriesList }
        assertShows("Popular Series")
    }

    @Test
    fun anEpisodeOfAPushedSeriesPlaysInTheWebPlayer() {
        // Only the series id is sent, so the episode label checked next comes from what the screen
        // loads for that id.
        open("lantedor.LanteDorActivity", "seriesId" to "ser1")
        assertShows("Episode 2")
        driver.tap("Episode 2")
        // The tap must leave a PlayEpisodeActivity in front, otherwise the cast fails. The
        // assertion then requires that its web view last loaded the episode's bare video id rather
        // than a full URL.
        val web = (driver.foreground() as PlayEpisodeActivity).binding.webView
        assertEquals("evideo1xxxx", shadowOf(web).lastLoadedUrl)
    }

    @Test
    fun aPostGoesFullScreenAtItsPosition() {
        // Built by hand because SEC is a Float, which open would drop. The Posts model goes in as
        // the POST extra.
        driver.start(Intent(driver.app, PlayYoutubeVideoActivity::class.java).putExtra("SEC", 42.5f)
            .putExtra("POST", Posts(keyId = "post1", postContent = PostContent(shortcode = "pvideo1xxxx"))))
        // The player script receives the post's shortcode and the start second unchanged, so 42.5f
        // is written as 42.5.
        assertTrue(driver.playerReady().contains("javascript:loadVideo('pvideo1xxxx', 42.5)"))
    }

    @Test
    fun aTrailerPlaysFullScreenFromWhereItWas() {
        // current_time is also a Float, so this intent is built by hand too. The trailer url extra
        // is sent empty.
        driver.start(Intent(driver.app, TrailerFullscreenActivity::class.java).putExtra("current_trailer_id", "tvideo1xxxx")
            .putExtra("current_time", 12f).putExtra("current_trailer_url", ""))
        // A Float of 12f is printed as 12.0 in the loadVideo call, which is why the expected text
        // carries the decimal.
        assertTrue(driver.playerReady().contains("javascript:loadVideo('tvideo1xxxx', 12.0)"))
    }

    @Test
    fun anOttPlatformPageListsItsTitles() {
        // This class sits directly under ui, so the name has no subpackage. The platform url extra
        // is sent empty.
        val screen = open("OttPlatformActivity", "ott_platform_id" to "op1", "ott_platform_name" to "Cinema Plus", "ott_platform_url" to "")
        assertLists("The Lonely Voyage") { (screen as OttPlatformActivity).ottPlatformResponseList }
        // A card of the Genres row (the platform's titles by genre; the row skips its first) opens that title
        val genres = driver.find("Genres").parent as ViewGroup
        // Clicks the first card view found under the Genres heading's parent, so the heading and
        // its row must share that parent.
        driver.views(genres).first { it.id == R.id.cardView }.performClick()
        // Called before the foreground screen is read, so the click's effects are in place when it
        // is checked.
        driver.settle()
        assertTrue(driver.foreground() is OttMovieDetailsActivity)
        assertShows("The Lonely Voyage")
    }

    @Test
    fun similarOttMoviesAreListed() {
        // The backend is out of reach at first: the retry alert, tapped once it is back, asks for the same page again
        val port = BackendServer.port()
        BackendServer.stop()
        // The genre name is sent in brackets, as the string "[Action]".
        val screen = open("moviesbygenre.SimilarOttMoviesByGenreActivity", "ott_genre_name" to "[Action]", "similar_movie_title" to "Similar")
        // The retry label is read from the app's resources, so the test keeps matching it if the
        // wording changes.
        val retry = driver.app.getString(R.string.alerter_retry_text)
        assertShows(retry)
        // Restarted before the tap, so the request that the retry repeats reaches the server.
        BackendServer.start(port)
        driver.tap(retry)
        assertLists("The Wild Echo") { (screen as SimilarOttMoviesByGenreActivity).ottMovieList }
    }

    @Test
    fun postDetailsShowThePostFetchedByItsId() {
        // Sent as a card would send them, with an empty thumbnail. IS_FROM_DEEPLINK goes through
        // the Boolean branch of open.
        open("postdetails.PostDetailsActivityNew", "post_id" to "post1", "post_caption" to "News update: The Hidden Signal", "post_platform" to "youtube",
            "post_thumbnail_url" to "", "post_category" to "News", "IS_FROM_DEEPLINK" to false)
        assertShows("News update: The Hidden Signal")
    }

    @Test
    fun aPushedMovieShowsTheMovie() {
        open("dbmovies.DbMovieActivity", "movieId" to "mov1")
        assertShows("The Silent River")
    }

    @Test
    fun aPushedPostShowsThePost() {
        open("dbpost.DbPostActivity", "postId" to "post1")
        assertShows("A made-up news clip number 1.")
    }

    @Test
    @Config(application = TestApp::class)
    fun aPushedLiveChannelShowsTheChannel() {
        // Runs under TestApp, so App.onCreate runs after TestApp has granted its permissions and
        // set up its providers. The package name is used exactly as the app spells it.
        open("dblivechannnel.DbLiveChannelActivity", "liveChannelId" to "live1")
        assertShows("Made-up live channel 1.")
    }

    @Test
    fun aPushedPublisherShowsItsPosts() {
        open("zalrotor.ZalroTorActivity", "pubId" to "pub1")
        assertShows("News update: The Paper Canyon")
    }

    @Test
    @Config(application = TestApp::class)
    fun aPushedVideoPlays() {
        open("randompost.RandomPostActivity", "videoId" to "pvideo1xxxx")
        // No start position is sent, so the player is asked to start at 0.0.
        assertTrue(driver.playerReady().contains("javascript:loadVideo('pvideo1xxxx', 0.0)"))
    }

    @Test
    fun aCategoryListsItsPlaylists() {
        // MusicCategory goes through the Parcelable branch of open. A model that is not Parcelable
        // would be left out silently.
        open("CategoryPlaylist.CategoryPlaylistActivity", "MusicCategory" to MusicCategory(category_id = "mc1", category_name = "Chill"))
        assertShows("Chill Mix 2")
    }

    @Test
    fun aPlaylistListsItsTracks() {
        open("Tracks.TracksActivity", "playlistId" to "pl11", "playlistTitle" to "Chill Mix 1")
        assertShows("Signal Song")
        // The first track plays in the player, by the video id of its YouTube link
        assertTrue(driver.playerReady().contains("javascript:loadVideo('tvideo1xxxx', 0.0)"))
    }

    @Test
    fun seriesDetailsShowTheSeriesFetchedByItsId() {
        // The series title is sent while the poster and thumbnail are empty, so the later title
        // check tests the handed-over extra. The description checked first can only come from the
        // fetch by series_id.
        open("tvdetails.TvDetailsActivityNew", "series_id" to "ser1", "series_poster_url" to "", "series_thumbnail_url" to "",
            "series_platform" to "youtube", "series_title" to "The Midnight Voyage Files", "IS_FROM_DEEPLINK" to false)
        assertShows("A made-up action series in English.")
        // The title the card handed over stands on screen, above the episodes
        assertShows("The Midnight Voyage Files")
    }

    @Test
    fun ottMovieDetailsShowTheTitleFetchedByItsId() {
        // The name and icon extras are empty, so the description checked next comes from the fetch
        // by ott_movie_id alone.
        open("OttMovieDetailsActivity", "ott_movie_id" to "ottm1", "ott_movie_name" to "", "ott_movie_icon_url" to "")
        assertShows("A made-up action title available to stream.")
    }

    @Test
    fun ottSeriesDetailsShowTheSeriesFetchedByItsId() {
        open("OttSeriesDetailsActivity", "ott_series_id" to "otts1", "ott_series_name" to "", "ott_series_icon_url" to "")
        assertShows("A made-up drama title available to stream.")
        // The similar titles' link, by its word, lists the series of its genre
        driver.tap("View all")
        // The tap must leave the similar-series screen in front, otherwise the cast fails. Its
        // list is then polled for a title of that genre.
        assertLists("The Paper Station") { (driver.foreground() as SimilarOttSeriesByGenreActivity).ottSeriesList }
    }

    @Test
    fun personalisedMoviesListTheRecommendations() {
        open("userspecific.UserSpecificMoviesActivity")
        assertShows("The Wild Echo")
    }

    @Test
    fun theOthersPageListsTheCategoriesAndThePostsOfItsSections() {
        // Nothing in the app hosts this page: an activity hosts it, as a tab host would
        val host = driver.start(Intent(driver.app, FragmentActivity::class.java)) as FragmentActivity
        // commitNow attaches the fragment synchronously, so its views exist before the first
        // assertShows polls.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, OthersFragment()).commitNow()
        // The category list (the way to a category's posts), then the lifestyle section's publishers
        assertShows("Technology")
        assertShows("Hidden Signal Lifestyle")
    }

    @Test
    fun aCategoryListsItsPosts() {
        // Category is passed as a Parcelable under CATEGORY, with its name first and its id
        // second.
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
    fun aTwitchStreamPlaysInTheTwitchPlayer() {
        open("gameStream.ViewAllSpecificGamesActivity", "game_key_id" to "game1", "game_name" to "Block Builders")
        assertShows("Block Builders live #7")
        driver.tap("Block Builders live #7")
        // Checked without waiting, so the tap must put TwitchGameActivity in front at once.
        assertTrue(driver.foreground() is TwitchGameActivity)
        assertShows("A made-up live stream on Twitch.")
        // The stream's channel plays in Twitch's embedded player
        val player = driver.roots().flatMap { driver.views(it) }.filterIsInstance<WebView>().first { shadowOf(it).lastLoadedUrl != null }
        // The embedded player's URL carries the stream's channel name and localhost as the parent.
        assertEquals("https://player.twitch.tv/?channel=mirokart&parent=localhost", shadowOf(player).lastLoadedUrl)
    }

    @Test
    fun aMovieSentToTheWebPlayerLoadsItsPage() {
        // Nothing in the app starts this player: the intent a caller would send, with the stand-in's Tubi movie
        driver.start(Intent(driver.app, PlayMovieActivity::class.java)
            .putExtra("MOVIE", Movie(movie_id = "mov10", title = "The Wild Station", movie_url = "https://tubitv.example/movies/the-wild-station")))
        // single() fails if the screen has no WebView or more than one.
        val web = driver.roots().flatMap { driver.views(it) }.filterIsInstance<WebView>().single()
        assertEquals("https://tubitv.example/movies/the-wild-station", shadowOf(web).lastLoadedUrl)
    }

    @Test
    fun latestStreamsListTheStreams() {
        open("gameStream.ViewAllLatestGamesActivity")
        assertShows("Kart Dash")
    }

    @Test
    fun aGamesStreamsAreListed() {
        open("gameStream.ViewAllSpecificGamesActivity", "game_key_id" to "game1", "game_name" to "Block Builders")
        // Same screen and extras as the Twitch test, checked here for another stream title of the
        // same game.
        assertShows("Block Builders run #4")
    }

    @Test
    @Config(application = TestApp::class)
    fun aLiveChannelShowsTheChannelAndOpensTheOtherChannels() {
        // Runs under TestApp, like the other pushed-channel and video tests.
        open("livechannel.LiveChannelActivity", "liveChannelId" to "live1", "IS_FROM_DEEPLINK" to false)
        // The channel's name and description, then the other channels
        assertShows("Silent River News")
        assertShows("Made-up news channel.")
        assertShows("Golden Harbor Sports")
        // Tapping another channel opens that channel's screen
        driver.tap("Golden Harbor Sports")
        assertShows("Made-up sports channel.")
    }

    @Test
    fun genreEditingListsTheGenresAndContinueSavesThem() {
        val screen = open("recommendation.GenreSelectActivity")
        assertShows("Documentary")
        assertTrue(driver.texts().containsAll(listOf("Liked genres", "Continue")))
        // One tap on Comedy, then Continue. The preferences must then hold the string "[Comedy]"
        // under the genres key, and the screen must be finishing.
        driver.tap("Comedy")
        driver.tap("Continue")
        assertEquals("[Comedy]", driver.prefs().getString("genres", null))
        assertTrue(screen.isFinishing)
    }

    @Test
    fun subscriptionEditingListsThePlatforms() {
        open("recommendation.OttSelectActivity")
        assertShows("Reel Street")
    }

}
