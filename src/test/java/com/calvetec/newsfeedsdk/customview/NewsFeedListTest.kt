package com.calvetec.newsfeedsdk.customview

import android.app.Application
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.podcast.AppConfig
import com.calvetec.newsfeedsdk.encryption.AuthSocket
import com.pellenex.freelivetv.movies.ui.newsfeed.NewsFeedActivity
import newsfeed.NewsFeedServer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Job 65: the news feed screen (NewsFeedActivity's NewsFeedList) builds its interest tabs from the
 * stand-in's answers and the first tab shows the stand-in's posts.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NewsFeedListTest {

    @Before
    fun startServer() {
        val port = NewsFeedServer.start(0)
        RuntimeEnvironment.getApplication().getSharedPreferences(AppConfig.PREFS, Context.MODE_PRIVATE).edit()
            .putString("newsfeed_base_url", "http://127.0.0.1:$port/")
            .putBoolean("privacy_accepted", true)
            .commit()
    }

    @After
    fun stopServer() {
        NewsFeedServer.stop()
    }

    @Test
    fun firstTabShowsThePostsOfTheStandIn() {
        val app = RuntimeEnvironment.getApplication()
        // As HomeActivity does at start: the SDK introduces itself; the feed view waits for it.
        AuthSocket.getInstance().init(app, "test-api-key", null)
        val activity = Robolectric.buildActivity(NewsFeedActivity::class.java).setup().get()

        val end = System.currentTimeMillis() + 15_000
        var shown = 0
        while (shown == 0) {
            shadowOf(Looper.getMainLooper()).idle()
            shown = feedLists(activity.window.decorView).maxOfOrNull { it.adapter?.itemCount ?: 0 } ?: 0
            if (System.currentTimeMillis() > end) break
            Thread.sleep(20)
        }
        assertTrue("no feed page shown", shown > 0)
    }

    private fun feedLists(view: View): List<RecyclerView> {
        val found = ArrayList<RecyclerView>()
        if (view is RecyclerView && view.id == com.calvetec.newsfeedsdk.R.id.feed_list) found.add(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) found.addAll(feedLists(view.getChildAt(i)))
        return found
    }
}
