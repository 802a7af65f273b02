package app.seldador.ui

import actions.AppAction
import android.app.Application
import android.content.Context
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.podcast.AppConfig
import com.calvetec.newsfeedsdk.encryption.AuthSocket
import newsfeed.NewsFeedServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Job 71: the feed's podcast tab (PodcastFragment) asks the stand-in for the podcast home and
 * lists its episodes, ended by the loading row, with the loader swapped for the list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PodcastFragmentTest {

    @Before
    fun startServer() {
        val port = NewsFeedServer.start(0)
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences(AppConfig.PREFS, Context.MODE_PRIVATE).edit()
            .putString("newsfeed_base_url", "http://127.0.0.1:$port/").commit()
        var ready = false
        AuthSocket.getInstance().init(app, "test-api-key", object : AppAction {
            override fun onReady() {
                ready = true
            }
        })
        await("the handshake") { ready }
    }

    @After
    fun stopServer() {
        NewsFeedServer.stop()
    }

    private fun await(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            shadowOf(Looper.getMainLooper()).idle()
            if (System.currentTimeMillis() > end) throw AssertionError("no answer for $what")
            Thread.sleep(20)
        }
    }

    @Test
    fun podcastHomeListsTheStandInsEpisodes() {
        // The tab's page, created but not drawn: the rows' data bindings are not in the build yet.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).create().start().get()
        val fragment = PodcastFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        await("the podcast home") { fragment.feedList() != null }
        val cards = fragment.feedList()!!
        assertEquals(6, cards.count { it.cardType == "media_podcast" })
        assertEquals("load_more", cards.last().cardType)
        assertEquals(View.GONE, fragment.binding.progressBar.visibility)
    }

    private fun PodcastFragment.feedList() =
        try { adapter.cards } catch (e: UninitializedPropertyAccessException) { null }
}
