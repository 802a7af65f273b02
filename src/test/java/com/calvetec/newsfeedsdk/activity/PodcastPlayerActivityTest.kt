/*
 * Both tests first fetch the technology category through PodcastApi. They put its cards into
 * FeedCache under the category key, which the player is opened against with the interest and
 * position extras. The player is built with setup, and its state is read from its views and from
 * the shared PodcastState. The second test opens the report dialog and walks the dialog's view
 * tree to pick a reason. It then checks the one report the server recorded.
 */
package com.calvetec.newsfeedsdk.activity

import android.app.Application
import android.view.View
import android.widget.TextView
import com.calvetec.newsfeedsdk.R
import android.content.Intent
import app.feed.callbacks.FeedCache
import app.podcast.PodcastState
import com.calvetec.newsfeedsdk.apicalls.FeedCardsResponse
import com.calvetec.newsfeedsdk.apicalls.PodcastApi
import com.calvetec.newsfeedsdk.apicalls.PodcastResponseListener
import newsfeed.NewsFeedRule
import newsfeed.NewsFeedServer
import android.os.Looper
import android.view.ViewGroup
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * A podcast of a category opens in PodcastPlayerActivity, which loads it into
 * the shared player; its next button moves on to the category's next episode; its Report sends a report.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PodcastPlayerActivityTest {

    @get:Rule
    val feed = NewsFeedRule()

    @Test
    fun episodeLoadsIntoThePlayerAndNextMovesOn() {
        var page: FeedCardsResponse? = null
        // The listener runs once the request completes, so the response is stored in a local that
        // the next line polls.
        PodcastApi().getPodcastCategoryEncrypted("/api/v4/podcast-category", "technology", "en", 0, object : PodcastResponseListener {
            override fun onSuccess(podcastResponse: FeedCardsResponse, url: String, loadedAt: Long) {
                page = podcastResponse
            }
        })
        feed.await { page != null }
        // As the podcast list keeps them: the category's cards under its key.
        FeedCache.cache["technology"] = ArrayList(page!!.cards)
        // The test needs at least two cards: the first is opened, and the second is where next
        // should land.
        val first = page!!.cards[0].items[0]
        val second = page!!.cards[1].items[0]
        val intent = Intent(RuntimeEnvironment.getApplication(), PodcastPlayerActivity::class.java)
            .putExtra("interest", "technology").putExtra("position", 0).putExtra("post_id", first.postId)

        val player = feed.themed(PodcastPlayerActivity::class.java, intent).setup().get()

        assertEquals(first.content!!.title, player.findViewById<TextView>(R.id.titleView).text.toString())
        assertEquals(first.content!!.url, PodcastState.state.url)
        // The footer starts invisible rather than gone, so it still takes its space in the layout.
        assertEquals(View.INVISIBLE, player.findViewById<View>(R.id.footer).visibility)

        // The view under the pager id is the one clicked to move to the next episode.
        player.findViewById<View>(R.id.pager).performClick()

        assertEquals(second.content!!.title, player.findViewById<TextView>(R.id.titleView).text.toString())
        assertEquals(second.postId, PodcastState.state.postId)
        // Position moves from 0 to 1, and the shared player's post id follows the second card.
        assertEquals(1, player.position)
    }

    /** The player's Report: the report dialog's reasons, one picked and submitted, reach the API for the episode. */
    @Test
    fun reportSendsThePickedReasonForTheEpisode() {
        var page: FeedCardsResponse? = null
        PodcastApi().getPodcastCategoryEncrypted("/api/v4/podcast-category", "technology", "en", 0, object : PodcastResponseListener {
            override fun onSuccess(podcastResponse: FeedCardsResponse, url: String, loadedAt: Long) {
                page = podcastResponse
            }
        })
        feed.await { page != null }
        FeedCache.cache["technology"] = ArrayList(page!!.cards)
        val first = page!!.cards[0].items[0]
        val intent = Intent(RuntimeEnvironment.getApplication(), PodcastPlayerActivity::class.java)
            .putExtra("interest", "technology").putExtra("position", 0).putExtra("post_id", first.postId)
        val player = feed.themed(PodcastPlayerActivity::class.java, intent).setup().get()

        player.findViewById<View>(R.id.report).performClick()
        // Runs the queued main-thread work so the dialog is showing before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        // The most recently shown dialog's root view is searched for the reason rows.
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        // Flattens the view tree depth first, parent before children, so a label is found however
        // deep it sits.
        fun shown(view: View): List<View> =
            listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { shown(view.getChildAt(it)) } else emptyList()
        (shown(dialog).first { it is TextView && it.text.toString() == "Misleading or false" }.parent as View).performClick()
        // Advances the main looper by 400 ms so work delayed by the pick runs before submit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        dialog.findViewById<View>(R.id.submitButton).performClick()

        feed.await { NewsFeedServer.reports().isNotEmpty() }
        // single fails if there is more than one report, so the submit must send exactly one.
        val report = NewsFeedServer.reports().single()
        assertEquals(first.postId, report["post_id"].asString)
        // The issue is sent as the reason's label text.
        assertEquals("Misleading or false", report["issue"].asString)
    }
}
