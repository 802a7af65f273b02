package app.remote2

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import app.auth.ApiClientFactory
import app.core.AppContext
import app.errors2.ErrorViewModel
import app.podcast.NetworkStatusLiveData
import app.prefs.SharedPrefUtil
import app.splash.ApiViewModel
import backend.BackendServer
import com.google.gson.Gson
import com.pellenex.freelivetv.movies.models.FavouriteList
import com.pellenex.freelivetv.movies.models.MovieFavourite
import com.pellenex.freelivetv.movies.models.TokenResponse
import com.pellenex.freelivetv.movies.models.UserDetails
import listeners.AccessTokenListener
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
import retrofit2.Response

/** The posts that go through NetworkStatusLiveData: a new user, a favourite. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetworkStatusChainTest {

    companion object {
        private var port = 0

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            port = BackendServer.start(0)
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            BackendServer.stop()
        }
    }

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        AppContext.context = app
        SharedPrefUtil.init(app)
        SharedPrefUtil.getInstance()!!.sharedPreferences!!.edit()
            .putString("LIVE_TV_BASE_URL", "http://127.0.0.1:$port/").putString("USER_ID", "post-user").commit()
    }

    private fun <T> awaitValue(live: LiveData<T>): T {
        live.observeForever { }
        val deadline = System.currentTimeMillis() + 20_000
        while (live.value == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return live.value ?: throw AssertionError("no value delivered")
    }

    @Test
    fun createUserAnswersWithTheUsersTokens() {
        val viewModel = ApiViewModel()
        val user = UserDetails().apply { user_id = "new-user" }
        viewModel.createUser(user, object : AccessTokenListener {})
        val response = awaitValue(viewModel.createUserApiResponse) as Response<*>
        assertTrue(response.isSuccessful)
        val tokens = Gson().fromJson(response.body() as String, TokenResponse::class.java)
        assertTrue(tokens.access.isNotEmpty())
    }

    @Test
    fun favouriteAddedIsListed() {
        val viewModel = ErrorViewModel()
        val favourite = MovieFavourite().apply {
            keyId = "mov5"
            userId = "post-user"
            appVersion = "1.0.5"
            packageId = "movies.old.watched.free"
            osPlatform = "android"
        }
        AppContext.apiClient = ApiClientFactory.create()
        assertTrue((awaitValue(NetworkStatusLiveData(favourite, viewModel, 9)) as Response<*>).isSuccessful)

        AppContext.apiClient = ApiClientFactory.create()
        val listed = awaitValue(SyncLiveData(viewModel, 1)).body() as FavouriteList
        assertEquals(listOf("mov5"), listed.movies.map { it.movie_id })
    }
}
