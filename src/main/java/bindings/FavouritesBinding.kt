/*
 * Keeps the views of one screen in a single array, in constructor order, and exposes them through
 * per-screen getters that index and cast on every read. Which constructor built the object decides
 * which getters apply. A getter of another screen reads whatever sits at its index, which throws
 * ClassCastException on a mismatched cast, or ArrayIndexOutOfBoundsException on the one-view row.
 * The row form instead searches its root by id on each read.
 */
package bindings

import me.relex.circleindicator.CircleIndicator
import com.airbnb.lottie.LottieAnimationView
import androidx.viewpager.widget.ViewPager
import androidx.constraintlayout.widget.Group
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.pellenex.freelivetv.movies.R
import com.yuyakaido.android.cardstackview.CardStackView

/**
 * The views of four screens, each read under its own names: the favourites, movie
 * recommendation and login screens (eleven views each, in their layout's order), and a title row
 * of the OTT "view all" lists (bind(view), layout movie_row).
 */
class FavouritesBinding {

    /**
     * Eleven views for the three screens, one for the row; index 0 is always the root.
     */
    private val views: Array<View>

    // The favourites screen: back, ad slot, the four tabs, the list, its content and empty views.
    constructor(
        root: RelativeLayout, backButton: ImageView, adContainer: FrameLayout, tabOne: LinearLayout, header: RelativeLayout,
        recyclerView: RecyclerView, content: LinearLayout, tabTwo: LinearLayout, tabThree: LinearLayout,
        tabFour: LinearLayout, divider: View
    ) {
        // Index order follows the parameters, so header lands at 4 and tabFour at 9; the getters
        // below depend on these positions.
        views = arrayOf(root, backButton, adContainer, tabOne, header, recyclerView, content, tabTwo, tabThree, tabFour, divider)
    }

    // The movie recommendation screen: the card stack and its buttons, the loader and the counter.
    constructor(
        root: ConstraintLayout, cardStackView: CardStackView, superLikeIcon: ImageView, rightIcon: ImageView,
        leftIcon: ImageView, loadingText: TextView, progressBar: ProgressBar, replayButton: ImageView,
        skipButton: TextView, backButton: RelativeLayout, countText: TextView
    ) {
        // Here the back button sits at index 9 and the counter at 10.
        views = arrayOf(root, cardStackView, superLikeIcon, rightIcon, leftIcon, loadingText, progressBar, replayButton, skipButton, backButton, countText)
    }

    // The login screen: its buttons, the picture carousel and its indicator, and the loader.
    constructor(
        root: ConstraintLayout, imageButton: ImageView, buttonLayout: LinearLayout, circleIndicator: CircleIndicator,
        firstGroup: Group, tertiaryButton: TextView, loadingAnimation: LottieAnimationView, primaryButton: TextView,
        secondGroup: Group, secondaryButton: TextView, viewPager: ViewPager
    ) {
        // The image button sits at 1, read by both imageButton and facebookButton.
        views = arrayOf(root, imageButton, buttonLayout, circleIndicator, firstGroup, tertiaryButton, loadingAnimation,
            primaryButton, secondGroup, secondaryButton, viewPager)
    }

    /**
     * Only index 0 exists, so of the getters only root, rootLayout and the id lookups apply.
     */
    private constructor(row: View) {
        views = arrayOf(row)
    }

    /**
     * Tells the favourites screen apart: its root is a RelativeLayout, the other two eleven-view
     * screens take ConstraintLayout roots, and the row holds one view.
     */
    private val favourites: Boolean
        get() = views[0] is RelativeLayout && views.size == 11

    val root: View get() = views[0]
    /**
     * On favourites the back button is at 1; otherwise index 9 is read, which on the
     * recommendation screen is its backButton parameter.
     */
    val backButton: View get() = if (favourites) views[1] else views[9]

    // The favourites screen
    val adContainer: FrameLayout get() = views[2] as FrameLayout
    val firstTab: LinearLayout get() = views[3] as LinearLayout
    /**
     * Returns the view passed as header.
     */
    val emptyLayout: View get() = views[4]
    val recyclerView: RecyclerView get() = views[5] as RecyclerView
    val contentLayout: View get() = views[6]
    val secondTab: LinearLayout get() = views[7] as LinearLayout
    val thirdTab: LinearLayout get() = views[8] as LinearLayout
    val fourthTab: LinearLayout get() = views[9] as LinearLayout
    /**
     * Second names for the same four tabs, in order.
     */
    val tabAll: LinearLayout get() = firstTab
    val tabSeries: LinearLayout get() = secondTab
    val tabPosts: LinearLayout get() = thirdTab
    val tabPublishers: LinearLayout get() = fourthTab

    // The movie recommendation screen
    val cardStackView: CardStackView get() = views[1] as CardStackView
    val superLikeIcon: View get() = views[2]
    val rightIcon: View get() = views[3]
    val leftIcon: View get() = views[4]
    val loadingText: View get() = views[5]
    val progressBar: View get() = views[6]
    val replayButton: View get() = views[7]
    val skipButton: View get() = views[8]
    val countText: View get() = views[10]
    /**
     * The same view as countText, at index 10.
     */
    val timerText: View get() = countText

    // The login screen
    val imageButton: View get() = views[1]
    val facebookButton: View get() = views[1]
    val buttonLayout: LinearLayout get() = views[2] as LinearLayout
    val circleIndicator: CircleIndicator get() = views[3] as CircleIndicator
    val primaryGroup: Group get() = views[4] as Group
    val tertiaryButton: TextView get() = views[5] as TextView
    val loadingAnimation: LottieAnimationView get() = views[6] as LottieAnimationView
    val primaryButton: TextView get() = views[7] as TextView
    val secondaryGroup: Group get() = views[8] as Group
    val secondaryButton: TextView get() = views[9] as TextView
    val viewPager: ViewPager get() = views[10] as ViewPager

    // A title row of the OTT "view all" lists
    val rootLayout: View get() = views[0]
    /**
     * Looked up on every read rather than cached; these expect a movie_row root from bind.
     */
    val titleText: TextView get() = find(R.id.titleText)
    val ratingText: TextView get() = find(R.id.ratingText)
    val posterImage: ImageView get() = find(R.id.posterImage)
    val platformIcon1: ImageView get() = find(R.id.platformIcon1)
    val platformIcon2: ImageView get() = find(R.id.platformIcon2)
    val platformIcon3: ImageView get() = find(R.id.platformIcon3)
    val similarPoster1: ImageView get() = find(R.id.similarPoster1)
    val similarPoster2: ImageView get() = find(R.id.similarPoster2)
    val similarPoster3: ImageView get() = find(R.id.similarPoster3)

    /**
     * Searches under views[0] whichever constructor built the object, so on a screen binding the
     * ids are looked for in that screen's tree.
     */
    private fun <T : View> find(id: Int): T = views[0].findViewById(id)

    companion object {
        // No lookups happen here; unlike AdapterFavouritesBinding they are deferred to each
        // getter.
        @JvmStatic
        fun bind(view: View): FavouritesBinding = FavouritesBinding(view)
    }
}
