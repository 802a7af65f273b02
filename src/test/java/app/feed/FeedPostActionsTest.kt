/*
 * Drives a feed card's follow and report actions through FeedClickHandler over the first feed
 * page, then waits until the server side shows the result. Following is checked twice: on the
 * local card at once, then on a freshly fetched page. Reporting runs through two bottom sheets
 * found by their fragment tags, with the main looper idled after each tap so the sheet's
 * transaction has run before it is looked up.
 */
package app.feed

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.calvetec.newsfeedsdk.R
import newsfeed.NewsFeedRule
import newsfeed.NewsFeedServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A feed card's actions through the feed's adapter (FeedClickHandler) against the stand-in:
 * following its publisher and reporting the post from its menu.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FeedPostActionsTest {

    @get:Rule
    val feed = NewsFeedRule()

    @Test
    fun followingAPublisherIsKeptByTheApi() {
        val cards = feed.firstPage()
        val adapter = FeedClickHandler(cards, "for_you", null)
        val publisher = cards[0].items[0].publisherId
        assertTrue(!cards[0].items[0].isFollowingPublisher)

        // The follow flag changes on the in-memory card first; the await below is what shows the
        // server kept it.
        adapter.follow(0)

        assertTrue(cards[0].items[0].isFollowingPublisher)
        // The fresh page is searched by publisher id rather than by index, so a change in card
        // order doesn't break the check.
        feed.await("the follow to be kept") {
            feed.firstPage().first { it.items[0].publisherId == publisher }.items[0].isFollowingPublisher
        }
    }

    @Test
    fun reportingAPostFromItsMenuReachesTheApi() {
        val cards = feed.firstPage()
        val adapter = FeedClickHandler(cards, "for_you", null)
        val activity = feed.themed(AppCompatActivity::class.java).setup().get()
        // Counting reports first lets the await detect this test's report rather than any earlier
        // one.
        val before = NewsFeedServer.reports().size

        adapter.showMenu(View(activity), 0)
        shadowOf(Looper.getMainLooper()).idle()
        val menu = activity.supportFragmentManager.findFragmentByTag("reportBottomSheet") as DialogFragment
        // Choosing this menu item is what opens the second sheet with the reasons.
        menu.requireView().findViewById<View>(R.id.repostPost).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag("repostBotttomsheet") as DialogFragment
        val reasons = sheet.requireView().findViewById<ViewGroup>(R.id.rgReasons)
        // Each reason's button gets an id of its own, so it is found as the option's first child.
        ((reasons.getChildAt(0) as ViewGroup).getChildAt(0) as RadioButton).performClick()
        // Tapping the header sends the report with the reason picked above.
        sheet.requireView().findViewById<View>(R.id.textHeader).performClick()

        feed.await("the report") { NewsFeedServer.reports().size > before }
        val report = NewsFeedServer.reports().last()
        // The newest report must carry the card's post id.
        assertEquals(cards[0].items[0].postId, report.get("post_id").asString)
    }
}
