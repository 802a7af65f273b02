package com.pellenex.freelivetv.movies

import android.content.Intent
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * The start command: starts the backend and news-feed stand-ins, then the manifest's launcher activity, and follows
 * the steps given as -Dsteps="wait 3000; tap Menu; back" or in the file -Dsteps.file=FILE (one step
 * a line or separated by ';'):
 *   tap TEXT | tap #id_name    taps the view showing TEXT, or the view with that id
 *   tap N TEXT                 taps the N-th view on screen showing TEXT (e.g. the second "View all")
 *   scroll #id_name            scrolls that list to its end, a screen at a time (so paging loads)
 *   type #id_name TEXT         types TEXT into that field
 *   enter #id_name             presses the keyboard's action (search) key in that field
 *   back                       presses back
 *   wait MS                    lets MS milliseconds pass (network answers arrive meanwhile)
 *   push KEY=VALUE|KEY=VALUE   a push message with that data arrives and its notification is tapped
 *   notify KEY=VALUE|...       the app is not in the foreground; the tray's notification for a data message
 *                              is tapped and the launcher starts with that data
 *   link URL                   a link is tapped: the activity that takes it starts, with the link as Play
 *                              services hands it over
 *   start CLASS [KEY=VALUE|...] starts the activity CLASS (".ui.X": in the app's package) from outside the app, as
 *                              `am start` does, with those string extras (only an exported activity starts)
 *   signin NAME|EMAIL          Google's account picker answers the pending sign-in with that account
 * Steps that begin with notify or link start the app that way (a cold start) instead of by the launcher.
 * After the start and after each step it prints the foreground activity and the texts on screen (and the posts
 * whose impressions reached the news-feed stand-in) and
 * writes the screen to target/screens/NN.png (-Dscreens.dir to change). -Dbackend.port picks the
 * stand-in's port (default: a free one, which the app is pointed at).
 * Run: mvn -B test -Dtest=StartCommand -Dsteps="wait 4000"
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = TestApp::class, qualifiers = "w411dp-h891dp-xxhdpi")
class StartCommand {
    private val driver = AppDriver()

    @Test
    fun start() {
        val steps = readSteps()
        val screens = File(System.getProperty("screens.dir") ?: "target/screens")
        driver.startBackend(Integer.getInteger("backend.port", 0))
        // The news-feed stand-in too, where the SDK's base URL pref points it.
        val feedPort = newsfeed.NewsFeedServer.start(0)
        driver.app.getSharedPreferences(app.podcast.AppConfig.PREFS, android.content.Context.MODE_PRIVATE).edit()
            .putString("newsfeed_base_url", "http://127.0.0.1:$feedPort/").commit()
        // Steps that begin with a tapped notification or link start the app that way (a cold start), else the launcher does
        if (steps.firstOrNull()?.substringBefore(' ') !in listOf("notify", "link")) {
            driver.launch()
            report(0, "start", screens)
        }
        steps.forEachIndexed { index, step ->
            driver.perform(step)
            report(index + 1, step, screens)
        }
    }

    @After
    fun stop() {
        driver.close()
        newsfeed.NewsFeedServer.stop()
    }

    private fun readSteps(): List<String> {
        val file = System.getProperty("steps.file")
        val text = if (file != null) File(file).readText() else System.getProperty("steps") ?: ""
        return text.split(';', '\n').map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }
    }

    private var toasts = 0
    private var pushes = 0

    private fun report(number: Int, step: String, screens: File) {
        val png = File(screens, "%02d.png".format(number))
        driver.screenshot(png)
        println("== step $number: $step")
        println("   activity: ${driver.foreground()?.javaClass?.name}")
        println("   texts: ${driver.texts().joinToString(" | ")}")
        println("   screen: ${png.path}")
        for (intent in driver.outside) {
            val shared = intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java) ?: intent
            println("   started outside the app: ${intent.action} ${(shared.getStringExtra(Intent.EXTRA_TEXT) ?: intent.dataString)?.replace(Regex("\\s*\n\\s*"), " / ")}")
        }
        driver.outside.clear()
        if (ShadowToast.shownToastCount() > toasts) println("   toast: ${ShadowToast.getTextOfLatestToast()}")
        toasts = ShadowToast.shownToastCount()
        // The pushes that reached the backend stand-in's FCM send
        for (push in backend.BackendServer.pushes().drop(pushes)) println("   push at the backend stand-in: $push")
        pushes = backend.BackendServer.pushes().size
        // The posts whose impressions reached the news-feed stand-in
        val seen = newsfeed.NewsFeedServer.impressions().flatMap { Regex("\"post_id\":\"([^\"]+)").findAll(it["impressions_list"].asString).map { m -> m.groupValues[1] } }
        if (seen.isNotEmpty()) println("   impressions at the news-feed stand-in: ${seen.joinToString(" ")}")
    }
}
