package newsfeed

import actions.AppAction
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import app.podcast.AppConfig
import com.calvetec.newsfeedsdk.apicalls.FeedsApi
import com.calvetec.newsfeedsdk.apicalls.FeedsResponseListener
import com.calvetec.newsfeedsdk.encryption.AuthSocket
import com.calvetec.newsfeedsdk.model.feeds.Card
import com.calvetec.newsfeedsdk.model.feeds.FeedsResponse
import com.squareup.picasso.PicassoProvider
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The news-feed tests' setup (`@get:Rule val feed = NewsFeedRule()`): starts the stand-in
 * NewsFeedServer on a free port, points the SDK at it (pref newsfeed_base_url of AppConfig.PREFS),
 * does AuthSocket's handshake (unless handshake = false: then the test calls handshake()) and
 * stops the server after the test.
 */
class NewsFeedRule(private val handshake: Boolean = true) : ExternalResource() {
    val app: Application get() = RuntimeEnvironment.getApplication()
    /** The port the stand-in runs on. */
    var port = 0

    override fun before() {
        // The cards' images fall back to Picasso, whose context its manifest provider gives (a device creates it).
        Robolectric.setupContentProvider(PicassoProvider::class.java, "${app.packageName}.com.squareup.picasso")
        port = NewsFeedServer.start(0)
        app.getSharedPreferences(AppConfig.PREFS, Context.MODE_PRIVATE).edit()
            .putString("newsfeed_base_url", "http://127.0.0.1:$port/").commit()
        if (handshake) handshake()
    }

    override fun after() {
        NewsFeedServer.stop()
    }

    fun handshake() {
        var ready = false
        AuthSocket.getInstance().init(app, "test-api-key", object : AppAction {
            override fun onReady() {
                ready = true
            }
        })
        await("the handshake") { ready && AuthSocket.getInstance().isAuthenticated }
    }

    /** Runs the main looper until done() holds (the answers come from OkHttp's threads), for up to 10 s. */
    fun await(what: String = "an answer", done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            shadowOf(Looper.getMainLooper()).idle()
            if (System.currentTimeMillis() > end) throw AssertionError("no answer from the stand-in for $what")
            Thread.sleep(20)
        }
    }

    /** The stand-in's first page of the "for you" feed. */
    fun firstPage(): ArrayList<Card> {
        var page: FeedsResponse? = null
        FeedsApi().getFeedsEncrypted("/api/v4/get-feeds", "in", null, "en", 0, 0L, false, object : FeedsResponseListener {
            override fun onSuccess(feedsResponse: FeedsResponse, url: String, time: Long) {
                page = feedsResponse
            }
        })
        await("get-feeds") { page != null }
        return ArrayList(page!!.cards)
    }

    /** An activity controller with the AppCompat theme the SDK's screens need (then setup() or create()...). */
    fun <T : Activity> themed(type: Class<T>, intent: Intent? = null): ActivityController<T> =
        Robolectric.buildActivity(type, intent).apply { get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light) }
}
