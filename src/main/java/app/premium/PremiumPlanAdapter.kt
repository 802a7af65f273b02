/*
 * Shows PremiumPlan rows in a RecyclerView, each bound through a generated card binding. plans
 * must be assigned before the list is laid out, because getItemCount reads the lateinit field and
 * throws if it is unset. itemCallback is only an alias of binding, and each bound row receives
 * that callback together with its position.
 */
package app.premium

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.MaterialCardDataBinding
import app.binding.MaterialCardDataBindingImpl
import app.binding.adapter
import app.binding.position
import app.feed.GeneralUtils
import appopen.Item

class PremiumPlanAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    lateinit var plans: List<PremiumPlan>
    var binding: Item? = null

    /** The plan callback, as the paywall sets it. */
    var itemCallback: Item?
        get() = binding
        set(value) {
            binding = value
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = GeneralUtils.inflateBinding(parent, 2131558738, parent, null, "inflate(...)")
        return ItemViewHolder(this, binding as MaterialCardDataBinding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemHolder = holder as ItemViewHolder
        val plan = plans[position]
        (itemHolder.binding as MaterialCardDataBindingImpl).plan = plan
        itemHolder.binding.adapter = itemHolder.adapter.binding
        itemHolder.binding.position = itemHolder.adapterPosition
        itemHolder.binding.executePendingBindings()
    }

    override fun getItemCount(): Int {
        return plans.size
    }
}
