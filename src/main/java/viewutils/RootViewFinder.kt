package viewutils

import android.app.Activity
import android.view.View

/** The root of an activity's window. */
object RootViewFinder {
    @JvmStatic
    fun getRootView(activity: Activity?): View? = activity?.window?.decorView?.rootView
}
