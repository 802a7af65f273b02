/*
 * Lists Publisher items in linear_chip_16 rows. All the view work is delegated to
 * PublisherViewHolder.bind, which reaches the activity through the holder's adapter reference.
 */
package app.adapters

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.pellenex.freelivetv.movies.R
import com.pellenex.freelivetv.movies.models.Publisher

class PublisherAdapter(
    val context: FragmentActivity,
    private val publishers: ArrayList<Publisher>,
    val source:String
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val tag = "PublisherAdapter"
    override fun getItemCount(): Int {
        return publishers.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as PublisherViewHolder
        // An exception from reading the list or binding is logged with its position. The row is
        // left as it was, so one bad item does not stop the rest of the list from binding.
        try {
            val item = publishers[position]
            holder.bind(item)
        } catch (e: Exception) {
            Log.e(tag, "onBindViewHolder: POS $position")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.linear_chip_16, parent, false)
        return PublisherViewHolder(this, view)
    }

}
