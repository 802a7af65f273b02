package bindings

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.pellenex.freelivetv.movies.R

/**
 * The views of several small screens and rows, in the order each screen passes them; kind says
 * which: 13 the feedback screen, 14 the user's OTT list screen, 15 the coupon sheet, 16 the exit
 * sheet, 17 a latest-news post row, 19 a photo row, and bind(view) an OTT tab section row (a
 * title, a "more" button and a list).
 */
class ActivityUserOttMovSerBinding : ViewBinding {

    @JvmField
    val kind: Int

    private val views: Array<View?>

    // The OTT tab section row of bind(view).
    @JvmField
    var container: View? = null

    @JvmField
    var title: View? = null

    @JvmField
    var moreButton: View? = null

    @JvmField
    var list: View? = null

    lateinit var group: View

    lateinit var titleText: TextView

    constructor(v0: View, v1: View, v2: View, v3: View, v4: View, kind: Int) {
        this.kind = kind
        views = arrayOf(v0, v1, v2, v3, v4)
    }

    constructor(v0: View, v1: View, v2: View, v3: View, v4: View, v5: View, kind: Int) {
        this.kind = kind
        views = arrayOf(v0, v1, v2, v3, v4, v5)
        titleText = (if (kind == 14) v2 else v5) as TextView
    }

    private constructor(row: View) {
        kind = 0
        views = arrayOf(row)
        container = row
        title = row.findViewById(R.id.sectionTitle)
        titleText = title as TextView
        moreButton = row.findViewById(R.id.viewAll)
        list = row.findViewById(R.id.recyclerView)
        group = row.findViewById(R.id.headerGroup)!!
    }

    override fun getRoot(): View = views[0]!!

    // Exit sheet (16): the keep (primary) and exit (secondary) buttons, the ad frame and the
    // question.
    val primaryButton: View get() = views[2]!!
    val secondaryButton: View get() = views[0]!!
    val adFrame: View get() = views[3]!!
    val messageView: View get() = views[4]!!

    // Coupon sheet (15).
    val closeButton: View get() = views[1]!!
    val applyButton: View get() = views[2]!!
    val couponInput: View get() = views[3]!!

    // User OTT list screen (14) and feedback screen (13: back, subject, message, submit, title).
    val backButton: View get() = views[1]!!
    val listView: RecyclerView get() = views[4] as RecyclerView
    // The user's OTT list screen (14): its detail text, where the end-of-list message goes.
    val subtitleText: TextView get() = views[3] as TextView
    val progressBar: ProgressBar get() = (if (kind == 14) views[5] else views[4]) as ProgressBar
    val submitButton: View get() = views[4]!!
    val subjectInput: View get() = views[2]!!
    val messageInput: View get() = views[3]!!

    // Latest-news post row (17): the row is the button, three texts and the picture.
    val postHolder: View get() = views[0]!!
    val postDescText: TextView get() = views[1] as TextView
    val postDateText: TextView get() = views[2] as TextView
    val publisherName: TextView get() = views[3] as TextView
    val postUserImage: android.widget.ImageView get() = views[4] as android.widget.ImageView

    // Photo row (19, a movie search result): the label, the three offer logos and the picture.
    val labelText: TextView get() = views[0] as TextView
    val firstOfferImage: android.widget.ImageView get() = views[1] as android.widget.ImageView
    val secondOfferImage: android.widget.ImageView get() = views[2] as android.widget.ImageView
    val thirdOfferImage: android.widget.ImageView get() = views[3] as android.widget.ImageView
    val thumbnailImage: android.widget.ImageView get() = views[4] as android.widget.ImageView

    companion object {
        @JvmStatic
        fun bind(view: View): ActivityUserOttMovSerBinding = ActivityUserOttMovSerBinding(view)
    }
}
