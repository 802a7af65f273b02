package com.calvetec.newsfeedsdk.activity

import actions.AppAction
import android.app.Application
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.feed.FeedClickHandler
import app.podcast.AppConfig
import com.calvetec.newsfeedsdk.R
import com.calvetec.newsfeedsdk.apicalls.FeedsApi
import com.calvetec.newsfeedsdk.apicalls.FeedsResponseListener
import com.calvetec.newsfeedsdk.encryption.AuthSocket
import com.calvetec.newsfeedsdk.model.feeds.Card
import com.calvetec.newsfeedsdk.model.feeds.FeedsResponse
import android.widget.CheckBox
import android.widget.LinearLayout
import app.feed.callbacks.AppState
import com.calvetec.newsfeedsdk.apicalls.ApiCalls
import com.calvetec.newsfeedsdk.apicalls.UserDetailsCallback
import app.model.UserDetails2
import newsfeed.NewsFeedServer
import org.junit.After
import org.junit.Assert.assertEquals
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
 * Job 70: the feed's language card opens FeedLanguageActivity with the API's languages; the ones
 * ticked are saved for the user and the screen closes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FeedLanguageActivityTest {

    @Before
    fun handshake() {
        val port = NewsFeedServer.start(0)
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences(AppConfig.PREFS, Context.MODE_PRIVATE).edit()
            .putString("newsfeed_base_url", "http://127.0.0.1:$port/").commit()
        var ready = false
        AuthSocket.getInstance().init(app, "test-api-key", object : AppAction {
            override fun onReady() {
                ready = true
            }
        })
        await { ready }
    }

    @After
    fun stopServer() {
        NewsFeedServer.stop()
    }

    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            shadowOf(Looper.getMainLooper()).idle()
            if (System.currentTimeMillis() > end) throw AssertionError("no answer from the stand-in")
            Thread.sleep(20)
        }
    }

    @Test
    fun languageCardOpensTheLanguagesWhoseSaveKeepsThem() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).apply {
            get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        }.setup().get()

        FeedClickHandler(ArrayList(), "for_you", null).onClick(View(host))

        val intent = shadowOf(host).nextStartedActivity
        assertEquals(FeedLanguageActivity::class.java.name, intent.component!!.className)
        val page = Robolectric.buildActivity(FeedLanguageActivity::class.java, intent).apply {
            get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        }.setup().get()
        val list = page.findViewById<LinearLayout>(R.id.listLayout)
        await { list.childCount > 1 }
        val hindi = (0 until list.childCount).map { list.getChildAt(it) as CheckBox }.first { it.text.startsWith("Hindi") }
        hindi.isChecked = true

        page.findViewById<View>(R.id.button).performClick()

        await { page.isFinishing }
        assertTrue(AppState.selectedLanguages.any { it.id == "hi" })
        var user: UserDetails2? = null
        ApiCalls().getUserDetailsEncrypted("/api/v4/user-details", object : UserDetailsCallback {
            override fun onSuccess(userDetails: UserDetails2) {
                user = userDetails
            }
        })
        await { user != null }
        assertTrue(user!!.user!!.languages!!.contains("hi"))
    }
}
