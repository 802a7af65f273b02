/*
 * Binds one suggestion row in a LocationPickerDialog and, when tapped, makes that suggestion the
 * chosen location. View work happens only on a full rebind, marked by bit 4, which is set at
 * construction and by invalidateAll. setPosition marks bit 1, which executeBindings does not test,
 * and stores the index that onClick reads. onClick updates the dialog's selection and text, swaps
 * the shared suggestion list for one without the chosen item, and pushes that list to the dialog's
 * adapter.
 */
package app.feed.databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.seldador.ui.LocationPickerDialog
import callback.BindingClickHandler
import callback.BindingClickListener
import com.calvetec.newsfeedsdk.model.feeds.FeedItem
import kotlin.jvm.internal.Ref
import java.util.ArrayList

class SuggestionItemBinding private constructor(
    component: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>
) : AbstractTextBinding(component, view, bindings[1] as TextView), BindingClickHandler {
    /**
     * Uses bit 4, not 8, as its full-rebind bit; init replaces the -1 start with it.
     */
    @JvmField
    var mDirtyFlags: Long = -1L

    @JvmField
    val rootLayout: LinearLayout

    /**
     * Source id 1, attached to rootLayout.
     */
    @JvmField
    val mCallback76: BindingClickListener

    init {
        this.label.tag = null
        this.rootLayout = bindings[0] as LinearLayout
        this.rootLayout.tag = null
        setRootTag(view)
        // listeners
        this.mCallback76 = BindingClickListener(this, 1, 0)
        synchronized(this) {
            mDirtyFlags = 4L
        }
        requestRebind()
    }

    constructor(component: DataBindingComponent?, view: View) :
        this(component, view, ViewDataBinding.mapBindings(component, view, 2, null, null))

    override fun setPosition(flag: Int?) {
        this.position = flag
        synchronized(this) {
            // Bit 1 is not tested in executeBindings, so a new position only feeds onClick.
            mDirtyFlags = mDirtyFlags or 1L
        }
        notifyChange()
        requestRebind()
    }

    public override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    public override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            // Copying and clearing in one locked step means a change made during binding marks
            // another pass.
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        if ((dirtyFlags and 0x4L) != 0L) {
            FeedItem.setFontFamily(this.label, 0, false)
            this.rootLayout.setOnClickListener(
                    this.mCallback76
            )
        }
    }

    override fun onClick(sourceView: Int, callbackArg: View?) {
        // The position must be set before a tap; if it is null, the !! below throws.
        val position = this.position
        val model = this.model
        if (model != null) {
            val intValue = position!!
            // The listener must be a LocationPickerDialog, otherwise this cast throws.
            val fragment = model.listener as LocationPickerDialog
            fragment.locationChanged = true
            @Suppress("UNCHECKED_CAST")
            val listRef = model.listRef as Ref.ObjectRef<Any?>
            @Suppress("UNCHECKED_CAST")
            val suggestion = (listRef.element as ArrayList<Any?>)[intValue] as String
            fragment.selectedLocation = suggestion
            val suggestionText = fragment.locationText
            if (suggestionText != null) {
                suggestionText.text = suggestion
            }
            // the remaining suggestions are all items except the chosen one
            val list = ArrayList<Any?>()
            // A fresh list replaces the old one instead of editing it in place; for example,
            // allItems [A, B, C] with a tap on B leaves [A, C], and if B appears twice, only its
            // first copy is removed.
            listRef.element = list
            @Suppress("UNCHECKED_CAST")
            list.addAll(model.allItems as ArrayList<Any?>)
            @Suppress("UNCHECKED_CAST")
            (listRef.element as ArrayList<Any?>).remove(fragment.selectedLocation)
            val itemListAdapter = fragment.locationAdapter
            // With no adapter, the list is still replaced but nothing is redrawn.
            if (itemListAdapter != null) {
                @Suppress("UNCHECKED_CAST")
                itemListAdapter.items = listRef.element as ArrayList<String>
                // Does a full refresh, since both the contents and the size of the list change.
                itemListAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Full rebind resets the flags to bit 4 only.
            mDirtyFlags = 4L
        }
        requestRebind()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            // Only position is accepted; every other id returns false.
            com.calvetec.newsfeedsdk.BR.position -> setPosition(variable as Int?)
            else -> return false
        }
        return true
    }

    /**
     * No fields are observed, so a field change never causes a rebind.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false
}
