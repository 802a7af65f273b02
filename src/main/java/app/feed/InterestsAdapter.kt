/*
 * Shows a list of Interest entries in a RecyclerView, inflating item_interest_new through data
 * binding and wrapping each row in an InterestItemHolder. items must be assigned before the list
 * is first measured, because getItemCount reads the lateinit property and would otherwise throw
 * UninitializedPropertyAccessException.
 */
package app.feed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.seldador.ui.InterestsCallback
import app.feed.databinding.InterestItemBinding
import app.feed.databinding.InterestItemBindingBase
import app.model.Interest

class InterestsAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    lateinit var items: List<Interest>
    var callback: InterestsCallback? = null

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemHolder = holder as InterestItemHolder
        val item = items[position]
        // Set the item variable, mark it dirty and request a rebind
        val binding = itemHolder.binding as InterestItemBinding
        binding.interest = item
        // The flag is set while holding a lock on the binding, so a concurrent change to
        // mDirtyFlags cannot overwrite it. OR-ing in 2L keeps any bits already set.
        synchronized(binding) {
            binding.mDirtyFlags = binding.mDirtyFlags or 2L
        }
        // c() and j() run right after the flag is set, in this order, before the adapter and
        // position are handed to the binding.
        binding.c()
        binding.j()
        // Each bind gives the binding this adapter and the current position, so a recycled row is
        // refreshed for the position it now shows.
        itemHolder.binding.setAdapter(this)
        itemHolder.binding.setPosition(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: InterestItemBindingBase =
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.item_interest_new, parent, false
            )
        return InterestItemHolder(binding)
    }
}
