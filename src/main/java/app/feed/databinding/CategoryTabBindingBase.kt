package app.feed.databinding

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.adapter.BindingTabModel
import app.feed.CategoryTabModel
import app.model.Interest

/**
 * The generated base of CategoryTabBinding: its views (icon, labelView) and variables (interest,
 * tabModel, position).
 */
abstract class CategoryTabBindingBase(
    component: DataBindingComponent?,
    root: View,
    @JvmField val icon: AppCompatImageView,
    @JvmField val labelView: TextView
) : ViewDataBinding(component, root, 0) {

    @JvmField
    var interest: Interest? = null

    @JvmField
    var tabModel: CategoryTabModel? = null

    @JvmField
    var position: Int? = null

    abstract fun setTabModel(flag: BindingTabModel?)

    abstract fun setPosition(flag: Int?)

    /** Binds the tab's interest (all of the tab's views are bound again). */
    fun setInterest(interest: Interest?) {
        this.interest = interest
        invalidateAll()
    }
}
