package com.pellenex.freelivetv.movies

import android.app.Activity
import android.app.Dialog
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.core.AppContext
import app.prefs.SharedPrefUtil
import backend.BackendServer
import com.calvetec.pushsdk.PushNotificationService
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.api.Status
import com.google.firebase.messaging.RemoteMessage
import com.pellenex.freelivetv.movies.room.LiveTvDb
import com.pellenex.freelivetv.movies.utills.PushNotifIntentService
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * Runs the app as a user would under Robolectric: starts the activities it starts, finishes the ones
 * it finishes, lets time pass while background answers arrive, taps, types and presses back. Used by
 * the start command and the tests.
 */
class AppDriver {
    private val stack = ArrayList<ActivityController<out Activity>>()
    /** Intents the app started that no activity of its own takes (a share sheet, a browser), in order. */
    val outside = ArrayList<Intent>()
    val app: Context = ApplicationProvider.getApplicationContext()

    /** Starts the backend stand-in (port 0: a free one) and points the app at it. */
    fun startBackend(port: Int = 0): Int {
        val actual = BackendServer.start(port)
        pointAt("http://127.0.0.1:$actual/")
        return actual
    }

    /** Points the app at a backend base URL (the pref the menu's debug field writes). */
    fun pointAt(baseUrl: String) {
        prefs().edit().putString("LIVE_TV_BASE_URL", baseUrl).commit()
    }

    fun prefs() = app.getSharedPreferences("live_tv_prefs", Context.MODE_PRIVATE)

    /** Starts the manifest's launcher activity and lets the start settle. */
    fun launch(): Activity {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return start(intent)
    }

    fun start(intent: Intent): Activity {
        val activityClass = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        val controller = Robolectric.buildActivity(activityClass, intent)
        stack.lastOrNull()?.let { if (!it.get().isFinishing) it.pause().stop() }
        stack.add(controller)
        controller.setup()
        settle()
        return controller.get()
    }

    fun foreground(): Activity? = stack.lastOrNull()?.get()

    /** The foreground activity is made again from its saved state, as when the screen turns. */
    fun recreate() {
        stack.last().recreate()
        settle()
    }

