package viewtracking

import android.util.Log
import android.view.View

/** Notes the taps on a tracked view, with the screen it is on. */
object ViewListenerInstaller {
    @JvmStatic
    fun install(view: View, root: View, screenName: String) {
        view.setOnTouchListener { v, event ->
            if (event.action == android.view.MotionEvent.ACTION_UP) {
                Log.d("ViewTracker", "$screenName: ${ViewScanner.getText(v)}")
            }
            false
        }
    }
}
