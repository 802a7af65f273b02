/*
 * Binds one row of the interests list, made up of a label, a pin icon and a new-interest text, and
 * handles taps that select or pin that interest. Setters mark dirty bits and request a rebind.
 * executeBindings clears the bits under the lock and refreshes the views for the bits that are
 * set; bit 8, from construction or invalidateAll, also attaches both click listeners and the
 * fonts. Taps on newInterestView reach onClick as source 1, and taps on pinView arrive as source
 * 2. Both paths update the fragment's interest lists when the adapter has a callback, then update
 * the adapter's item at the same position and redraw that row.
 */
package app.feed.databinding

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import app.feed.InterestsAdapter
import callback.BindingClickHandler
import callback.BindingClickListener
import app.model.Interest
import com.calvetec.newsfeedsdk.model.feeds.FeedItem

class InterestItemBinding private constructor(
    component: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>
) : InterestItemBindingBase(component, view, bindings[3] as AppCompatImageView), BindingClickHandler {
    /**
     * init replaces the -1 start with 8 so the first bind is a full one; every access shown is
     * under synchronized(this).
     */
    @JvmField
    var mDirtyFlags: Long = -1L

    @JvmField
    val labelView: AppCompatTextView

    @JvmField
    val newInterestView: AppCompatTextView

    /**
     * Source id 1, attached to newInterestView.
     */
    @JvmField
    val mCallback72: BindingClickListener

    /**
     * Source id 2, attached to pinView.
     */
    @JvmField
    val mCallback73: BindingClickListener

    init {
        this.pinView.tag = null
        (bindings[0] as LinearLayout).tag = null
        this.labelView = bindings[1] as AppCompatTextView
        this.labelView.tag = null
        this.newInterestView = bindings[2] as AppCompatTextView
        this.newInterestView.tag = null
        setRootTag(view)
        // listeners
        this.mCallback72 = BindingClickListener(this, 1, 0)
        this.mCallback73 = BindingClickListener(this, 2, 0)
        synchronized(this) {
            mDirtyFlags = 8L
        }
        requestRebind()
    }

    constructor(component: DataBindingComponent?, view: View) :
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, null, null))

    override fun setAdapter(flag: InterestsAdapter?) {
        this.adapter = flag
        synchronized(this) {
            // Bit 4 is in neither mask that executeBindings tests, so the adapter is only stored
            // for onClick.
            mDirtyFlags = mDirtyFlags or 4L
        }
        notifyChange()
        requestRebind()
    }

    override fun setPosition(flag: Int?) {
        this.position = flag
        synchronized(this) {
            // Bit 1 also triggers no view update; only onClick reads the position.
            mDirtyFlags = mDirtyFlags or 1L
        }
        notifyChange()
        requestRebind()
    }

    public override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            // True for any set bit, even bits that executeBindings ignores.
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    public override fun executeBindings() {
        var dirtyFlags: Long
        val interestLabel: String?
        val interestIsPinned: Boolean
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val interest = this.interest
        // 0xA covers bit 2 and the full-rebind bit 8; for example, flags of 4 from setAdapter give
        // 4 and 0xA = 0, so the label and pin views keep their values.
        val interestFlags = dirtyFlags and 0xAL
        // When the mask matches but interest is null, the views are written as no label and
        // unpinned.
        if (interestFlags != 0L && interest != null) {
            interestIsPinned = interest.isPinned
            interestLabel = interest.label
        } else {
            interestLabel = null
            interestIsPinned = false
        }
        // Listeners and fonts depend on no variable, so they are set only on a full rebind.
        if ((dirtyFlags and 0x8L) != 0L) {
            this.pinView.setOnClickListener(
                    this.mCallback73
            )
            FeedItem.setFontFamily(this.labelView, 0, false)
            this.newInterestView.setOnClickListener(
                    this.mCallback72
            )
            FeedItem.setFontFamily(this.newInterestView, 0, false)
        }
        if (interestFlags != 0L) {
            Interest.setPinnedItem(this.pinView, interestIsPinned)
            TextViewBindingAdapter.setText(this.labelView, interestLabel)
            // Receives the whole interest, possibly null, rather than a single field of it.
            Interest.setNewInterestItem(this.newInterestView, interest)
        }
    }

    override fun onClick(sourceView: Int, callbackArg: View?) {
        when (sourceView) {
            1 -> {
                // toggles whether the interest is selected; unselecting also unpins it
                val itemPosition = this.position
                val adapter = this.adapter
                val interest = this.interest
                if (adapter != null && interest != null) {
                    // The new state negates the bound interest's userSelected, not the list
                    // entries, so the fragment list and the adapter list both get the same value.
                    val itemSelected = interest.userSelected
                    // The position must be set before a tap; if it is null, this !! throws.
                    val intValue = itemPosition!!
                    val callback = adapter.callback
                    // Without a callback, only the adapter's item changes and the fragment's lists
                    // stay as they were.
                    if (callback != null) {
                        val fragment = callback.fragment
                        fragment.interests[intValue].userSelected = !itemSelected
                        // For example, a false userSelected becomes true and the interest is
                        // appended to selectedInterests; a true value becomes false, the pin is
                        // cleared and the first equal entry is removed.
                        if (!itemSelected) {
                            fragment.selectedInterests.add(fragment.interests[intValue])
                        } else {
                            fragment.interests[intValue].isPinned = false
                            fragment.selectedInterests.remove(fragment.interests[intValue])
                        }
                    }
                    adapter.items[intValue].userSelected = !itemSelected
                    if (itemSelected) {
                        adapter.items[intValue].isPinned = false
                    }
                    // Redraws only this row so that its bindings pick up the new flags.
                    adapter.notifyItemChanged(intValue)
                }
            }

            2 -> {
                // toggles whether the interest is pinned; pinning also selects it
                val itemPosition = this.position
                val adapter = this.adapter
                val interest = this.interest
                if (adapter != null && interest != null) {
                    // The pin toggle follows the bound interest's isPinned, not the list entries.
                    val itemPinned = interest.isPinned
                    val intValue = itemPosition!!
                    val callback = adapter.callback
                    if (callback != null) {
                        val fragment = callback.fragment
                        if (!itemPinned) {
                            // The interest is added only if no equal entry is present, so pinning
                            // never creates a duplicate.
                            if (!fragment.selectedInterests.contains(fragment.interests[intValue])) {
                                fragment.selectedInterests.add(fragment.interests[intValue])
                            }
                            val selectedInterests = fragment.selectedInterests
                            // Both flags are set on the first entry equal to the interest, found
                            // by indexOf; the lines above make sure such an entry exists.
                            selectedInterests[selectedInterests.indexOf(fragment.interests[intValue])].isPinned = true
                            selectedInterests[selectedInterests.indexOf(fragment.interests[intValue])].userSelected = true
                        } else if (fragment.selectedInterests.indexOf(fragment.interests[intValue]) != -1) {
                            val selectedInterests = fragment.selectedInterests
                            selectedInterests[selectedInterests.indexOf(fragment.interests[intValue])].isPinned = false
                        }
                    }
                    // The adapter's item mirrors the fragment: pinning also selects it, while
                    // unpinning leaves userSelected unchanged.
                    if (!itemPinned) {
                        adapter.items[intValue].userSelected = true
                        adapter.items[intValue].isPinned = true
                    } else {
                        adapter.items[intValue].isPinned = false
                    }
                    adapter.notifyItemChanged(intValue)
                }
            }
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 8L
        }
        requestRebind()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            // Any other id returns false, so callers know this layout does not declare it.
            com.calvetec.newsfeedsdk.BR.adapter -> setAdapter(variable as InterestsAdapter?)
            com.calvetec.newsfeedsdk.BR.position -> setPosition(variable as Int?)
            else -> return false
        }
        return true
    }

    /**
     * Nothing observable is watched, so a field change never causes a rebind.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false
}
