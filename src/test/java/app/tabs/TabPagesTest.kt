package app.tabs

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.games.GamesFragment
import app.music.MusicFragment
import app.ott.OttHomeFragment
import app.prefs.SharedPrefUtil
import app.sports.SportsFragment
import backend.BackendServer
import com.pellenex.freelivetv.movies.ui.movies.MoviesFragment
import com.pellenex.freelivetv.movies.ui.news.NewsFragment
import com.pellenex.freelivetv.movies.ui.tv.TvShowsFragment
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/**
 * The tab pages, each hosted in a plain FragmentActivity as HomeActivity's pager hosts it: with no
 * cache file the page asks the backend stand-in for its rows and shows them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = com.pellenex.freelivetv.movies.TestApp::class)
class TabPagesTest {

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

    private val app: Context get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        SharedPrefUtil.init(app)
        SharedPrefUtil.getInstance()!!.sharedPreferences!!.edit()
            .putString("LIVE_TV_BASE_URL", "http://127.0.0.1:$port/")
            .putString("USER_ID", "tabs-user")
            .putBoolean("OTT_AVAILABLE", true)
            .putBoolean("SHOW_ADS", false)
            .commit()
        // Every page shows its cache first when it has one: start from none.
        app.filesDir.listFiles()?.filter { it.name.endsWith("_frag_cache.json") }?.forEach(File::delete)
    }

    /** Adds the page to a fresh activity, as the tab pager does, and starts it. */
    private fun host(page: Fragment): FragmentActivity {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        // The pager shows the page to the user.
        @Suppress("DEPRECATION")
        page.userVisibleHint = true
        return activity
    }

    private fun lists(view: View): List<RecyclerView> {
        val found = ArrayList<RecyclerView>()
        if (view is RecyclerView) found.add(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) found.addAll(lists(view.getChildAt(i)))
        return found
    }

    /** Lets the answers arrive until one of the page's lists holds at least [rows] rows. */
    private fun awaitRows(page: Fragment, rows: Int): RecyclerView {
        val deadline = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            val full = page.view?.let(::lists)?.firstOrNull { (it.adapter?.itemCount ?: 0) >= rows }
            if (full != null) return full
            Thread.sleep(20)
        }
        val counts = page.view?.let(::lists)?.map { it.adapter?.itemCount }
        throw AssertionError("no list of ${page.javaClass.simpleName} reached $rows rows: $counts")
    }

    /** The list shows its rows: they are laid out as views, not only counted. */
    private fun assertShown(list: RecyclerView) {
        list.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)
        )
        list.layout(0, 0, 1080, 1920)
        assertTrue("no row view laid out", list.childCount > 0)
    }

    private fun assertPageShowsRows(page: Fragment, rows: Int = 1) {
        host(page)
        assertShown(awaitRows(page, rows))
    }

    @Test
    fun moviesPageShowsTheMovieRows() = assertPageShowsRows(MoviesFragment(), 2)

    @Test
    fun tvShowsPageShowsTheSeriesRows() = assertPageShowsRows(TvShowsFragment(), 2)

    @Test
    fun ottPageShowsItsSections() = assertPageShowsRows(OttHomeFragment(), 2)

    @Test
    fun musicPageShowsTheCategories() = assertPageShowsRows(MusicFragment())

    @Test
    fun gamesPageShowsItsSections() = assertPageShowsRows(GamesFragment(), 2)

    @Test
    fun newsPageShowsChannelsAndPosts() = assertPageShowsRows(NewsFragment())

    @Test
    fun sportsPageShowsPublishersAndPosts() = assertPageShowsRows(SportsFragment())
}
