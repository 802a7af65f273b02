package com.calvetec.newsfeedsdk.activity

import android.app.Application
import android.content.Intent
import android.view.View
import newsfeed.NewsFeedRule
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A podcast category, opened as the podcast tab's category row opens it (groupType,
 * interest), lists the stand-in's podcasts of that category, one column each.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PodcastsCategoryActivityTest {

    @get:Rule
    val feed = NewsFeedRule()

    @Test
    fun categoryListsItsPodcasts() {
        val intent = Intent(feed.app, PodcastsCategoryActivity::class.java)
            .putExtra("groupType", "podcast-category").putExtra("interest", "technology")
        // Created and resumed but not drawn: the cards bind through the news-feed data-binding mapper.
        val screen = feed.themed(PodcastsCategoryActivity::class.java, intent).create().start().resume().get()

        feed.await("the category's podcasts") { screen.adapter!!.cards.isNotEmpty() }
        assertEquals(listOf("Gadget Hour", "Code and Coffee"), screen.adapter!!.cards.map { it.items[0].content!!.title })
        assertEquals("Technology", screen.binding!!.titleView.text.toString())
        assertEquals(View.GONE, screen.binding!!.loadingLayout.visibility)
        assertEquals(1, screen.layoutManager!!.spanSizeLookup.getSpanSize(0))
    }
}
