/*
 * Binds a list of LifestyleResponse rows into a RecyclerView. getItemViewType returns 15 for every
 * position, so onCreateViewHolder takes its else branch and inflates spoorts_item into a
 * LifestyleViewHolder. onBindViewHolder casts the holder to that type and hands it the row at the
 * position. The shared SharedPrefUtil instance is created the first time a holder is created.
 */
package app.adapters

import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import app.livetv.R
import com.pellenex.freelivetv.movies.models.LifestyleResponse
import app.prefs.SharedPrefUtil

class LifestyleAdapter(
    val context: FragmentActivity,
    private val posts: ArrayList<LifestyleResponse>,
    lifecycle: Lifecycle,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val tag = "PostsAdapter"

    override fun getItemCount(): Int {
        // apply logs the size and then returns the same Int unchanged, so the count RecyclerView
        // sees is exactly posts.size.
        return posts.size.apply { Log.e(tag, "getItemCountsss: $this") }
    }

    override fun getItemViewType(position: Int): Int {
        val response = posts[position]
        // Every lifestyle row uses the feed item layout
        return 15
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // A failed cast or any exception thrown while binding is printed and swallowed, so that
        // row keeps whatever the recycled holder last showed.
        try {
            getItemViewType(position)
            (viewHolder as LifestyleViewHolder).bindItem(posts[position])
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Double-checked locking: the second null check inside the lock stops a second instance
        // being created when another thread set it while this one waited.
        if (SharedPrefUtil.instance == null) {
            synchronized(SharedPrefUtil::class.java) {
                if (SharedPrefUtil.instance == null) {
                    SharedPrefUtil.instance = SharedPrefUtil()
                }
            }
        }
        return when (viewType) {
            1 -> {
                val view = AppUtils.inflateView(parent, R.layout.feed_ad_container, parent, false)
                val holder = LifestyleFrameHolder(view)
                val adHolder = view.findViewById<View>(2131363034) as FrameLayout
                holder
            }
            else -> {
                val view = AppUtils.inflateView(parent, R.layout.spoorts_item, parent, false)
                LifestyleViewHolder(this,view)
            }
        }
    }
}
