package appopen

import android.app.Activity
import android.content.Context
import android.view.View
import app.premium.PremiumPlan

/**
 * One holder class for several small screens: a two-view binding (kind 15: loader and list of the
 * movies tab; kind 13: root and player of the YouTube screen), the list and pager row bindings,
 * the app-open ad slot (context and ad) and the premium plan list callback (activity and plans).
 * Each constructor fills only the fields of its use.
 */
class Item {

    @JvmField
    val kind: Int

    @JvmField
    var root: View? = null

    @JvmField
    var lottieView: View? = null

    @JvmField
    var recyclerView: View? = null

    @JvmField
    var playerView: View? = null

    @JvmField
    var pagerView: View? = null

    @JvmField
    var childView: View? = null

    @JvmField
    var context: Context? = null

    @JvmField
    var ad: Any? = null

    @JvmField
    var activity: Activity? = null

    @JvmField
    var plans: List<PremiumPlan> = listOf()

    /** The loader of the movies tab under the name its observer uses. */
    val loadingView: View
        get() = lottieView!!

    constructor(first: View, flag: Boolean, second: View, kind: Int) {
        this.kind = kind
        if (kind == 13) {
            root = first
            playerView = second
        } else {
            lottieView = first
            recyclerView = second
        }
    }

    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(activity: Activity, plans: List<PremiumPlan>) {
        kind = 1
        this.activity = activity
        this.plans = plans
    }

    // The title of a bindList row (the "where to watch" groups of the OTT title screens).
    val title: android.widget.TextView
        get() = root!!.findViewById(com.pellenex.freelivetv.movies.R.id.title)

    val titleText: android.widget.TextView
        get() = title

    companion object {
        /** A row holding one nested list: its root is the list. */
        @JvmStatic
        fun bindList(itemView: View): Item {
            val item = Item(2, false)
            item.root = itemView
            item.childView = itemView.findViewById(com.pellenex.freelivetv.movies.R.id.recyclerView)
                ?: itemView
            return item
        }

        /** A banner row: the pager and its circle indicator. */
        @JvmStatic
        fun bindPager(itemView: View): Item {
            val item = Item(3, false)
            item.root = itemView
            item.pagerView = itemView.findViewById(com.pellenex.freelivetv.movies.R.id.viewPager)
            item.childView = itemView.findViewById(com.pellenex.freelivetv.movies.R.id.indicator)
            return item
        }
    }
}
