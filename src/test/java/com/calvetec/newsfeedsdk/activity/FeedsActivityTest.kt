/*
 * Checks that a hashtag click leads to a feed filtered to that hashtag. The listener starts
 * FeedsActivity from a host, and the recorded intent is replayed. The list's cards are inspected
 * once some have loaded.
 */
package com.calvetec.newsfeedsdk.activity

import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.feed.FeedClickHandler
import com.calvetec.newsfeedsdk.R
import com.calvetec.newsfeedsdk.model.feeds.HashtagClickListener
import com.google.android.flexbox.FlexboxLayout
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
 * A card's hashtag opens FeedsActivity, which shows the stand-in's posts of that topic.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FeedsActivityTest {

    @get:Rule
    val feed = NewsFeedRule()

    @Test
    fun hashtagOpensTheFeedOfItsTopic() {
        val host = feed.themed(AppCompatActivity::class.java).setup().get()
        // A bare FlexboxLayout gives the listener a view whose context is the host; it holds no
        // tags.
        val tags = FlexboxLayout(host)

        HashtagClickListener(tags, "cricket").onClick(tags)

        val intent = shadowOf(host).nextStartedActivity
        assertEquals(FeedsActivity::class.java.name, intent.component!!.className)
        // Driven only through resume, so unlike setup the activity is not given postCreate or made
        // visible.
        val feeds = feed.themed(FeedsActivity::class.java, intent).create().start().resume().get()
        val list = feeds.findViewById<RecyclerView>(R.id.recyclerView)
        feed.await { (list.adapter?.itemCount ?: 0) > 0 }
        val cards = (list.adapter as FeedClickHandler).cards
        // Only the first item of each card is checked for the interest.
        assertTrue(cards.all { it.items[0].interests!!.contains("cricket") })
    }
}
