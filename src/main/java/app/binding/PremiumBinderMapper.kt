package app.binding

import android.view.View
import androidx.databinding.DataBinderMapper
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.pellenex.freelivetv.movies.R

/**
 * Maps the app's data-bound layouts that the feed SDK's mapper does not know to their bindings, for DataBindingUtil:
 * the paywall's plan card, and the report dialog's reason row (ToggleItemAdapter).
 */
class PremiumBinderMapper : DataBinderMapper() {
    override fun getDataBinder(component: DataBindingComponent?, view: View, layoutId: Int): ViewDataBinding? =
        when (layoutId) {
            R.layout.item_premium_plan -> MaterialCardDataBindingImpl(component, view)
            R.layout.feed_report_issue_item -> app.feed.databinding.ImageTextBinding(component, view)
            else -> null
        }

    override fun getDataBinder(component: DataBindingComponent?, views: Array<out View>, layoutId: Int): ViewDataBinding? = null

    override fun getLayoutId(tag: String?): Int = 0

    override fun convertBrIdToString(localId: Int): String? = null
}
