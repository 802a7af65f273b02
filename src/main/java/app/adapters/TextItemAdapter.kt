/*
 * Lists ItemSelection entries as text rows that show their title. A tap passes the entry to the
 * SelectionPresenter's onItemSelected.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import listeners.SelectionPresenter
import app.selection.ItemSelection
import com.pellenex.freelivetv.movies.R

class TextItemAdapter(activity: FragmentActivity, val items: ArrayList<ItemSelection>, val listener: SelectionPresenter) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return items.size
    }  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates TextItemViewHolder.
        holder as TextItemViewHolder
        val item = items[position]
        val binding = holder.binding
        binding.itemText.text = item.title
        val adapter = holder.adapter
        // The listener is reset on every bind, so a recycled row reports the item it now shows.
        binding.root.setOnClickListener {
            adapter.listener.onItemSelected(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.text_item_select, parent, false)
        return TextItemViewHolder(this, view)
    }


}
