package delegates

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import de.hdodenhof.circleimageview.CircleImageView

/** The views of the publisher page (GaldeTecActivity), set one by one after the screen looked them up. */
class ActivityGaldeTecBinding(val kind: Int) {
    lateinit var backButton: ImageView
    lateinit var descriptionText: TextView
    lateinit var textView: TextView
    lateinit var favouriteIcon: ImageView
    lateinit var favouriteLayout: LinearLayout
    lateinit var scrollView: NestedScrollView
    lateinit var progressBar: ProgressBar
    lateinit var recyclerView: RecyclerView
    lateinit var subscribeLayout: LinearLayout
    lateinit var profileImage: CircleImageView
    lateinit var nameText: TextView
    lateinit var relativeLayout: RelativeLayout

    // The names the publisher page's listeners use.
    val favouriteButton: ImageView get() = favouriteIcon
    val statusText: TextView get() = textView
}
