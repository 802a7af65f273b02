/*
 * Takes the first card of the feed's first page and opens its post as a card click would. It then
 * likes the post on its page. The like is confirmed in the on-screen count and in a fresh fetch of
 * the first page.
 */
package com.calvetec.newsfeedsdk.activity

import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.feed.FeedClickHandler
import com.calvetec.newsfeedsdk.R
import newsfeed.NewsFeedRule
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A feed card opens NewsFeedPageActivity with that post, whose like button likes it
 * at the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NewsFeedPageActivityTest {

    @get:Rule
    val feed = NewsFeedRule()

    @Test
    fun cardOpensItsPostWhoseLikeButtonLikesIt() {
        val cards = feed.firstPage()
        val post = cards[0].items[0]
        val host = feed.themed(AppCompatActivity::class.java).setup().get()

        // Position 0 matches the card whose post is opened; the intent is checked to carry that
        // post's id.
        FeedClickHandler(cards, "for_you", null).onItemClick(0, View(host))

        val intent = shadowOf(host).nextStartedActivity
        assertEquals(NewsFeedPageActivity::class.java.name, intent.component!!.className)
        assertEquals(post.postId, intent.getStringExtra("post_id"))
        val page = feed.themed(NewsFeedPageActivity::class.java, intent).setup().get()
        assertEquals(post.content!!.title, page.findViewById<TextView>(R.id.titleView).text.toString())
        // The count is read before the click so the expected text can be built from it: 12 likes
        // gives "13 Likes  & 0 Comments", with two spaces before the ampersand.
        val likes = post.reactionsCount!!.likeCount!!
        // The like is tried only once the page has loaded its own copy of the post.
        feed.await { page.feedPost?.post != null }

        page.findViewById<View>(R.id.likeButton).performClick()

        assertEquals("${likes + 1} Likes  & 0 Comments", page.findViewById<TextView>(R.id.likeCount).text.toString())
        // Fetches the first page again until the same post comes back with its reaction equal to
        // like, ignoring case.
        feed.await { feed.firstPage().first { it.items[0].postId == post.postId }.items[0].reacted.equals("like", true) }
    }
}
