/*
 * Shows a list of strings in a RecyclerView, one row per entry. onCreateViewHolder wraps an
 * inflated binding in an ItemViewHolder. onBindViewHolder writes the entry's text, the shared
 * listener and the row position into that binding. items must be assigned before the RecyclerView
 * asks for its count.
 */
package app.feed

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.feed.databinding.AbstractTextBinding
import app.feed.databinding.SuggestionItemBinding
import app.listeners.ItemClickListener
import java.util.ArrayList

class ItemListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Backing list; being lateinit, reading it before assignment, for example in getItemCount,
     * throws UninitializedPropertyAccessException.
     */
    lateinit var items: ArrayList<String>
    /**
     * Handed to every bound row as the binding's model; it may stay null, and null is passed on
     * unchanged.
     */
    var listener: ItemClickListener? = null

    // androidx.recyclerview.widget.RecyclerView.Adapter
    override fun getItemCount(): Int {
        return items.size
    }

    // androidx.recyclerview.widget.RecyclerView.Adapter
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemViewHolder = holder as ItemViewHolder
        itemViewHolder.binding.label.setText(items[position] as CharSequence?)
        val viewDataBinding = itemViewHolder.binding
        val itemClickListener = listener
        val suggestionBinding = viewDataBinding as SuggestionItemBinding
        suggestionBinding.model = itemClickListener
        // Sets the 2L bit of the binding's dirty flags while holding the binding's own lock, so
        // concurrent writers of mDirtyFlags cannot lose the update; notifyChange and
        // scheduleRebind then ask the binding to refresh.
        synchronized(suggestionBinding) {
            suggestionBinding.mDirtyFlags = suggestionBinding.mDirtyFlags or 2L
        }
        suggestionBinding.notifyChange()
        suggestionBinding.scheduleRebind()
        itemViewHolder.binding.setPosition(position)
    }

    // androidx.recyclerview.widget.RecyclerView.Adapter
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ItemViewHolder(GeneralUtils.inflateBinding(
            viewGroup,
            R.layout.item_location,
            viewGroup,
            null,
            "inflate(...)"
        ) as AbstractTextBinding)
    }
}
