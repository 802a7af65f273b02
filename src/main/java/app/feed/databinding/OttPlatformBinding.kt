/*
 * Collects view references for several layouts in one holder. The secondary constructor fills the
 * platform page's six views from lookups its activity has already done. bind searches a view for
 * every known id and sets only the properties whose view is found. Nothing ties a property to a
 * layout, so reading a property the current layout did not set throws
 * UninitializedPropertyAccessException. The getters emailEditText, platformLoadingIndicator and
 * platformList fail the same way when their backing property is unset.
 */
package app.feed.databinding

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.pellenex.freelivetv.movies.R

/**
 * Views of the OTT platform page (built by OttPlatformActivity from its lookups) and, through [bind],
 * of the layouts that reuse this binding: a platform tile (thumbnail and logo), the onboarding e-mail
 * page and the series grid item. Each layout holds only its own views; the others stay unset.
 */
class OttPlatformBinding(private val rootView: View) : ViewBinding {
    lateinit var imagePlatfomBack: ImageView
    lateinit var loadingAnimation: View
    lateinit var imagePlatfomIcon: ImageView
    lateinit var textPlatform: TextView
    lateinit var platformRecycler: RecyclerView
    lateinit var imagePlatformAction: ImageView

    lateinit var thumbnail: ImageView
    lateinit var platformLogo: ImageView

    lateinit var progress: ProgressBar
    lateinit var title: TextView
    lateinit var subtitle: TextView
    lateinit var emailInput: EditText
    val emailEditText: EditText get() = emailInput
    lateinit var continueButton: View

    lateinit var moviePoster: ImageView
    lateinit var seriesPoster: View
    lateinit var seriesPlatform: ImageView
    lateinit var platformButton: ImageView
    lateinit var wrongButton: ImageView

    /**
     * A Kotlin property named root would compile to a getRoot() getter that clashes with the
     * getRoot override ViewBinding requires, so its JVM getter is renamed rootRef; both return
     * rootView.
     */
    val root: View @JvmName("rootRef") get() = rootView
    val platformLoadingIndicator: View get() = loadingAnimation
    val platformList: RecyclerView get() = platformRecycler

    /**
     * Calls the primary constructor first, which stores root; the tile, e-mail and series
     * properties stay unset on a binding built this way.
     */
    constructor(
        root: RelativeLayout, backImage: ImageView, loadingView: View, platformImage: ImageView,
        platformTitle: TextView, platformList: RecyclerView, actionImage: ImageView
    ) : this(root) {
        imagePlatfomBack = backImage
        loadingAnimation = loadingView
        imagePlatfomIcon = platformImage
        textPlatform = platformTitle
        platformRecycler = platformList
        imagePlatformAction = actionImage
    }

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): OttPlatformBinding {
            val binding = OttPlatformBinding(view)
            // findViewById returns null for an id the layout lacks, and the let then skips the
            // assignment, so the property stays uninitialized rather than null.
            view.findViewById<ImageView>(R.id.thumbnail)?.let { binding.thumbnail = it }
            view.findViewById<ImageView>(R.id.platformLogo)?.let { binding.platformLogo = it }
            // the poster tile (layout ott_platform) names the same two views posterImage and platformBadge
            view.findViewById<ImageView>(R.id.posterImage)?.let { binding.thumbnail = it }
            // These run after the thumbnail and platformLogo lookups, so a layout holding both
            // pairs of ids ends with posterImage and platformBadge bound.
            view.findViewById<ImageView>(R.id.platformBadge)?.let { binding.platformLogo = it }
            view.findViewById<ProgressBar>(R.id.progress)?.let { binding.progress = it }
            view.findViewById<TextView>(R.id.title)?.let { binding.title = it }
            view.findViewById<TextView>(R.id.subtitle)?.let { binding.subtitle = it }
            view.findViewById<EditText>(R.id.emailInput)?.let { binding.emailInput = it }
            view.findViewById<View>(R.id.continueButton)?.let { binding.continueButton = it }
            view.findViewById<ImageView>(R.id.moviePoster)?.let { binding.moviePoster = it }
            view.findViewById<View>(R.id.seriesPoster)?.let { binding.seriesPoster = it }
            view.findViewById<ImageView>(R.id.seriesPlatform)?.let { binding.seriesPlatform = it }
            view.findViewById<ImageView>(R.id.platformButton)?.let { binding.platformButton = it }
            view.findViewById<ImageView>(R.id.wrongButton)?.let { binding.wrongButton = it }
            return binding
        }
    }
}
