package app.feed

import actions.AppAction
import android.app.Application
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import app.podcast.AppConfig
import com.calvetec.newsfeedsdk.R
import com.calvetec.newsfeedsdk.apicalls.FeedsApi
import com.calvetec.newsfeedsdk.apicalls.FeedsResponseListener
import com.calvetec.newsfeedsdk.encryption.AuthSocket
import com.calvetec.newsfeedsdk.model.feeds.Card
import com.calvetec.newsfeedsdk.model.feeds.FeedsResponse
import newsfeed.NewsFeedServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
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

/**
 * A feed card's actions through the feed's adapter (FeedClickHandler) against the stand-in:
 * following its publisher (job 69) and reporting the post from its menu (job 66).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FeedPostActionsTest {

    companion object {
        private var port = 0

        @BeforeClass
        @JvmStatic
        fun startServer() {
            port = NewsFeedServer.start(0)
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            NewsFeedServer.stop()
        }
    }

    @Before
    fun handshake() {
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

    private fun await(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            shadowOf(Looper.getMainLooper()).idle()
            if (System.currentTimeMillis() > end) throw AssertionError("no answer for $what")
            Thread.sleep(20)
        }
    }

    private fun firstPage(): ArrayList<Card> {
        var page: FeedsResponse? = null
        FeedsApi().getFeedsEncrypted("/api/v4/get-feeds", "in", null, "en", 0, 0L, false, object : FeedsResponseListener {
            override fun onSuccess(feedsResponse: FeedsResponse, url: String, time: Long) {
                page = feedsResponse
            }
        })
        await("get-feeds") { page != null }
        return ArrayList(page!!.cards)
    }

    @Test
    fun followingAPublisherIsKeptByTheApi() {
        val cards = firstPage()
        val adapter = FeedClickHandler(cards, "for_you", null)
        val publisher = cards[0].items[0].publisherId
        assertTrue(!cards[0].items[0].isFollowingPublisher)

        adapter.follow(0)

        assertTrue(cards[0].items[0].isFollowingPublisher)
        await("the follow to be kept") {
            firstPage().first { it.items[0].publisherId == publisher }.items[0].isFollowingPublisher
        }
    }

    @Test
    fun reportingAPostFromItsMenuReachesTheApi() {
        val cards = firstPage()
        val adapter = FeedClickHandler(cards, "for_you", null)
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        val activity = controller.setup().get()
        val before = NewsFeedServer.reports().size

        adapter.showMenu(View(activity), 0)
        shadowOf(Looper.getMainLooper()).idle()
        val menu = activity.supportFragmentManager.findFragmentByTag("reportBottomSheet") as DialogFragment
        menu.requireView().findViewById<View>(R.id.repostPost).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag("repostBotttomsheet") as DialogFragment
        val reasons = sheet.requireView().findViewById<ViewGroup>(R.id.rgReasons)
        // Each reason's button gets an id of its own, so it is found as the option's first child.
        ((reasons.getChildAt(0) as ViewGroup).getChildAt(0) as RadioButton).performClick()
        sheet.requireView().findViewById<View>(R.id.textHeader).performClick()

        await("the report") { NewsFeedServer.reports().size > before }
        val report = NewsFeedServer.reports().last()
        assertEquals(cards[0].items[0].postId, report.get("post_id").asString)
    }
}