    /** The dialog shown over the foreground activity, if any. */
    fun dialog(): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }

    /** Runs what is due on the main thread and follows started and finished activities. */
    fun settle() {
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idle()
            var changed = false
            val next = shadowOf(app as android.app.Application).nextStartedActivity
            if (next != null && next.component != null) {
                start(next)
                return
            }
            if (next != null) outside.add(next)
            while (stack.isNotEmpty() && stack.last().get().isFinishing) {
                val done = stack.removeAt(stack.size - 1)
                done.pause().stop().destroy()
                stack.lastOrNull()?.let { it.restart().resume() }
                changed = true
            }
            if (!changed) return
        }
    }

    /** Lets [millis] pass, in real time (for the network) and on the main looper. */
    fun waitFor(millis: Long) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            settle()
        }
    }

    /** Waits (up to [millis]) until [condition] holds. */
    fun waitUntil(millis: Long = 15000, condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            if (condition()) return true
            waitFor(100)
        }
        return condition()
    }

    fun perform(step: String) {
        val parts = step.split(' ', limit = 2)
        val arg = parts.getOrElse(1) { "" }.trim()
        when (parts[0]) {
            "tap" -> Regex("(\\d+) (.+)").matchEntire(arg)?.let { tap(it.groupValues[2], it.groupValues[1].toInt()) } ?: tap(arg)
            "scroll" -> scroll(arg)
            "type" -> {
                val (target, text) = arg.split(' ', limit = 2).let { it[0] to it.getOrElse(1) { "" } }
                (find(target) as EditText).setText(text)
            }
            "enter" -> (find(arg) as EditText).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
            "back" -> back()
            "wait" -> waitFor(arg.toLong())
            "signin" -> signIn(arg.substringBefore('|').trim(), arg.substringAfter('|').trim())
            "push" -> push(pairs(arg))
            "notify" -> notify(pairs(arg))
            "link" -> link(arg)
            "start" -> startFromOutside(arg.substringBefore(' '), pairs(arg.substringAfter(' ', "")))
            else -> throw IllegalArgumentException("unknown step: $step")
        }
        settle()
    }

    // KEY=VALUE|KEY=VALUE
    private fun pairs(arg: String) = arg.split('|').filter { it.isNotBlank() }
        .associate { it.substringBefore('=').trim() to it.substringAfter('=').trim() }

    /** A push message with [data] arrives and its notification is tapped: the routing service runs as the system would. */
    fun push(data: Map<String, String>) {
        val service = Robolectric.buildService(PushNotificationService::class.java).create().get()
        service.onMessageReceived(RemoteMessage.Builder("app@fcm").setData(data).build())
        val manager = app.getSystemService(NotificationManager::class.java)
        shadowOf(manager).allNotifications.maxBy { it.`when` }.contentIntent.send()
        val tapped = shadowOf(app as android.app.Application).nextStartedService
        Robolectric.buildIntentService(PushNotifIntentService::class.java, tapped).create().startCommand(0, 1)
        settle()
    }

    /**
     * The app is not in the foreground (its screens are gone); the system tray's notification for a data
     * message with [data] is tapped, and the launcher starts with that data as its extras.
     */
    fun notify(data: Map<String, String>) {
        for (controller in stack.reversed()) runCatching { controller.pause().stop().destroy() }
        stack.clear()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        data.forEach { (key, value) -> intent.putExtra(key, value) }
        start(intent)
    }

    /**
     * A link [url] is tapped: the system opens the app's activity whose filter takes it, with the link as its data.
     */
    fun link(url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE).setPackage(app.packageName)
        val target = checkNotNull(app.packageManager.resolveActivity(intent, 0)) { "no activity takes $url" }.activityInfo
        intent.setClassName(target.packageName, target.name)
        start(intent)
    }

    /**
     * Starts [className] (a name that begins with '.' is in the app's package) from outside the app, as the system's
     * `am start -n` does: an explicit intent in a new task, with [extras] as string extras. The system refuses an
     * activity that the manifest does not export.
     */
    fun startFromOutside(className: String, extras: Map<String, String> = emptyMap()): Activity {
        val intent = Intent().setClassName(app.packageName, if (className.startsWith(".")) app.packageName + className else className)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        extras.forEach { (key, value) -> intent.putExtra(key, value) }
        val info = app.packageManager.getActivityInfo(intent.component!!, 0)
        if (!info.exported) throw SecurityException("Permission Denial: starting $intent: ${info.name} is not exported")
        return start(intent)
    }

    /**
     * Google's account picker (Play services, not on this host) answers the sign-in the foreground screen asked
     * for: the account, with an ID token whose claims name it, as Google's sign-in hands them back.
     */
    fun signIn(name: String, email: String) {
        val screen = shadowOf(foreground()!!)
        val request = screen.nextStartedActivityForResult
        val claims = JSONObject().put("sub", "g-" + email.hashCode()).put("name", name).put("email", email)
        val flags = Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP
        val idToken = Base64.encodeToString("{\"alg\":\"none\"}".toByteArray(), flags) + "." +
            Base64.encodeToString(claims.toString().toByteArray(), flags) + "."
        val account = GoogleSignInAccount.zaa(claims.getString("sub"), idToken, email, name, null, null, null,
            Long.MAX_VALUE / 1000, claims.getString("sub"), emptySet<Scope>())
        val result = Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS)
        screen.receiveResult(request.intent, Activity.RESULT_OK, result)
        settle()
    }

    fun back() {
        val dialog = dialog()
        if (dialog != null) dialog.onBackPressed() else foreground()!!.onBackPressed()
        settle()
    }

    /** Taps a view: `#id_name`, or the [nth] view on screen showing that text (the clickable view under it). */
    fun tap(target: String, nth: Int = 1) {
        // Of the views showing the text, the first (or nth) one that something can be tapped at
        val shown = if (target.startsWith("#")) emptyList() else roots().flatMap { root ->
            views(root).filter { it is TextView && onScreen(it) && it.text.toString() == target }
        }
        val clickable = (shown.ifEmpty { listOf(find(target)) }).mapNotNull { clickableAt(it) }.getOrNull(nth - 1)
        check(clickable != null) { "nothing to tap at $target" }
        clickable.performClick()
        settle()
    }

    /** Scrolls the list `#id_name` to its end, a screen at a time, as a finger would (so paging listeners run). */
    fun scroll(target: String) {
        val list = find(target)
        repeat(50) {
            val down = list.canScrollVertically(1)
            if (!down && !list.canScrollHorizontally(1)) return
            if (down) list.scrollBy(0, list.height) else list.scrollBy(list.width, 0)
            settle()
        }
    }

    fun find(target: String): View {
        val roots = roots()
        // `#name` with no view of that id: the view showing "#name" (a hashtag chip)
        val view = (if (target.startsWith("#")) {
            val id = app.resources.getIdentifier(target.substring(1), "id", app.packageName)
            roots.firstNotNullOfOrNull { it.findViewById<View>(id)?.takeIf { v -> v.isShown } }
        } else null) ?: run {
            roots.firstNotNullOfOrNull { root -> views(root).firstOrNull { it is TextView && it.isShown && it.text.toString() == target } }
                ?: roots.firstNotNullOfOrNull { root -> views(root).firstOrNull { it is TextView && it.isShown && it.text.toString().contains(target) } }
        }
        return view ?: throw IllegalArgumentException("no view $target on ${foreground()?.javaClass?.simpleName}: ${texts()}")
    }

    // The view itself or its nearest clickable ancestor; else the topmost clickable view under its centre
    private fun clickableAt(view: View): View? {
        var current: View? = view
        while (current != null) {
            if (current.isClickable && current.isEnabled) return current
            current = current.parent as? View
        }
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val x = location[0] + view.width / 2
        val y = location[1] + view.height / 2
        return views(view.rootView).lastOrNull { candidate ->
            if (!candidate.isShown || !candidate.isClickable) return@lastOrNull false
            val at = IntArray(2)
            candidate.getLocationOnScreen(at)
            x >= at[0] && x < at[0] + candidate.width && y >= at[1] && y < at[1] + candidate.height
        }
    }

    /** The windows on screen, the topmost first. */
    fun roots(): List<View> {
        val roots = ArrayList<View>()
        dialog()?.window?.decorView?.let { roots.add(it) }
        foreground()?.window?.decorView?.let { roots.add(it) }
        return roots
    }

    fun views(root: View): List<View> {
        val all = ArrayList<View>()
        fun walk(view: View) {
            all.add(view)
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(root)
        return all
    }

    /** The texts on screen (not those of pages scrolled off it), from the bottom window to the top one. */
    fun texts(): List<String> = roots().reversed().flatMap { root ->
        views(root).filter { it is TextView && onScreen(it) && it.text.isNotBlank() }.map { (it as TextView).text.toString().trim() }
    }

    // Shown, and in the activity's window inside the screen (a pager's neighbour pages are not); dialogs as shown
    private fun onScreen(view: View) =
        view.isShown && (view.rootView != foreground()?.window?.decorView || view.getGlobalVisibleRect(Rect()))

    /** Draws the foreground activity, with a shown dialog over it, into a PNG. */
    fun screenshot(file: File) {
        val decor = foreground()?.window?.decorView ?: return
        val width = decor.width.coerceAtLeast(1)
        val height = decor.height.coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.BLACK)
        decor.draw(canvas)
        dialog()?.window?.decorView?.let { top ->
            if (top.width == 0) {
                top.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST))
                top.layout(0, 0, top.measuredWidth, top.measuredHeight)
            }
            canvas.drawColor(Color.argb(128, 0, 0, 0))
            canvas.save()
            canvas.translate(0f, (height - top.height).coerceAtLeast(0).toFloat())
            top.draw(canvas)
            canvas.restore()
        }
        file.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    // The network is there (the sticky broadcast the player waits for before it loads the YouTube page), then the page
    // tells the player it is ready through its JavaScript bridge; returns what the player then loads
    fun playerReady(): List<String> {
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        settle()
        val player = roots().flatMap { views(it) }.filterIsInstance<WebView>()
            .first { shadowOf(it).getJavascriptInterface("YouTubePlayerBridge") != null }
        val bridge = shadowOf(player).getJavascriptInterface("YouTubePlayerBridge") as YouTubePlayerBridge
        bridge.sendYouTubeIFrameAPIReady()
        bridge.sendReady()
        val loaded = ArrayList<String>()
        repeat(30) {
            shadowOf(Looper.getMainLooper()).runOneTask()
            shadowOf(player).lastLoadedUrl?.let { if (loaded.lastOrNull() != it) loaded.add(it) }
        }
        return loaded
    }

    /** The detail screens' tests' start: the app's context and prefs helper set, the stand-in up, a known user and app version. */
    fun startForDetails() {
        AppContext.context = app
        SharedPrefUtil.init(app)
        startBackend()
        prefs().edit().putString("USER_ID", "details-user").putString("APPVERSION", "1.1.9").commit()
    }

    /** Their end: close() and the Room database let go, so the next test opens its own. */
    fun closeForDetails() {
        close()
        LiveTvDb.instance?.close()
        LiveTvDb.instance = null
    }

    fun close() {
        for (controller in stack.reversed()) {
            runCatching { controller.pause().stop().destroy() }
        }
        stack.clear()
        BackendServer.stop()
        SystemClock.sleep(0)
    }
}
