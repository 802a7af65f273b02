package ui.music

import android.content.SharedPreferences
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import app.adapters.AppUtils
import app.prefs.SharedPrefUtil
import com.pellenex.freelivetv.movies.models.music.MusicCategory
import org.json.JSONObject

class CategoryAdapter(
    val activity: FragmentActivity,
    val categories: List<MusicCategory>,
    lifecycle: Lifecycle
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set in onCreateViewHolder from the process-wide SharedPrefUtil instance. RecyclerView
     * creates a holder before binding it, so onBindViewHolder finds this already set.
     */
    lateinit var sharedPrefUtil: SharedPrefUtil

    override fun getItemCount(): Int {
        return categories.size
    }

    /**
     * Type 1 is the ad row and 15 is the category row. onCreateViewHolder and onBindViewHolder
     * both branch on these same values.
     */
    override fun getItemViewType(position: Int): Int {
        return if (categories[position].nativeAdString == "MaxAd") {
            1
        } else {
            15
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {

        try {
            if (getItemViewType(position) == 1) {
                val vHolder = viewHolder as AdViewHolder
                val adContainer = vHolder.adContainer

                val sharedPreferences = sharedPrefUtil.sharedPreferences as SharedPreferences

                // SHOW_ADS defaults to true, so ads stay visible unless the preference was stored
                // as false.
                if (!sharedPreferences.getBoolean("SHOW_ADS", true)) {
                    adContainer.visibility = View.GONE
                    return
                }

                //populate ad config
                val adConfigString = sharedPrefUtil.getString("native_ad_colors").toString() // Load the ad config from SharedPreferences
                JSONObject(adConfigString)
                return

            } else {
                val vHolder = viewHolder as CategoryViewHolder
                try {
                    // Only the first row gets the "f" mode, and only when there are other
                    // categories. With 3 categories, row 0 binds "f" and rows 1 and 2 bind "s";
                    // with a single category, row 0 binds "s".
                    if (position == 0) {
                        if (categories.size == 1) {
                            vHolder.bind(categories[position], "s")
                        } else {
                            vHolder.bind(categories[position], "f")
                        }

                    } else {
                        vHolder.bind(categories[position], "s")
                    }


                } catch (e: Exception) {
                    e.printStackTrace()
                }


            }
        } catch (e: Exception) {
            e.printStackTrace();
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // lazily create the shared preferences singleton
        if (SharedPrefUtil.instance == null) {
            // Checks again inside the lock, so two callers that both pass the outer check do not
            // each create an instance.
            synchronized(SharedPrefUtil::class.java) {
                if (SharedPrefUtil.instance == null) {
                    SharedPrefUtil.instance = SharedPrefUtil()
                }
            }
        }
        sharedPrefUtil = SharedPrefUtil.instance!!
        val viewHolder: RecyclerView.ViewHolder
        if (1 == viewType) {
            val view = AppUtils.inflateView(parent, R.layout.music_native_banner_ad, parent, false)
            viewHolder = AdViewHolder(view)
            return viewHolder
        }

        val view = AppUtils.inflateView(parent, R.layout.item_category_1, parent, false)
        viewHolder = CategoryViewHolder(this, view)
        return viewHolder
    }


}
