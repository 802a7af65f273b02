package bindings

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

/**
 * The views of three small screens, looked up by each screen and handed in in its own order; [kind]
 * says whose: 15 RandomPostActivity (back, container, loading animation, player frame, scroll view,
 * overlay, player), 14 PostsByCategoryActivity (back, title, empty text, scroll view, list, progress,
 * footer), 7 CryptoDetailFragment (back, title, progress, list, clear, search field). The getters give
 * each screen's views under the names its code uses.
 */
class RandomPostBinding(
    @get:JvmName("rootRef") val root: View,
    private val a: View, private val b: View, private val c: View, private val d: View,
    private val e: View, private val f: View, private val g: View?,
    val kind: Int
) : ViewBinding {
    constructor(root: View, a: View, b: View, c: View, d: View, e: View, f: View, kind: Int) :
        this(root, a, b, c, d, e, f, null, kind)

    override fun getRoot(): View = root

    val backButton: View get() = a
    val backView: View get() = a

    // RandomPostActivity
    val containerLayout: View get() = b
    val loadingAnimation: View get() = c
    val loading: View get() = c
    val playerContainer: View get() = d
    val progressBarContainer: View get() = d
    val layout: View get() = f
    val actionLayout: View get() = f
    val separatorViewParent: View get() = f
    val playerView: YouTubePlayerView get() = g as YouTubePlayerView
    val player: View get() = g!!
    val youtubePlayerView: View get() = g!!
    val youtubePlayer: View get() = g!!
    val webContainer: View get() = g!!

    // PostsByCategoryActivity, CryptoDetailFragment
    val titleText: TextView get() = b as TextView
    val titleView: View get() = b
    val emptyText: TextView get() = c as TextView
    val scrollView: View get() = if (kind == 15) e else d
    val recyclerView: RecyclerView get() = (if (kind == 14) e else d) as RecyclerView
    val progressBar: ProgressBar get() = (if (kind == 14) f else c) as ProgressBar
    val relativeLayout: View get() = g!!
    val contentView: View get() = e
    val searchView: View get() = f
    val searchInput: EditText get() = f as EditText
    val searchIcon: ImageView get() = e as ImageView
}
