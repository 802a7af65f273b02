/*
 * Runs the click action selected by targetType. Only type 12 is handled: it marks the tapped
 * premium plan as selected and redraws the plan list. Any other type does nothing.
 */
package app.ui

import android.view.View
import com.pellenex.freelivetv.movies.billing.PremiumActivity
import app.binding.MaterialCardBinding
import app.binding.MaterialCardDataBinding
import app.binding.item
import app.binding.position
import app.premium.PremiumPlan

// One click listener shared by several views; targetType selects the action performed on target.
class ClickHandler(@JvmField val target: Any, @JvmField val targetType: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        val type = targetType
        val target = target
        when (type) {
            12 -> {
                // This cast fails unless target is a MaterialCardDataBinding when the type is 12.
                val binding: MaterialCardBinding = target as MaterialCardDataBinding
                val selPosition = binding.position
                val item = binding.item
                if (item != null) {
                    val activity = item.activity as PremiumActivity
                    // A null position throws here, before any plan changes.
                    activity.pendingCount = selPosition!!

                    val tempList = item.plans as List<PremiumPlan>
                    // For position 2, only plan 2 ends up selected and every other plan is
                    // cleared.
                    tempList.forEachIndexed { index, plan ->
                        plan.isSelected = index == selPosition
                    }
                    // The same list is handed back, so notifyDataSetChanged is what makes the new
                    // selection visible.
                    activity.rvAdapter.plans = tempList
                    activity.rvAdapter.notifyDataSetChanged()
                }
            }
        }
    }
}
