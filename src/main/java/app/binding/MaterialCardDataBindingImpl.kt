package app.binding

import android.view.View
import androidx.databinding.DataBindingComponent
import app.premium.PremiumPlan
import com.pellenex.freelivetv.movies.billing.PremiumActivity
import appopen.Item
import com.pellenex.freelivetv.movies.R

/**
 * The paywall's plan card (R.layout.item_premium_plan): its title shows the plan's name and price,
 * the card is checked while the plan is the selected one, and a tap selects it (what app.ui.ClickHandler
 * kind 12 does; that merged class is left out).
 */
class MaterialCardDataBindingImpl(component: DataBindingComponent?, root: View) : MaterialCardDataBinding(
    component, root,
    root.findViewById(R.id.nvtv_top_divider),
    root.findViewById(R.id.nvtv_bottom_divider),
    root.findViewById(R.id.plan_card),
    root.findViewById(R.id.nvtv_title)
) {
    private var dirty = true

    var plan: PremiumPlan?
        get() = bViewModel
        set(value) {
            bViewModel = value
            invalidateAll()
        }

    init {
        setRootTag(root)
        card.setOnClickListener { selectPlan() }
    }

    // The tapped plan becomes the one to buy, and the list shows it checked
    private fun selectPlan() {
        val selPosition = nvtvPosition ?: return
        val item = nvtvItem ?: return
        val activity = item.activity as PremiumActivity
        activity.pendingCount = selPosition
        val plans = item.plans
        plans.forEachIndexed { index, plan -> plan.isSelected = index == selPosition }
        activity.rvAdapter.plans = plans
        activity.rvAdapter.notifyDataSetChanged()
    }

    override fun setItem(item: Item?) {
        nvtvItem = item
        invalidateAll()
    }

    override fun setPosition(position: Int?) {
        nvtvPosition = position
        invalidateAll()
    }

    override fun invalidateAll() {
        dirty = true
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = dirty

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {
        dirty = false
        val plan = bViewModel ?: return
        val regular = if (plan.originalPrice.isNotEmpty()) " (then ${plan.originalPrice})" else ""
        nvtvTitle.text = "${plan.title}  ${plan.price}$regular"
        card.isChecked = plan.isSelected
    }
}
