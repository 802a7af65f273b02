/*
 * Lists popular series as feed cards. Each PopularSeriesViewHolder gets this adapter and reads its
 * context, showIcon and tag while binding.
 */
package app.movies.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pellenex.freelivetv.movies.R
import com.pellenex.freelivetv.movies.models.ott.PopularSery

class PopularSeriesAdapter(val context: Activity, val series: List<PopularSery>, val showIcon: Boolean): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // SearchClickHandler reads the context as `activity`.
    val activity: Activity get() = context
    val tag = "OttPopularSeriesAdapter"
    /**
     * Holds only the most recently inflated card; each onCreateViewHolder call overwrites it.
     */
    lateinit var view: View
    override fun getItemCount(): Int {
        return series.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        view = LayoutInflater.from(parent.context).inflate(R.layout.feed_list_item, parent, false)
        return PopularSeriesViewHolder(this, view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder creates no other holder type.
        val item = series[position]
        (holder as PopularSeriesViewHolder).bindItem(item)

    }

}
