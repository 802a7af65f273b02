/*
 * Builds ReelsActivity at position 0 and waits for it to settle there. It then checks the order of
 * the reels, the caption in the first row's holder, and that the holder's player view uses the
 * activity's own player.
 */
package com.calvetec.newsfeedsdk.activity

import android.app.Application
import android.content.Intent
import newsfeed.NewsFeedRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The reels screen, opened as a reel card opens it (extra position), pages in the
 * stand-in's short videos and plays the one on screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReelsActivityTest {

    @get:Rule
    val feed = NewsFeedRule()

    @Test
    fun reelsShowsTheStandInsShortVideos() {
        val intent = Intent(feed.app, ReelsActivity::class.java).putExtra("position", 0)
        val reels = feed.themed(ReelsActivity::class.java, intent).setup().get()

        // currentPosition reaching 0 is the signal that the reels have loaded.
        feed.await("the reels") { reels.currentPosition == 0 }
        assertEquals(listOf("reel-01", "reel-02", "reel-03", "reel-04"), reels.adapter!!.items.map { it.items[0].postId })
        // setup makes the activity visible, so the first row's holder exists and can be found by
        // its position.
        val shown = reels.binding!!.recyclerView.findViewHolderForAdapterPosition(0) as ReelsActivity.ReelsAdapter.ReelHolder
        assertEquals("A six into the stands", shown.caption.text.toString())
        // assertSame requires the very same player instance, not an equal one.
        assertSame(reels.player!!, shown.playerView.player)
    }
}
