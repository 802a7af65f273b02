package com.calvetec.newsfeedsdk

import android.content.Context
import android.content.Intent
import android.app.Application
import android.app.NotificationManager
import android.webkit.WebView
import android.view.View
import app.feed.callbacks.FeedCache
import app.podcast.AppConfig
import com.calvetec.newsfeedsdk.activity.PostNativeDetailActivity
import com.calvetec.newsfeedsdk.activity.WebActivity
import com.calvetec.newsfeedsdk.service.StickyNotificationService
import com.pellenex.freelivetv.movies.AppDriver
import com.pellenex.freelivetv.movies.TestApp
import com.pellenex.freelivetv.movies.ui.HomeActivity
import newsfeed.NewsFeedServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The feed's screens, opened from the feed as the app shows it (Home's NEWSFEED route, which a notification's push_source opens). */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class, qualifiers = "w411dp-h891dp-xxhdpi")
class FeedScreensRouteTest {
    private val driver = AppDriver()

    @Before
    fun setUp() {
        driver.startBackend()
        val port = NewsFeedServer.start(0)
        driver.app.getSharedPreferences(AppConfig.PREFS, Context.MODE_PRIVATE).edit()
            .putString("newsfeed_base_url", "http://127.0.0.1:$port/")
            // The user accepted the feed's privacy note on an earlier visit
            .putBoolean("privacy_accepted", true).commit()
    }

    @After
    fun tearDown() {
        driver.close()
        NewsFeedServer.stop()
    }

    // Home, then the feed as a notification opens it, until it shows its [tab] tab
    private fun openFeed(tab: String = "For You") {
        driver.launch()
        assertTrue("the splash opens Home", driver.waitUntil(30000) { driver.foreground() is HomeActivity })
        // Home as a feed notification's extras open it (the NEWSFEED route: openNewsFeedTab)
        driver.start(Intent(driver.app, HomeActivity::class.java).putExtra("push_source", "feed").putExtra("filename", "feed"))
        assertTrue("the feed shows its tabs: ${driver.texts()}", driver.waitUntil(30000) { tab in driver.texts() })
    }

    // The feed's [tab] tab, until it shows the card titled [title]
    private fun openFeedShowing(tab: String, title: String) {
        openFeed(tab)
        driver.tap(tab)
        assertTrue("the feed shows $title: ${driver.texts()}", driver.waitUntil(30000) { title in driver.texts() })
    }

    @Test
    fun nativeCardOpensItsPostPageWithTheCommentsOfThePostDetails() {
        openFeedShowing("Technology", "City starts free public Wi-Fi")
        driver.tap("City starts free public Wi-Fi")
        val first = driver.foreground() as PostNativeDetailActivity
        assertTrue("Two hundred hotspots go live in the centre." in driver.texts())
        driver.perform("type #commentInput Free Wi-Fi at last")
        driver.tap("#sendComment")
        assertTrue("the stand-in took the comment", driver.waitUntil { first.commentCount == 1 })
        driver.back()
        // Opened again, the page has the comment only from /api/v4/post-details (PostDetailCallback)
        driver.tap("City starts free public Wi-Fi")
        val page = driver.foreground() as PostNativeDetailActivity
        assertTrue(driver.waitUntil { page.postDetails?.post?.presentUrl != null })
        driver.tap("#commentBadge")
        assertTrue("the comments sheet shows it: ${driver.texts()}", driver.waitUntil { "Free Wi-Fi at last" in driver.texts() })
    }

    // Nothing in the app starts the feed's settings: started from outside as the system does, over the feed
    private fun openSettings() {
        openFeed()
        driver.perform("start com.calvetec.newsfeedsdk.activity.SettingsActivity")
    }

    @Test
    fun feedSettingsShowTheStickyNotificationAndTheIconPicker() {
        openSettings()
        // The sticky notification's show button starts its service
        driver.tap("#thumbnailImage")
        assertEquals(StickyNotificationService::class.java.name, shadowOf(driver.app as Application).nextStartedService?.component?.className)
        // The icon picker is the settings' tab (TabSyncHelper), its grid the two themes' icons
        assertTrue("Notification icons" in driver.texts())
        assertTrue("the picker shows its icons: ${driver.texts()}", driver.waitUntil { "Solid" in driver.texts() && "Camera" in driver.texts() })
        val camera = driver.find("Camera").parent as View
        assertEquals(View.VISIBLE, camera.findViewById<View>(R.id.view_0408).visibility)
        driver.tap("Camera")
        // Ticked: its divider goes, and the setting keeps it in the solid theme
        assertEquals(View.GONE, camera.findViewById<View>(R.id.view_0408).visibility)
        assertEquals(listOf("Camera"), FeedCache.iconSetting.icons)
    }

    @Test
    fun stickyNotificationOpensTheWebSearchPageWhosePlatformsOpenTheirSites() {
        // The platforms the API's config names for the search page
        driver.app.getSharedPreferences(AppConfig.PREFS, Context.MODE_PRIVATE).edit()
            .putString("config_search_web_platforms", "{\"icons\": [\"Youtube\", \"Reddit\"]}").commit()
        openSettings()
        driver.tap("#thumbnailImage")
        // The system runs the sticky notification's service; the user taps its notification
        val started = shadowOf(driver.app as Application).nextStartedService
        Robolectric.buildService(StickyNotificationService::class.java, started).create().startCommand(0, 1)
        val manager = driver.app.getSystemService(NotificationManager::class.java)
        shadowOf(manager).allNotifications.single().contentIntent.send()
        driver.settle()
        val page = driver.foreground() as WebActivity
        assertTrue("the search page shows the platforms: ${driver.texts()}", "Youtube" in driver.texts() && "Reddit" in driver.texts())
        driver.tap("Reddit")
        assertEquals("https://www.reddit.com", shadowOf(page.binding!!.webContainer as WebView).lastLoadedUrl)
        assertEquals("Reddit", page.binding!!.titleView.text.toString())
    }
}
