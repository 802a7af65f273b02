package app.task2

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieAnimationView

/** The views of the search screen with recent searches (SearchActivity), in the order it looks them up. */
class ActivitySearchBinding(
    private val rootLayout: RelativeLayout,
    val backButton: ImageView,
    val emptyText: TextView,
    val recentLayout: LinearLayout,
    val recentList: RecyclerView,
    val animationView: LottieAnimationView,
    val searchInput: EditText,
    val resultsLayout: LinearLayout,
    val resultsList: RecyclerView
) : ViewBinding {
    override fun getRoot(): View = rootLayout

    // The names the search listeners and text watcher use.
    val searchLayout: EditText get() = searchInput
    val lottieView: LottieAnimationView get() = animationView
    val emptyLayout: LinearLayout get() = resultsLayout
    val emptyView: TextView get() = emptyText
    val recyclerView: RecyclerView get() = resultsList
    // As the search observer uses them: the text shown when nothing is found, the results layout
    // and the results list.
    val avatarView: TextView get() = emptyText
    val phoneView: LinearLayout get() = resultsLayout
    val addressView: RecyclerView get() = resultsList
}
