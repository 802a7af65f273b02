/*
 * Wires a publisher listener onto a bare view for the first card's first post, clicks it, and
 * replays the started intent into PublisherPageActivity. The page's list is checked to hold only
 * that publisher's posts. Its follow control is then clicked and checked on screen and in a
 * refetched first page.
 */
package com.calvetec.newsfeedsdk.activity

import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.feed.FeedClickHandler
import com.calvetec.newsfeedsdk.R
import com.calvetec.newsfeedsdk.model.feeds.Card
import newsfeed.NewsFeedRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A card's publisher row opens PublisherPageActivity with that publisher's posts, and its
 * follow button follows the publisher at the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PublisherPageActivityTest {

    @get:Rule
    val feed = NewsFeedRule()

    @Test
    fun publisherRowOpensItsPageWhoseButtonFollows() {
        val cards = feed.firstPage()
        val publisher = cards[0].items[0].publisherId!!
        val host = feed.themed(AppCompatActivity::class.java).setup().get()
        val row = View(host)
        // Attaches the click behaviour to the row; position 0 and the handler tie the click to the
        // first card.
        Card.setPublisherListener(row, cards[0].items[0], 0, FeedClickHandler(cards, "for_you", null))

        row.performClick()

        val intent = shadowOf(host).nextStartedActivity
        assertEquals(PublisherPageActivity::class.java.name, intent.component!!.className)
        // Created and resumed but not drawn: the cards bind through the news-feed data-binding mapper.
        val page = feed.themed(PublisherPageActivity::class.java, intent).create().start().resume().get()
        val list = page.findViewById<RecyclerView>(R.id.recyclerView)
        // The item count is polled, with a missing adapter counting as zero, until posts arrive.
        feed.await { (list.adapter?.itemCount ?: 0) > 0 }
        assertTrue((list.adapter as FeedClickHandler).cards.all { it.items[0].publisherId == publisher })
        // On this page the follow control is the view under the titleView id.
        val follow = page.findViewById<TextView>(R.id.titleView)
        assertEquals("Follow", follow.text.toString())

        follow.performClick()

        // The label is checked with no wait, so it must change as part of the click itself.
        assertEquals("Following", follow.text.toString())
        // The server side is checked by fetching the first page until that publisher's post
        // reports it is followed.
        feed.await { feed.firstPage().first { it.items[0].publisherId == publisher }.items[0].isFollowingPublisher }
    }
}
