package B1

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.hbb20.CountryCodePicker
import com.pellenex.freelivetv.movies.helpers.NonSwipeableViewPager

/**
 * The views of four screens: the home shell (set one by one by HomeActivity), and nine views
 * handed over in their layout's order by the news tab (its sections and loader), the alerts list (its
 * header, states and list) and the post rows of the search results. Each reads them under its own
 * names.
 */
class ActivityHomeBinding() {

    // HomeActivity
    lateinit var tabsRecycler: RecyclerView
    lateinit var homeButton: ImageView
    lateinit var countryPicker: CountryCodePicker
    lateinit var getPremium: AppCompatImageView
    lateinit var layoutBottomBar: Group
    lateinit var newsFeedIcon: AppCompatImageView
    lateinit var premiumLogo: AppCompatImageView
    lateinit var moreLayout: RelativeLayout
    lateinit var viewPager: NonSwipeableViewPager

    private var views: Array<View> = emptyArray()

    constructor(v0: View, v1: View, v2: View, v3: View, v4: View, v5: View, v6: View, v7: View, v8: View) : this() {
        views = arrayOf(v0, v1, v2, v3, v4, v5, v6, v7, v8)
    }

    // The news tab
    val liveChannelsLayout: View get() = views[0]
    val liveChannelsRecycler: View get() = views[1]
    val loadingAnimation: View get() = views[2]
    val scrollView: View get() = views[3]
    val publishersLayout: View get() = views[4]
    val publishersRecycler: View get() = views[5]
    val postsLayout: View get() = views[6]
    val postsRecycler: View get() = views[7]
    val separator: View get() = views[8]
    val animationView: View get() = views[2]

    // The alerts list (and, for HomeActivity, recyclerView is the tab bar)
    val rootView: LinearLayout get() = views[0] as LinearLayout
    val headerText: TextView get() = views[1] as TextView
    val backButton: View get() = views[2]
    val actionCard: View get() = views[3]
    val emptyLayout: View get() = views[4]
    val alertCard: View get() = views[5]
    val progressBar: ProgressBar get() = views[6] as ProgressBar
    val labelText: TextView get() = views[7] as TextView
    val recyclerView: RecyclerView get() = if (views.isEmpty()) tabsRecycler else views[8] as RecyclerView

    // A post row of the search results (CardRowViewHolder): the two slot layouts, their two
    // images, the two categories, the two captions, then the row header.
    val firstDivider: View get() = views[0]
    val bottomDivider: View get() = views[1]
    val postImage: ImageView get() = views[2] as ImageView
    val topImage: ImageView get() = views[3] as ImageView
    val divTitle: TextView get() = views[4] as TextView
    val smallText: TextView get() = views[5] as TextView
    val cardHeading: TextView get() = views[6] as TextView
    val cardTitle: TextView get() = views[7] as TextView
    val header: TextView get() = views[8] as TextView

    // HomeActivity's views under the names its listeners use.
    val expandButton: AppCompatImageView get() = newsFeedIcon
    val imageView: AppCompatImageView get() = newsFeedIcon
}
