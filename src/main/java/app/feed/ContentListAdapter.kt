/*
 * Lists Interest entries in a RecyclerView, one add-interest row per entry. onCreateViewHolder
 * inflates the row binding, and onBindViewHolder gives it the interest, its position and this
 * adapter as listener, so row events come back through the BindableInterest side of this class.
 */
package app.feed

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.feed.callbacks.BindableInterest
import app.feed.databinding.ItemAddInterestBinding
import app.newsfeed.callbacks.AddInterestsCallback
import app.model.Interest

class ContentListAdapter : RecyclerView.Adapter<TextBindingHolder>(), BindableInterest {
    /**
     * getItemCount reads this directly, so notify the adapter after replacing it.
     */
    var interestList: List<Interest> = listOf()
    lateinit var owner: AddInterestsCallback

    override fun getItemCount(): Int = interestList.size

    override fun onBindViewHolder(holder: TextBindingHolder, position: Int) {
        val interest = interestList[position]
        with(holder.binding) {
            presenter = interest
            listener = this@ContentListAdapter
            this.position = position
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextBindingHolder {
        return TextBindingHolder(
            GeneralUtils.inflateBinding(parent, R.layout.item_add_interest, parent, null, "inflate(...)") as ItemAddInterestBinding
        )
    }
}
