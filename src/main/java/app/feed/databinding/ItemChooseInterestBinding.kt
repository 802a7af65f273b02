/*
 * Binds one row of an interest chooser list: the label comes from the bound interest, and a tap on
 * the row adds that interest to the hosting activity's selection. Setters store the adapter or
 * position, set a bit in flags and ask for a rebind. executeBindings then takes and clears those
 * bits under the lock and updates only the views tied to them. onClick needs both handler and
 * position already set, because it reads the adapter's items at that position.
 */
package app.feed.databinding

import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import app.feed.callbacks.BindableInterest
import callback.BindingClickHandler
import callback.BindingClickListener
import com.calvetec.newsfeedsdk.activity.AddInterestsActivity.InterestChooserAdapter
import app.model.Interest
import com.calvetec.newsfeedsdk.model.feeds.FeedItem

class ItemChooseInterestBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : TitleBinding(bindingComponent, root, bindings[1] as AppCompatTextView), BindingClickHandler {

    constructor(bindingComponent: DataBindingComponent?, root: View) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null))

    /**
     * Pending-change bits: 1 is position, 2 is handler and 8 is a full pass. All reads and writes
     * happen under this object's lock.
     */
    var flags: Long = -1L
    val container: RelativeLayout
    val clickListener: BindingClickListener

    init {
        container = bindings[0] as RelativeLayout
        container.setTag(null)
        title.setTag(null)
        setRootTag(root)
        // The container is the only view given this listener, so taps anywhere on the row reach
        // onClick.
        clickListener = BindingClickListener(this, 1, 0)
        // Bit 8 requests the first full binding pass
        synchronized(this) {
            flags = 8L
        }
        requestRebind()
    }

    override fun onClick(sourceId: Int, view: View) {
        val position = this.position
        val handler = this.handler
        if (handler != null) {
            val index: Int = position!!
            val interest = handler.items[index] as Interest
            val callback = handler.callback
            val activity = callback.activity
            // This flag is set on every tap, even when the interest is already selected and
            // nothing is added.
            activity.interestsChanged = true
            if (!activity.selectedInterests.contains(interest)) {
                activity.selectedInterests.add(interest)
                val preferenceAdapter = activity.preferenceAdapter
                val interestList = activity.selectedInterests
                // The adapter is handed the activity's own list, then redraws all of its rows.
                preferenceAdapter.interestList = interestList
                preferenceAdapter.notifyDataSetChanged()
            }
        }
    }

    public override fun executeBindings() {
        val dirtyFlags = synchronized(this) {
            val pending = flags
            flags = 0L
            pending
        }
        val interest = this.interest
        // Mask 0xc keeps bits 4 and 8. A pass caused only by setPosition (dirty 1) or setHandler
        // (dirty 2) leaves the label alone, since 1 and 0xc is 0.
        val changed = 0xcL and dirtyFlags
        val label = if (changed != 0L && interest != null) interest.label else null
        // The listener and font depend on no bound value, so they are set only on a full pass.
        if ((dirtyFlags and 8L) != 0L) {
            container.setOnClickListener(clickListener)
            FeedItem.setFontFamily(title, 0, false)
        }
        if (changed != 0L) {
            TextViewBindingAdapter.setText(title, label)
        }
    }

    public override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (flags == 0L) {
                return false
            }
        }
        return true
    }

    override fun setHandler(handler: BindableInterest?) {
        this.handler = handler as InterestChooserAdapter?
        synchronized(this) {
            flags = flags or 2L
        }
        notifyChange()
        requestRebind()
    }

    override fun setPosition(position: Int?) {
        this.position = position
        synchronized(this) {
            flags = flags or 1L
        }
        notifyChange()
        requestRebind()
    }

    override fun invalidateAll() {
        synchronized(this) {
            // This drops every other pending bit. Bit 8 on its own still passes the 0xc mask, so
            // the label is redone as well.
            flags = 8L
        }
        requestRebind()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            com.calvetec.newsfeedsdk.BR.handler -> setHandler(variable as BindableInterest?)
            com.calvetec.newsfeedsdk.BR.position -> setPosition(variable as Int?)
            else -> return false
        }
        return true
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false
}
