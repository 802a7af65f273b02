/*
 * Runs the app's request LiveData classes against a local backend started once for the class.
 * Setup points the stored base URL at that server and stores a user id; each request then rebuilds
 * the API client, creates the LiveData, observes it and pumps the main looper until a value
 * arrives or 20 seconds pass. Failure cases read the mapped error from ErrorViewModel instead of
 * the request's own value.
 */
package app.remote2

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import app.auth.ApiClientFactory
import app.auth.ErrorType
import app.core.AppContext
import app.errors2.ErrorViewModel
import app.podcast.NetworkStatusLiveData
import app.prefs.SharedPrefUtil
import app.splash.ApiViewModel
import backend.BackendServer
import com.google.gson.Gson
import com.pellenex.freelivetv.movies.models.FavouriteList
import com.pellenex.freelivetv.movies.models.Movie
import com.pellenex.freelivetv.movies.models.MovieFavourite
import com.pellenex.freelivetv.movies.models.MovieLikeDislike
import com.pellenex.freelivetv.movies.models.SearchResult
import com.pellenex.freelivetv.movies.models.TokenResponse
import com.pellenex.freelivetv.movies.models.UserDetails
import com.pellenex.freelivetv.movies.models.homie.Homie
import listeners.AccessTokenListener
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException
import java.net.ServerSocket
import java.net.SocketTimeoutException

