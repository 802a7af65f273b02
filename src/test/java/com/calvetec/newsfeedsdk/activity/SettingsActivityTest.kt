/*
 * Forces cricket notifications on in FeedCache and opens the settings page. It clicks the cricket
 * switch and checks the local flag, the switch view and the user record the server received.
 */
package com.calvetec.newsfeedsdk.activity

import android.app.Application
import android.view.View
import com.calvetec.newsfeedsdk.R
import app.feed.callbacks.FeedCache
import newsfeed.NewsFeedRule
import newsfeed.NewsFeedServer
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The feed settings' cricket switch turns cricket notifications off for the user at the
 * stand-in, and shows the off icon.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsActivityTest {

    @get:Rule
    val feed = NewsFeedRule()

    @Test
    fun cricketSwitchTurnsTheNotificationsOff() {
        // Set first so the click is known to switch from on to off.
        FeedCache.cricketEnabled = true
        val page = feed.themed(SettingsActivity::class.java).setup().get()
        // The cricket switch is the view under the avatarImage id.
        val switch = page.findViewById<View>(R.id.avatarImage)

        switch.performClick()

        assertTrue(!FeedCache.cricketEnabled)
        // After the click the switch view is disabled.
        assertTrue(!switch.isEnabled)
        // Polls the server's users for one whose flag was sent as the string false.
        feed.await { NewsFeedServer.users().any { it.has("cricket_notification") && it.get("cricket_notification").asString == "false" } }
    }
}
