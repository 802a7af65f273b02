/*
 * Lists categories as rows of channel_row_layout. Each CategoryViewHolder shows the category name,
 * and a click on its container goes to ItemClickListener with the code 24, the adapter and the
 * category. Binding also logs the category and its keyId under the adapter's TAG.
 */
package app.adapters

import android.util.Log
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import app.feed.GeneralUtils
import app.feed.ItemClickListener
import com.pellenex.freelivetv.movies.R
import com.pellenex.freelivetv.movies.models.Category

class GenresAdapter(val context: FragmentActivity?, private val categories: ArrayList<Category>) :
    RecyclerView.Adapter<ViewHolder>() {

    val TAG = "GenresAdapter"

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val view = com.applovin.impl.N0_2.inflate(parent, "parent", R.layout.channel_row_layout, parent, false)!!
        return CategoryViewHolder(this@GenresAdapter, view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder as CategoryViewHolder

        // Indexes the list directly, so position must stay below categories.size, which is the
        // count getItemCount reports.
        val item = categories[position]

        val adapter = holder.adapter
        Log.e(adapter.TAG, "bindItem:" + item.category)
        Log.e(adapter.TAG, GeneralUtils.concat("bindItem:", item.keyId))
        val binding = holder.binding
        (binding.title as TextView).text = item.category
        (binding.container as LinearLayout).setOnClickListener(ItemClickListener(24, adapter, item))

    }

    override fun getItemCount(): Int {
        return categories?.size!!
    }

}