/**
 * The request chain as the view models drive it: a fresh job in AppContext, a request LiveData,
 * its fetch against the backend stand-in, and the response (or the mapped failure) back on the
 * main thread.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RequestChainTest {

    companion object {
        private var port = 0

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // Asking for port 0 lets the server pick a free port, which setUp writes into the base
            // URL.
            port = BackendServer.start(0)
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            BackendServer.stop()
        }
    }

    /**
     * JUnit makes a new test instance per test, so each test starts with its own ErrorViewModel.
     */
    private val viewModel = ErrorViewModel()

    @Before
    fun setUp() {
        // What App.onCreate hands the chain
        val app = RuntimeEnvironment.getApplication()
        AppContext.context = app
        SharedPrefUtil.init(app)
        // commit writes synchronously, so the URL and user id are stored before any client is
        // built.
        prefs().edit().putString("LIVE_TV_BASE_URL", "http://127.0.0.1:$port/")
            .putString("USER_ID", "chain-user").commit()
    }

    private fun prefs() = SharedPrefUtil.getInstance()!!.sharedPreferences!!

    /** Starts the request the way a view model does and waits for the value it delivers. */
    private fun <T> request(make: () -> LiveData<T>): T {
        // Rebuilt for each request so a base URL changed in preferences, as in the
        // unreachable-backend test, takes effect.
        AppContext.apiClient = ApiClientFactory.create()
        val live = make()
        live.observeForever { }
        return awaitValue(live)
    }

    private fun <T> awaitValue(live: LiveData<T>): T {
        val deadline = System.currentTimeMillis() + 20_000
        // Idling runs the main-thread posts that set the value, and the short sleep gives the
        // background fetch time; the loop ends at the first non-null value or the deadline.
        while (live.value == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // A null after 20 seconds fails the test instead of returning null.
        return live.value ?: throw AssertionError("no value delivered")
    }

    @Test
    fun homeSectionArrivesAsTheResponse() {
        // Mode 3 of SyncLiveData answers with the home sections, as the cast to Homie shows.
        val response = request { SyncLiveData(viewModel, 3) }
        assertTrue(response.isSuccessful)
        assertTrue((response.body() as Homie).home.isNotEmpty())
    }

    @Test
    fun movieDetailsById() {
        val response = request { PageLiveData("mov4", viewModel, 1) }
        @Suppress("UNCHECKED_CAST")
        val movies = response.body() as List<Movie>
        assertEquals(listOf("The Hidden Echo"), movies.map { it.title })
    }

    @Test
    fun secondPageHoldsTheRest() {
        @Suppress("UNCHECKED_CAST")
        val first = request { NewsLiveData(1, viewModel, 1) }.body() as List<Movie>
        @Suppress("UNCHECKED_CAST")
        val second = request { NewsLiveData(2, viewModel, 1) }.body() as List<Movie>
        // With ten items to a page, the first page is full and the second holds the remaining two,
        // with no id on both.
        assertEquals(10, first.size)
        assertEquals(2, second.size)
        assertTrue(first.map { it.movie_id }.intersect(second.map { it.movie_id }.toSet()).isEmpty())
    }

    @Test
    fun searchFindsByTitle() {
        val result = request { SearchLiveData("Crimson", viewModel, 10) }.body() as SearchResult
        assertEquals(listOf("mov7"), result.movies.map { it.movie_id })
    }

    @Test
    fun upvoteShowsOnTheMovie() {
        val vote = MovieLikeDislike().apply {
            keyId = "mov2"
            userId = "chain-user"
            appVersion = "1.0.5"
            packageId = "movies.old.watched.free"
            osPlatform = "android"
        }
        assertTrue(request { MovieLikeDislikeLiveData(vote, viewModel, 1) }.isSuccessful)

        @Suppress("UNCHECKED_CAST")
        val movie = (request { PageLiveData("mov2", viewModel, 1) }.body() as List<Movie>).single()
        assertTrue(movie.selfLiked)
        // One upvote from this user must show as the user's own like and a count of 1 when the
        // movie is fetched again.
        assertEquals(1, movie.upvotescount)
    }

    @Test
    fun createUserAnswersWithTheUsersTokens() {
        val signUp = ApiViewModel()
        val response = request {
            // The listener does nothing; the test reads the answer from createUserApiResponse
            // instead.
            signUp.createUser(UserDetails().apply { user_id = "new-user" }, object : AccessTokenListener {})
            signUp.createUserApiResponse
        } as Response<*>
        assertTrue(response.isSuccessful)
        // The body arrives as a raw String, so Gson parses it into the token response.
        val tokens = Gson().fromJson(response.body() as String, TokenResponse::class.java)
        assertTrue(tokens.access.isNotEmpty())
    }

    @Test
    fun favouriteAddedIsListed() {
        val favourite = MovieFavourite().apply {
            keyId = "mov5"
            userId = "chain-user"
            appVersion = "1.0.5"
            packageId = "movies.old.watched.free"
            osPlatform = "android"
        }
        assertTrue((request { NetworkStatusLiveData(favourite, viewModel, 9) } as Response<*>).isSuccessful)

        // Mode 1 of SyncLiveData lists the favourites, which must now hold only the movie just
        // added.
        val listed = request { SyncLiveData(viewModel, 1) }.body() as FavouriteList
        assertEquals(listOf("mov5"), listed.movies.map { it.movie_id })
    }

    @Test
    fun unreachableBackendPostsNetwork() {
        // use closes the socket after taking its port, so connecting there is refused and the
        // failure maps to NETWORK.
        val closed = ServerSocket(0).use { it.localPort }
        prefs().edit().putString("LIVE_TV_BASE_URL", "http://127.0.0.1:$closed/").commit()
        AppContext.apiClient = ApiClientFactory.create()
        SyncLiveData(viewModel, 0).observeForever { }
        // The failure is posted to the view model, not to the request LiveData, so the error type
        // is awaited there.
        assertEquals(ErrorType.NETWORK, awaitValue(viewModel.errorTypes))
    }

    @Test
    fun failuresMapToTheirErrorType() {
        // A new model per case keeps one case's posted value from showing in the next.
        fun mapped(error: Exception): Any {
            val model = ErrorViewModel()
            ApiErrorHandler2(error, model).run()
            shadowOf(Looper.getMainLooper()).idle()
            // Errors that have a type post errorTypes; others, such as a 500, post only a message,
            // so the message is the fallback.
            return model.errorTypes.value ?: model.errorMessage.value!!
        }
        // Wraps an error response with the given status code and a "{}" body, as Retrofit raises
        // for a failed call.
        fun http(code: Int) = HttpException(Response.error<Any>(code, "{}".toResponseBody()))

        assertEquals(ErrorType.SESSION_EXPIRED, mapped(http(401)))
        assertEquals("Something wrong happened", mapped(http(500)))
        assertEquals(ErrorType.TIMEOUT, mapped(SocketTimeoutException()))
        assertEquals(ErrorType.NETWORK, mapped(IOException()))
        assertEquals(ErrorType.UNKNOWN, mapped(IllegalStateException()))
    }
}
