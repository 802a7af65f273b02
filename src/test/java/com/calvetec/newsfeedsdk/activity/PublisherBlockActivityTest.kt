package com.calvetec.newsfeedsdk.activity

import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.calvetec.newsfeedsdk.apicalls.BlockApi
import newsfeed.NewsFeedRule
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The blocked-publishers screen (the feed menu's "block publisher") lists the publishers
 * blocked at the stand-in; choosing and unblocking lets their posts back into the feed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PublisherBlockActivityTest {

    @get:Rule
    val feed = NewsFeedRule()

    private fun feedHasTechToday() = feed.firstPage().any { it.items[0].publisherId == "pub-tech" }

    @Test
    fun blockedPublishersAreListedAndUnblocked() {
        BlockApi().updateBlockPublisher("pub-tech", "block", false)
        feed.await("the block") { !feedHasTechToday() }
        // Started as the feed menu starts it; created and resumed but not drawn (the rows bind
        // through the news-feed data-binding mapper).
        val intent = Intent(feed.app, PublisherBlockActivity::class.java)
        val screen = feed.themed(PublisherBlockActivity::class.java, intent).create().start().resume().get()

        feed.await("the blocked publishers") { screen.adapter != null }
        assertEquals(listOf("Tech Today"), screen.adapter!!.items.map { it.fullname })
        screen.binding!!.actionButton.performClick()
        screen.binding!!.unblockButton.performClick()

        assertEquals(View.VISIBLE, screen.binding!!.emptyText.visibility)
        feed.await("the unblock") { feedHasTechToday() }
    }

    @Test
    fun aRowsUnblockLetsThatPublisherBack() {
        BlockApi().updateBlockPublisher("pub-tech", "block", false)
        feed.await("the block") { !feedHasTechToday() }
        val intent = Intent(feed.app, PublisherBlockActivity::class.java)
        val screen = feed.themed(PublisherBlockActivity::class.java, intent).setup().get()
        feed.await("the blocked publishers") { screen.adapter != null }
        val list = screen.binding!!.recyclerView
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)

        // The row's "Unblock" (PublisherBlockAdapter's code 1, which BannerClickListener runs).
        val row = (0 until list.childCount).map { list.getChildAt(it) }.single()
        (row as ViewGroup).touchables.filterIsInstance<TextView>().single { it.text == "Unblock" }.performClick()

        assertEquals(0, list.adapter!!.itemCount)
        assertEquals(View.VISIBLE, screen.binding!!.emptyText.visibility)
        feed.await("the unblock") { feedHasTechToday() }
    }
}
