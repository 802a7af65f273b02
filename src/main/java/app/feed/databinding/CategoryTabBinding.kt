/*
 * Binds one category tab view to an interest and, when the tab is tapped, jumps the feed's pager
 * to that tab's page. Setters record which inputs changed as bits in mDirtyFlags and request a
 * rebind. executeBindings takes and clears those bits under the lock, then refreshes only the
 * views tied to the set bits. Bit 8 marks a full rebind, set at construction and by invalidateAll,
 * and only it attaches the click listener and font. onClick reads the position and tabModel last
 * stored by the setters or setVariable.
 */
package app.feed.databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import app.adapter.BindingTabModel
import app.feed.CategoryTabModel
import callback.BindingClickHandler
import callback.BindingClickListener
import app.model.Interest
import app.model.Thumbnail
import com.calvetec.newsfeedsdk.model.feeds.FeedItem

class CategoryTabBinding private constructor(
    component: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>
) : CategoryTabBindingBase(
    component,
    view,
    bindings[2] as AppCompatImageView,
    bindings[3] as TextView
), BindingClickHandler {
    /**
     * Starts at -1 (every bit), but init replaces it with 8 so the first pass is a full bind;
     * every access shown here is inside synchronized(this).
     */
    @JvmField
    var mDirtyFlags: Long = -1L

    @JvmField
    val rootLayout: LinearLayout

    @JvmField
    val thumbnailView: View

    /**
     * Routes taps on rootLayout to onClick with source id 1.
     */
    @JvmField
    val mCallback75: BindingClickListener

    init {
        this.icon.tag = null
        (bindings[0] as LinearLayout).tag = null
        this.rootLayout = bindings[1] as LinearLayout
        this.rootLayout.tag = null
        this.thumbnailView = bindings[4] as View
        this.thumbnailView.tag = null
        this.labelView.tag = null
        // Links this binding to its root view so it can be looked up from that view later.
        setRootTag(view)
        // listeners
        this.mCallback75 = BindingClickListener(this, 1, 0)
        synchronized(this) {
            mDirtyFlags = 8L
        }
        requestRebind()
    }

    constructor(component: DataBindingComponent?, view: View) :
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, null, null))

    override fun setTabModel(flag: BindingTabModel?) {
        this.tabModel = flag as CategoryTabModel?
        synchronized(this) {
            // Bit 4 is in neither mask that executeBindings tests, so a new tab model alone
            // changes no view; onClick reads it later.
            mDirtyFlags = mDirtyFlags or 4L
        }
        notifyChange()
        requestRebind()
    }

    override fun setPosition(flag: Int?) {
        this.position = flag
        synchronized(this) {
            // Bit 1 likewise triggers no view update; the position is only read by onClick.
            mDirtyFlags = mDirtyFlags or 1L
        }
        notifyChange()
        requestRebind()
    }

    public override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            // Any set bit counts as pending, including bits 1 and 4, which executeBindings does
            // not act on.
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    public override fun executeBindings() {
        var dirtyFlags: Long
        // Copying and clearing in one locked step means a setter called during binding marks a new
        // pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val interest = this.interest
        // Mask 0xA covers bit 2 and the full-rebind bit 8; for example, after only setPosition the
        // flags are 1, and 1 and 0xA is 0, so no interest view changes.
        val interestFlags = dirtyFlags and 0xAL
        var interest_xxxhdpi: String? = null
        val labelViewSelected: Boolean
        val interestLabel: String?
        val spThumbnailViewAndroidVISIBLEViewGONE: Int
        if (interestFlags != 0L) {
            val thumbnail: Thumbnail?
            if (interest != null) {
                labelViewSelected = interest.isSelected
                thumbnail = interest.thumbnails
                interestLabel = interest.label
            } else {
                interestLabel = null
                thumbnail = null
                labelViewSelected = false
            }
            if (interestFlags != 0L) {
                if (labelViewSelected) {
                    dirtyFlags = dirtyFlags or 32L
                } else {
                    dirtyFlags = dirtyFlags or 16L
                }
            }
            // The thumbnail view is shown only while the interest is selected.
            spThumbnailViewAndroidVISIBLEViewGONE =
                if (labelViewSelected) View.VISIBLE else View.GONE
            if (thumbnail != null) {
                interest_xxxhdpi = thumbnail.xxxhdpi
            }
        } else {
            interestLabel = null
            spThumbnailViewAndroidVISIBLEViewGONE = 0
            labelViewSelected = false
        }
        if ((dirtyFlags and 0xAL) != 0L) {
            // The image comes from the thumbnail's xxxhdpi value, which is null when the interest
            // or its thumbnail is missing.
            Interest.loadImage(this.icon, interest_xxxhdpi, false)
            this.thumbnailView.visibility = spThumbnailViewAndroidVISIBLEViewGONE
            TextViewBindingAdapter.setText(this.labelView, interestLabel)
            Interest.setSelected(this.labelView, labelViewSelected)
        }
        if ((dirtyFlags and 0x8L) != 0L) {
            this.rootLayout.setOnClickListener(
                    this.mCallback75
            )
            FeedItem.setFontFamily(this.labelView, 0, false)
        }
    }

    override fun onClick(sourceView: Int, callbackArg: View?) {
        val position = this.position
        val tabModel = this.tabModel
        if (tabModel != null) {
            // The position must be set before a tap, or this !! throws; a null feedList throws on
            // the next line.
            val intValue = position!!
            // Passing false jumps straight to the page without smooth scrolling; if viewPager is
            // null, nothing happens.
            tabModel.state.feedList!!.viewPager?.setCurrentItem(intValue, false)
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Resets to only the full-rebind bit, and because 8 lies inside 0xA, this also
            // refreshes the interest views.
            mDirtyFlags = 8L
        }
        requestRebind()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            // Any other variable id returns false, telling the caller that this layout does not
            // use it.
            com.calvetec.newsfeedsdk.BR.tabModel -> setTabModel(variable as BindingTabModel?)
            com.calvetec.newsfeedsdk.BR.position -> setPosition(variable as Int?)
            else -> return false
        }
        return true
    }

    /**
     * No observable fields are tracked, so a field change never triggers a rebind.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false
}
