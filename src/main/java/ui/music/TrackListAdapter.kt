package ui.music

import android.app.Activity
import android.content.SharedPreferences
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import app.adapters.AppUtils
import app.tabs.TabBannerClickListener
import app.prefs.SharedPrefUtil
import com.pellenex.freelivetv.movies.models.music.Tracks
import org.json.JSONObject
import com.pellenex.freelivetv.movies.listeners.TrackListener

class TrackListAdapter(
    val activity: Activity,
    val tracks: ArrayList<Tracks>,
    val cellClickListener: TrackListener,
    lifecycle: Lifecycle
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Valid only once onCreateViewHolder has run. RecyclerView creates a holder before binding it,
     * so onBindViewHolder sees this field set.
     */
    lateinit var sharedPrefUtil: SharedPrefUtil

    val tag = "TrackListAdapter"
    override fun getItemCount(): Int {
        return tracks.size
    }

    /**
     * Returns 1 for ads and 15 for tracks; onCreateViewHolder uses the same values to choose the
     * layout.
     */
    override fun getItemViewType(position: Int): Int {
        return if (tracks[position].nativeAdString == "NativeAd") {
            1
        } else {
            15
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        try {
            if (getItemViewType(position) == 1) {
                val vHolder = viewHolder as TrackAdViewHolder
                val adContainer = vHolder.adContainer
                val sharedPreferences = sharedPrefUtil.sharedPreferences as SharedPreferences
                // Without a stored value the flag defaults to true, so the ad branch runs.
                if (sharedPreferences.getBoolean("SHOW_ADS", true)) {
                    //I load config from json config
                    val adConfigString = sharedPrefUtil.getString("native_ad_colors").toString() // Load the ad config from SharedPreferences

                    JSONObject(adConfigString)
                } else {
                    adContainer.visibility = View.GONE
                }
            } else {
                val holder = viewHolder as TrackViewHolder
                holder.bindTrack(tracks[position])

                // The position is captured at bind time. If rows are inserted or removed without a
                // rebind, the listener still carries the old index.
                viewHolder.itemView.setOnClickListener(TabBannerClickListener(this, position, 6))
            }
        } catch (e: java.lang.Exception) {
            // Any exception during binding is printed and not rethrown. A track that fails to
            // bind, for example one with an empty artist list, therefore does not stop the rest of
            // the list from drawing.
            e.printStackTrace()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // lazily create the shared preferences singleton
        if (SharedPrefUtil.instance == null) {
            synchronized(SharedPrefUtil::class.java) {
                if (SharedPrefUtil.instance == null) {
                    SharedPrefUtil.instance = SharedPrefUtil()
                }
            }
        }
        sharedPrefUtil = SharedPrefUtil.instance!!
        val viewHolder: RecyclerView.ViewHolder
        if (1 == viewType) {
            val view = AppUtils.inflateView(
                parent,
                R.layout.track_native_ad,
                parent,
                false
            )
            viewHolder = TrackAdViewHolder(view)
        } else {
            val view = AppUtils.inflateView(
                parent,
                R.layout.suggestion,
                parent,
                false
            )
            viewHolder = TrackViewHolder(this, view)
        }

        return viewHolder
    }
}
