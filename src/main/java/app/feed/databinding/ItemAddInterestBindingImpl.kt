/*
 * Binds one interest row: the label of the presenter's Interest goes into textView, and a tap on
 * the row removes that interest from the owning activity's preference list. Setters store the
 * source or position and set a dirty bit. executeBindings clears the bits under a lock and updates
 * only what they ask for. Position and source never change a view and are read only when the row
 * is tapped.
 */
package app.feed.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import app.feed.ContentListAdapter
import app.feed.callbacks.BindableInterest
import callback.BindingClickHandler
import callback.BindingClickListener
import app.model.Interest
import com.calvetec.newsfeedsdk.R
import com.calvetec.newsfeedsdk.model.feeds.FeedItem
import java.util.ArrayList

class ItemAddInterestBindingImpl private constructor(
    component: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>
) : ItemAddInterestBinding(component, view, bindings[1] as TextView), BindingClickHandler {

    /**
     * Dirty bits: 1 for position, 4 for source, 8 for everything; the label is refreshed on bit 2
     * or bit 8.
     */
    var mDirtyFlags = -0x1L
    val mboundView0: LinearLayout
    val clickHandler: BindingClickListener

    /**
     * Five slots: root row in 0, label in 1, and the three remove ids placed in slots 2 to 4 by
     * the companion table.
     */
    constructor(component: DataBindingComponent?, view: View) :
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, null, sViewsWithIds))

    init {
        this.mboundView0 = bindings[0] as LinearLayout
        this.mboundView0.setTag(null)
        this.textView.setTag(null)
        setRootTag(view)
        this.clickHandler = BindingClickListener(this, 1, 0)
        synchronized(this) {
            mDirtyFlags = 8L
        }
        requestRebind()
    }

    /**
     * Once a source is set, position must be non-null or the !! throws, and the adapter's list
     * must be an ArrayList or the cast throws.
     */
    override fun onItemClick(sourceId: Int, view: View) {
        val position = this.position
        val listener = this.listener
        if (listener != null) {
            val index: Int = position!!
            val activity = listener.owner.activity
            activity.hasChanges = true
            // Drops the tapped interest from the activity's list and shows the list again
            val interests = activity.preferenceAdapter.interestList as ArrayList<Interest>
            activity.interestList = interests
            // remove takes an object, so it drops the first element equal to the one at index;
            // with duplicate interests that can be an earlier entry.
            interests.remove((activity.preferenceAdapter.interestList as ArrayList<Interest>)[index])
            val adapter = activity.preferenceAdapter
            // The adapter gets back the same list instance that was just edited, and
            // notifyDataSetChanged redraws every row.
            adapter.interestList = activity.interestList
            adapter.notifyDataSetChanged()
        }
    }

    override fun executeBindings() {
        val label: String?
        val flag: Long
        var interest: Interest? = null

        // A null presenter gives a null label, which clears the text when bit 2 or bit 8 is set.
        interest = this.presenter
        flag = synchronized(this) {
            val dirty = this.mDirtyFlags
            this.mDirtyFlags = 0L
            dirty
        }

        if (flag and 0xaL != 0L) {
            label = if (interest != null) interest.label else null
        } else
            label = null
        // The listener and font are applied only after construction or invalidateAll.
        if (flag and 8L != 0L) {
            this.mboundView0.setOnClickListener(clickHandler)
            FeedItem.setFontFamily(textView, 0, true)
        }
        if (flag and 0xaL != 0L) {
            TextViewBindingAdapter.setText(textView, label)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * The source must be a ContentListAdapter or null for the cast to succeed; bit 4 changes no
     * view.
     */
    override fun setSource(view: BindableInterest?) {
        this.listener = view as ContentListAdapter?
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 4L
        }
        notifyChange()
        super.requestRebind()
    }

    override fun setPosition(position: Int?) {
        this.position = position
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 1L
        }
        notifyChange()
        super.requestRebind()
    }

    companion object {

        @JvmField
        val sViewsWithIds = SparseIntArray()

        /**
         * Filled once per class and shared by all instances.
         */
        init {
            sViewsWithIds.put(R.id.remove_button, 2)
            sViewsWithIds.put(R.id.remove_img, 3)
            sViewsWithIds.put(R.id.remove_iv, 4)
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 8L
        }
        requestRebind()
    }

    /**
     * Ids other than source and position return false and leave the flags unchanged.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            com.calvetec.newsfeedsdk.BR.source -> setSource(variable as BindableInterest?)
            com.calvetec.newsfeedsdk.BR.position -> setPosition(variable as Int?)
            else -> return false
        }
        return true
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false
}
