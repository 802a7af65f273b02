/*
 * Holds up to three views or values for a screen in generic slots, tagged with a kind number, and
 * exposes them through alias getters. bindCard and bindList look up required children in a root
 * view and throw when one is absent. Otherwise they return a binding whose owner is that root.
 * getRoot returns the ViewGroup when the second constructor supplied one, and owner otherwise.
 */
package app.feed2

import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings

class FeedItemBinding : ViewBinding {

    /**
     * Tag set by each constructor; bindCard passes 4 and bindList passes 6.
     */
    @JvmField
    val kind: Int

    @JvmField
    val owner: Any?

    @JvmField
    var secondary: Any? = null

    @JvmField
    var primary: Any? = null

    private var groupRoot: View? = null

    /** The same three under the names the screens' own layouts read them by. */
    val target: Any? get() = owner
    val extra: Any? get() = secondary
    val data: Any? get() = primary
    val backButton: Any? get() = owner
    val titleText: Any? get() = primary
    val gamesRecycler: Any? get() = secondary
    /** WebViewActivity's form (root, webView, progressBar, toolbarBinding, 2): its progress bar. */
    val progressBar: View get() = primary as View

    /**
     * Leaves groupRoot null, so getRoot casts owner and works only when a View is passed here.
     */
    constructor(callback: KeyEvent.Callback?, primary: Any?, secondary: Any?, kind: Int) {
        this.kind = kind
        this.owner = callback
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Keeps the group as the root, so owner may be any view or null.
     */
    constructor(group: ViewGroup?, view: View?, view1: View?, extra: Any?, kind: Int) {
        this.kind = kind
        this.groupRoot = group
        this.owner = view
        this.primary = view1
        this.secondary = extra
    }

    /**
     * Returns the root layout given to the ViewGroup constructor; otherwise needs owner to be a
     * View, as bindCard and bindList set it.
     */
    override fun getRoot(): View = groupRoot ?: owner as View

    companion object {
        @JvmStatic
        fun bindCard(rootView: View): FeedItemBinding {
            // missingId always holds the ID about to be checked, so the exception names the first
            // absent view: if tvPostIndex is found but flFeedPost is not, flFeedPost is reported.
            var missingId = R.id.tvPostIndex
            val tvPostIndex = ViewBindings.findChildViewById<TextView>(rootView, R.id.tvPostIndex)
            if (tvPostIndex != null) {
                missingId = R.id.flFeedPost
                // The card must be present, but it is not stored in the binding.
                if (ViewBindings.findChildViewById<CardView>(rootView, R.id.flFeedPost) != null) {
                    missingId = R.id.ivBigImage
                    val shape = ViewBindings.findChildViewById<ImageView>(rootView, R.id.ivBigImage)
                    if (shape != null) {
                        // The root becomes owner, the index text primary and the image secondary.
                        return FeedItemBinding(rootView as ConstraintLayout, tvPostIndex, shape, 4)
                    }
                }
            }
            val resourceName = rootView.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        @JvmStatic
        fun bindList(rootView: View): FeedItemBinding {
            // The cast throws at once if the root is not a LinearLayout, before any lookup.
            val layout = rootView as LinearLayout
            var missingId = R.id.rvSinglePostList
            val listView = ViewBindings.findChildViewById<RecyclerView>(rootView, R.id.rvSinglePostList)
            if (listView != null) {
                missingId = R.id.scrollView
                val rvListComments = ViewBindings.findChildViewById<TextView>(rootView, R.id.scrollView)
                if (rvListComments != null) {
                    // The layout becomes owner, the list primary and the text view secondary.
                    return FeedItemBinding(layout, listView, rvListComments, 6)
                }
            }
            val resourceName = rootView.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }
}
