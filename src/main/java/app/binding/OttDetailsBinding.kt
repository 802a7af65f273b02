/*
 * Collects the views of the OTT title screen into one object, either from views a caller has
 * already looked up or by inflating the layout and finding each child by id. The constructor's
 * parameter order is the order in which inflate passes its lookups, so the two must change
 * together. Each screen reads the same views through its own alias getters, which sometimes name a
 * view by something other than what it holds. Four views are not stored as fields and are looked
 * up from the root on every read.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

/**
 * The views of the OTT title screens (OttMovieDetailsActivity builds it from its lookups, in this
 * order; OttSeriesDetailsActivity inflates the same layout), with the series screen's names below.
 */
class OttDetailsBinding(
    val root: RelativeLayout,
    val backButton: ImageView,
    val descriptionText: TextView,
    val shareButton: ImageView,
    val loadingView: LottieAnimationView,
    val movieIconImage: ImageView,
    val movieNameText: TextView,
    val trailerNameText: TextView,
    val offersRecycler: RecyclerView,
    val castRecycler: RecyclerView,
    val similarTitleText: TextView,
    val watchTrailerText: TextView,
    val actionButton: LinearLayout,
    val openInChromeText: TextView,
    val platformImage: ImageView,
    val platformTitle: TextView,
    val readMoreText: TextView,
    val similarRecycler: RecyclerView,
    val youtubePlayerView: YouTubePlayerView,
    val ratingText: TextView,
    val countText: TextView,
    val playTrailerButton: ImageView,
    val ivImageOverlay: RelativeLayout,
    val youtubePlayerViewContainer: View,
    val showMoreText: TextView
) : ViewBinding {
    override fun getRoot(): View = root

    /**
     * These aliases return the stored fields unchanged, so renaming a field means updating every
     * getter that points to it; contentLayout and discountText, for instance, read actionButton
     * and showMoreText.
     */
    val castRecyclerView: RecyclerView get() = castRecycler
    val offersRecyclerView: RecyclerView get() = offersRecycler
    val similarRecyclerView: RecyclerView get() = similarRecycler
    val contentLayout: LinearLayout get() = actionButton
    val likeButton: ImageView get() = platformImage
    val moreButton: TextView get() = readMoreText
    val trailerButton: ImageView get() = playTrailerButton
    val watchButton: TextView get() = watchTrailerText
    val thumbnailImage: ImageView get() = movieIconImage
    val titleText: TextView get() = movieNameText
    val discountText: TextView get() = showMoreText
    val progressBar: LottieAnimationView get() = loadingView
    val layoutVideoOverlay: RelativeLayout get() = ivImageOverlay

    // The names the movie detail observer and click listener (OttMovieDetailsHandler,
    // OttDetailClickListener) use; type and year are the two text views inflate only checks.
    val descriptionView: TextView get() = descriptionText
    val tvDescription: TextView get() = descriptionText
    val posterView: ImageView get() = movieIconImage
    val titleView: TextView get() = movieNameText
    val similarTitleView: TextView get() = similarTitleText
    /**
     * typeView and yearView are not stored: each read runs findViewById on the root again, so the
     * result depends on the root having those ids.
     */
    val typeView: TextView get() = root.findViewById(2131363160)
    val yearView: TextView get() = root.findViewById(2131363164)
    val runtimeView: TextView get() = platformTitle
    val ratingView: TextView get() = ratingText
    val genresView: TextView get() = countText
    val trailerContainer: View get() = youtubePlayerViewContainer
    /**
     * The list itself is returned, not a layout around it, so hiding this view hides only the
     * list.
     */
    val similarContainer: View get() = similarRecycler

    // The names the series detail observer and click listener (SeriesDetailsObserver,
    // OttSeriesDetailsClickListener) use.
    val posterImage: ImageView get() = movieIconImage
    /**
     * typeText and yearText go through typeView and yearView, so they also repeat the lookup on
     * each access.
     */
    val typeText: TextView get() = typeView
    val yearText: TextView get() = yearView
    val ratingIcon: ImageView get() = root.findViewById(2131363657)
    val hiddenView: View get() = root.findViewById(2131363180)
    val imdbText: TextView get() = ratingText
    val genresText: TextView get() = countText
    val clipsLayout: View get() = youtubePlayerViewContainer
    val similarLayout: View get() = similarRecycler
    val trailerView: YouTubePlayerView get() = youtubePlayerView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): OttDetailsBinding {
            // The layout is inflated with no parent and attachToRoot false, so the view stays
            // detached until a caller adds it.
            val view = inflater.inflate(2131558462, null, false)
            // find throws a NullPointerException naming the resource when an id is absent, so a
            // layout missing any of the 24 required children fails here rather than on first use.
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            // The arguments must match the constructor's order exactly; each find takes its type
            // from the parameter it fills, so a misplaced id fails with a cast error at runtime.
            return OttDetailsBinding(
                view as RelativeLayout, find(2131362094), find(2131362315), find(2131362546), find(2131362876),
                find(2131363098), find(2131363155), find(2131363156), find(2131363161), find(2131363163),
                find(2131363166), find(2131363167), find(2131363168), find(2131363169), find(2131363176),
                find(2131363181), find(2131363184), find(2131363204), find(2131363210), find(2131363211),
                find(2131363219), find(2131363294), find(2131363656), find(2131363836), find(2131363839)
            )
        }
    }
}
