package viewtracking

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/** Walks a view tree. */
object ViewScanner {
    /** The view and all its descendants. */
    @JvmStatic
    fun collectViews(root: View): ArrayList<View> {
        val views = ArrayList<View>()
        fun walk(view: View) {
            views.add(view)
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(root)
        return views
    }

    /** What a view shows as text: a TextView's text, else its content description. */
    @JvmStatic
    fun getText(view: View): String =
        ((view as? TextView)?.text ?: view.contentDescription)?.toString().orEmpty()
}
