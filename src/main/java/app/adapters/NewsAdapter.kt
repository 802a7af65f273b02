/*
 * Shows the news feed as rows of two kinds. Items whose nativeAdString is "MaxAd" get a
 * native_small_ad row, and all others get a feed_item row bound by NewsViewHolder.bind.
 * onCreateViewHolder first fetches the shared SharedPrefUtil, which the ad branch of
 * onBindViewHolder reads, so binding an ad row relies on a holder having been created first. When
 * the SHOW_ADS pref is false, the ad container is hidden; binding errors are printed and
 * swallowed.
 */
package app.adapters

import android.annotation.SuppressLint
import android.util.Log
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView

import app.prefs.SharedPrefUtil
import com.pellenex.freelivetv.movies.R
import com.pellenex.freelivetv.movies.models.NewsResponse

import org.json.JSONObject

class NewsAdapter(
    val context: FragmentActivity,
    private val posts: ArrayList<NewsResponse>,
    lifecycle: Lifecycle
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val TAG = "PostsAdapter"
    /**
     * lateinit: set in onCreateViewHolder and read in onBindViewHolder.
     */
    private lateinit var sharedPrefUtil: SharedPrefUtil

    override fun getItemCount(): Int {
        // Also logs the count under TAG each time RecyclerView asks for it.
        return posts?.size!!.also { Log.e(TAG, "getItemCountsss: $it") }
    }

    override fun getItemViewType(position: Int): Int {
        val item = posts!![position]
        // Type 1 matches the ad row in onCreateViewHolder; 15 falls to the other branch there and
        // becomes a news row.
        return if (item.nativeAdString == "MaxAd") {
            1
        } else {
            15
        }
    }


    @SuppressLint("Recycle")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
       try {
        if (getItemViewType(position) == 1) {
            val nativeAdContainer = (holder as NewsAdViewHolder).adContainer
            val prefs = sharedPrefUtil.sharedPreferences!!
            val showAds = prefs.getBoolean("SHOW_ADS", true)
            if (showAds) {
                val nativeAdLayoutColors =
                    JSONObject(sharedPrefUtil.getStringValue("native_ad_colors").toString())
            } else {
                nativeAdContainer.visibility = View.GONE
            }
        } else {
            val item = posts!![position]
            val itemHolder = holder as NewsViewHolder
            itemHolder.bind(item)
        }
       }catch (e:Exception){
           e.printStackTrace()
       }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // Creates the shared SharedPrefUtil with the same double-checked lock that
        // MovieHomeAdapter uses.
        if (SharedPrefUtil.instance == null) {
            synchronized(SharedPrefUtil::class.java) {
                if (SharedPrefUtil.instance == null) {
                    SharedPrefUtil.instance = SharedPrefUtil()
                }
            }
        }
        sharedPrefUtil = SharedPrefUtil.instance!!

        return if (1 == viewType) {
            val view = AppUtils.inflateView(
                parent,
                R.layout.native_small_ad,
                parent,
                false
            )!!
            NewsAdViewHolder(view)
        } else {
            val rowView = AppUtils.inflateView(
                parent,
                R.layout.feed_item, parent, false
            )!!
            NewsViewHolder(this, rowView)
        }
    }
}
