/*
 * Starts the cricket page through AppDriver's text command, whose extras are separated by bars. It
 * checks the title, the URL handed to the web view, and which of the loader and the web view is
 * shown. No NewsFeedRule is used; the checks read only local views and the URL the shadow web view
 * recorded.
 */
package com.calvetec.newsfeedsdk.activity

import android.app.Application
import android.view.View
import android.webkit.WebView
import com.calvetec.newsfeedsdk.R
import com.pellenex.freelivetv.movies.AppDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The cricket page (PWACricketActivity) shows the interest's title and loads its page in
 * the language asked for, then swaps the loader for the page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PWACricketActivityTest {

    @Test
    fun cricketPageLoadsTheLinkInTheLanguage() {
        val driver = AppDriver()
        driver.perform("start com.calvetec.newsfeedsdk.activity.PWACricketActivity interest=Cricket|link=http://127.0.0.1:8643/pwa/cricket?filename=live|language=hi")
        val activity = driver.foreground()!!

        // The title is the only text on screen.
        assertEquals(listOf("Cricket"), driver.texts())
        val page = activity.findViewById<WebView>(R.id.webView)
        // The expected URL shows the language joined to the link's existing query with an
        // ampersand; the shadow records the URL without fetching it.
        assertEquals("http://127.0.0.1:8643/pwa/cricket?filename=live&language=hi", shadowOf(page).lastLoadedUrl)
        assertEquals(View.VISIBLE, page.visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.loader).visibility)
    }

    @Test
    fun oneBackLeavesTheCricketPage() {
        val driver = AppDriver()
        driver.perform("start com.calvetec.newsfeedsdk.activity.PWACricketActivity interest=Cricket|link=http://127.0.0.1:8643/pwa/cricket?filename=live")
        val activity = driver.foreground()!!

        // A single back press is enough to finish the activity.
        driver.perform("back")

        assertTrue(activity.isFinishing)
    }
}
