package app.tabs

import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.HomePageAdapter
import app.home2.LoadMoreListener
import app.prefs.SharedPrefUtil
import com.google.gson.Gson
import com.pellenex.freelivetv.movies.models.homie.HomieItem
import com.pellenex.freelivetv.movies.ui.HomeActivity
import com.pellenex.freelivetv.movies.ui.home.HomeFragment
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The rules the tab pages rest on: the home row types, paging at the end of a list, SHOW_ADS. */
@RunWith(RobolectricTestRunner::class)
@Config(application = com.pellenex.freelivetv.movies.TestApp::class)
class TabRulesTest {

    private val app: Context get() = RuntimeEnvironment.getApplication()
    private val gson = Gson()

    private fun prefs() = SharedPrefUtil.getInstance()!!.sharedPreferences!!

    @Before
    fun setUp() {
        SharedPrefUtil.init(app)
        // Nothing listens here: every request fails at once, so no page data arrives.
        prefs().edit().putString("LIVE_TV_BASE_URL", "http://127.0.0.1:9/").commit()
    }

    /** A model with its JSON defaults, as the backend's answer would give it. */
    private inline fun <reified T> blank(json: String = "{}"): T = gson.fromJson(json, T::class.java)

    private fun homeAdapter(items: List<HomieItem>): HomePageAdapter {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val home = Robolectric.buildActivity(HomeActivity::class.java).get()
        return HomePageAdapter(activity, ArrayList(items), home, activity.lifecycle).also {
            it.prefUtil = SharedPrefUtil.getInstance()!!
        }
    }

    private fun item(build: HomieItem.() -> Unit) = HomieItem().apply(build)

    @Test
    fun homieItemRowTypes() {
        val rows = listOf(
            item { homeBanners = listOf(blank()) } to 0,
            item { nativeAdString = "MaxAd" } to 8,
            item { game = listOf(blank()) } to 10,
            item { movies = listOf(blank()) } to 1,
            item { ratingBar = true } to 12,
            item { cricketCard = "live" } to 14,
            item { instaTab = true } to 13,
            item { series = listOf(blank()) } to 2,
            item { musicCategories = listOf(blank()) } to 3,
            item { musicPlaylists = blank("""{"playlists":[{}]}""") } to 4,
            item { publishers = listOf(blank()) } to 5,
            item { liveChannels = listOf(blank()) } to 6,
            item { ottPlatforms = listOf(blank()) } to 9,
            item { ott = listOf(blank()) } to 11,
            item { latestNews = blank() } to 7,
            item { specialEvent = listOf(blank("""{"mode":"OTT"}""")) } to 16,
            item { specialEvent = listOf(blank("""{"mode":"free"}""")) } to 17,
            item { specialEvent = listOf(blank("""{"mode":"game"}""")) } to 18,
            item { specialEvent = listOf(blank("""{"mode":"live"}""")) } to 15,
            // The first matching field decides: a banner wins over everything, movies over series.
            item { homeBanners = listOf(blank()); movies = listOf(blank()) } to 0,
            item { movies = listOf(blank()); series = listOf(blank()) } to 1,
            // An item with nothing in it is a special-event row too.
            item { } to 15
        )
        val adapter = homeAdapter(rows.map { it.first })
        rows.forEachIndexed { position, (_, type) ->
            assertEquals("row $position", type, adapter.getItemViewType(position))
        }
        // The rating row remembers where it sits, so it can be removed once answered.
        assertEquals(4, adapter.selectedPosition)
    }

    @Test
    fun nativeAdSlotFollowsShowAds() {
        val adapter = homeAdapter(listOf(item { nativeAdString = "MaxAd" }))

        prefs().edit().putBoolean("SHOW_ADS", false).commit()
        val hidden = FrameLayout(app)
        adapter.loadNativeAd(hidden)
        assertEquals(View.GONE, hidden.visibility)

        // With ads on, the slot asks for an ad; none ever fills, so it is left as it was.
        prefs().edit().putBoolean("SHOW_ADS", true).putString("native_ad_colors", "{}").commit()
        val shown = FrameLayout(app)
        adapter.loadNativeAd(shown)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, shown.visibility)
        assertEquals(0, shown.childCount)
    }

    @Test
    fun scrollingToTheEndOfTheHomeListAsksForTheNextPage() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = HomeFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        val list = RecyclerView(activity)
        val manager = object : LinearLayoutManager(activity) {
            // The last of the three rows is on screen.
            override fun findLastVisibleItemPosition() = 2
            override fun getItemCount() = 3
        }
        val listener = LoadMoreListener(0, manager, page)
        val before = page.pageNumber

        // Scrolling up never pages.
        listener.onScrolled(list, 0, -10)
        assertEquals(before, page.pageNumber)

        listener.onScrolled(list, 0, 10)
        assertEquals(before + 1, page.pageNumber)
        assertEquals(before + 1, page.homeViewModel.page.value)
        assertEquals(View.VISIBLE, (page.binding!!.g as android.widget.ProgressBar).visibility)
        assertEquals(true, page.paused)

        // Reaching the end again asks for the page after that one.
        listener.onScrolled(list, 0, 10)
        assertEquals(before + 2, page.homeViewModel.page.value)
    }
}
