/*
 * Shows SportsResponse rows. Rows whose nativeAdString is "MaxAd" become ad container slots of
 * type 1, and every other row becomes a SportsViewHolder row of type 15. onCreateViewHolder makes
 * sure the SharedPrefUtil singleton exists and caches it in sharedPrefUtil, which onBindViewHolder
 * reads for ad rows; RecyclerView creates a holder before it binds one, so the field is set by
 * then. Exceptions thrown while binding are printed and swallowed.
 */
package app.adapters

import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import app.livetv.R
import com.pellenex.freelivetv.movies.models.SportsResponse
import org.json.JSONObject
import app.prefs.SharedPrefUtil

class MixedPostsAdapter(
    val context: FragmentActivity,
    private val posts: ArrayList<SportsResponse>,
    lifecycle: Lifecycle,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val tag = "PostsAdapter"
    /**
     * Assigned in onCreateViewHolder. Reading it before any holder has been created throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sharedPrefUtil: SharedPrefUtil

    override fun getItemCount(): Int {
        return posts.size.apply { Log.e(tag, "getItemCountsss: $this") }
    }

    override fun getItemViewType(position: Int): Int {
        // The match is exact and case-sensitive. For example, "maxad" or a null value gives 15.
        return when (posts[position].nativeAdString) {
            "MaxAd" -> 1
            else -> 15
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        try {
            when (getItemViewType(position)) {
                1 -> {
                    val adContainer = (viewHolder as AdContainerViewHolder).container
                    // SHOW_ADS defaults to true when the key is absent. When it is false, the
                    // container is set to GONE so it takes no space in the list. A null
                    // preferences object throws here, and the catch below handles it.
                    if (sharedPrefUtil.preferences!!.getBoolean("SHOW_ADS", true)) {
                        val colors = sharedPrefUtil.getValue("native_ad_colors").toString()
                        // The ad colours are parsed but not applied to any view yet
                        val jsonObject = JSONObject(colors)
                    } else {
                        adContainer.visibility = View.GONE
                    }
                }
                else -> {
                    val headerViewHolder = viewHolder as SportsViewHolder
                    headerViewHolder.bindResponse(posts[position])
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (SharedPrefUtil.instance == null) {
            synchronized(SharedPrefUtil::class.java) {
                if (SharedPrefUtil.instance == null) {
                    SharedPrefUtil.instance = SharedPrefUtil()
                }
            }
        }
        sharedPrefUtil = SharedPrefUtil.instance!!
        // Type 1 returns early, and any other type falls through to the sports item layout.
        when (viewType) {
            1 -> {
                return AdContainerViewHolder(AppUtils.inflateView(parent, R.layout.feed_ad_container, parent, false))
            }
        }
        val view = AppUtils.inflateView(parent, R.layout.spoorts_item, parent, false)
        return SportsViewHolder(this, view)
    }
}
