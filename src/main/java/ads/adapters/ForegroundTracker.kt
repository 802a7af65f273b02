package ads.adapters

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper

/**
 * Tells whether one of the app's activities is on screen. A pause counts as going to the background only
 * when no other activity resumes shortly after (a switch between two screens stays foreground).
 */
class ForegroundTracker private constructor() : Application.ActivityLifecycleCallbacks {

    @JvmField var foreground = false
    @JvmField var paused = true
    @JvmField val listeners = ArrayList<Any?>()
    private val handler = Handler(Looper.getMainLooper())

    fun isAppInForeground(): Boolean = foreground

    override fun onActivityResumed(activity: Activity) {
        paused = false
        foreground = true
    }

    override fun onActivityPaused(activity: Activity) {
        paused = true
        handler.postDelayed({ if (paused) foreground = false }, BACKGROUND_DELAY_MS)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}

    companion object {
        private const val BACKGROUND_DELAY_MS = 500L
        private var instance: ForegroundTracker? = null

        @JvmStatic
        fun getInstance(context: Context): ForegroundTracker = instance ?: ForegroundTracker().also {
            instance = it
            (context.applicationContext as Application).registerActivityLifecycleCallbacks(it)
        }
    }
}
