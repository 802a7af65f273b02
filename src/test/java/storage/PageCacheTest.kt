/*
 * Shows a MoviesFragment twice. The first copy runs against a BackendServer on a free port until
 * it has written movies_frag_cache.json and one of its lists holds at least 2 rows. After the
 * server stops, a new copy is shown, and its largest list must hold as many rows as there are
 * cached items. host puts a page in a fresh FragmentActivity, and rows returns the biggest adapter
 * count among the page's RecyclerViews.
 */
package storage

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.movies.MovieListType
import app.prefs.SharedPrefUtil
import backend.BackendServer
import com.google.gson.Gson
import com.pellenex.freelivetv.movies.models.newmoviserresponse.DynamicMovieResponseItem
import com.pellenex.freelivetv.movies.ui.movies.MoviesFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/** A tab page's file cache: what one visit fetched is shown by the next one without the backend. */
@RunWith(RobolectricTestRunner::class)
@Config(application = com.pellenex.freelivetv.movies.TestApp::class)
class PageCacheTest {
    private val app: Context get() = RuntimeEnvironment.getApplication()

    @After
    fun stopBackend() = BackendServer.stop()

    private fun host(page: Fragment) {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        @Suppress("DEPRECATION")
        page.userVisibleHint = true
    }

    /**
     * Searches depth-first. A RecyclerView's own children are not searched, because the
     * RecyclerView branch matches before the ViewGroup one.
     */
    private fun lists(view: View): List<RecyclerView> = when (view) {
        is RecyclerView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { lists(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Returns zero when the page has no view, no lists or no adapters; with lists of 1 and 5 items
     * it returns 5.
     */
    private fun rows(page: Fragment): Int = page.view?.let(::lists)?.maxOfOrNull { it.adapter?.itemCount ?: 0 } ?: 0

    @Test
    fun theMoviesPageShowsWhatItCachedWhenTheBackendIsGone() {
        val port = BackendServer.start(0)
        SharedPrefUtil.init(app)
        // commit writes synchronously, so the base URL, user id and ads flag are in place before
        // the fragment starts.
        SharedPrefUtil.getInstance()!!.sharedPreferences!!.edit()
            .putString("LIVE_TV_BASE_URL", "http://127.0.0.1:$port/")
            .putString("USER_ID", "cache-user")
            .putBoolean("SHOW_ADS", false)
            .commit()
        val cache = File(app.filesDir, "movies_frag_cache.json")
        // Deleted first, so an existing file proves that this visit wrote it.
        cache.delete()

        val online = MoviesFragment()
        host(online)
        val deadline = System.currentTimeMillis() + 30_000
        // Idles the main looper every 20 ms so that work posted from other threads runs, for up to
        // 30 s.
        while (!(cache.exists() && rows(online) >= 2) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("no movies cache written", cache.exists())
        val cached: ArrayList<DynamicMovieResponseItem> = Gson().fromJson(cache.readText(), MovieListType().type)
        assertTrue(cached.any { it.movieGenreList.isNotEmpty() })

        BackendServer.stop()
        val offline = MoviesFragment()
        host(offline)
        // The main looper is idled only once, so the rows must come from the cache, with no
        // backend to answer.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(cached.size, rows(offline))
    }
}
