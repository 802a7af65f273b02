/*
 * Binds the rating prompt card: a subtitle built from a string resource and the app name, the
 * fonts, and a click listener on titleText. A tap removes the prompt from the listener's list and
 * records that the user has rated. For four stars or more it also starts the Play in-app review
 * request. Setters only store values and set bits, and executeBindings reacts only to the full bit
 * 16, so the card text is computed once per construction or invalidateAll.
 */
package app.feed.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import app.feed.FeedClickHandler
import app.feed.GeneralUtils
import app.feed.ReviewLauncher
import app.callbacks.ActionListener
import app.feed.callbacks.AppState
import callback.BindingClickHandler
import callback.BindingClickListener
import app.prefs.SharedPrefUtil
import com.google.android.play.core.review.ReviewManagerFactory
import app.snackbar.SnackMessage
import com.calvetec.newsfeedsdk.R
import com.calvetec.newsfeedsdk.model.feeds.FeedItem
import com.calvetec.newsfeedsdk.utils.LocationUtils

class RatingPromptBinding private constructor(
    component: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>
) : TextActionBinding(
    component,
    view,
    bindings[3] as TextView,
    bindings[1] as AppCompatTextView,
    bindings[2] as AppCompatTextView
), BindingClickHandler {

    /**
     * Dirty bits: 2 for position, 8 for item, 16 for everything.
     */
    var mDirtyFlags = -0x1L
    val clickHandler: BindingClickListener

    /**
     * Six slots: the root card in 0, the three text views in 1 to 3, and the action_text and
     * customRatingBar ids placed in 4 and 5 by the companion table.
     */
    constructor(component: DataBindingComponent?, view: View) :
        this(component, view, ViewDataBinding.mapBindings(component, view, 6, null, sViewsWithIds))

    init {
        (bindings[0] as CardView).setTag(null)
        this.titleText.setTag(null)
        this.subtitleText.setTag(null)
        this.actionText.setTag(null)
        setRootTag(view)
        this.clickHandler = BindingClickListener(this, 1, 0)
        synchronized(this) {
            mDirtyFlags = 16L
        }
        requestRebind()
    }

    /**
     * With a listener set, position must be non-null and inside listener.items, because it is both
     * the removal index and the value passed to notifyItemRemoved.
     */
    override fun onItemClick(sourceId: Int, view: View) {
        val position = this.position
        val listener = this.listener
        if (listener != null) {
            val index: Int = position!!
            SnackMessage.make(view, view.context.getString(2132017572)).show()
            // Removal happens before the rating is read, and notifyItemRemoved updates only that
            // one row.
            listener.items.removeAt(index)
            listener.notifyItemRemoved(index)
            val appContext = AppState.appContext
            val context = view.context
            // Any exception in this block is dropped, so the prompt stays removed whether or not
            // the preference write, the lookup or the review request succeed.
            try {
                val current = SharedPrefUtil.instance
                val prefs = LocationUtils.getSharedPrefs()
                // A null preferences object skips the write without error.
                prefs?.putBoolean("IS_ALREADY_RATED", true)
                // The rating bar is found through the clicked view's parent, so titleText and
                // customRatingBar must share that parent.
                val parent = view.parent as View
                // Only ratings of four stars or more go on to the in-app review flow
                if (!(parent.findViewById<RatingBar>(R.id.customRatingBar).rating < 4.0f)) {
                    // requestReviewFlow runs asynchronously; ReviewLauncher gets the client and
                    // context when the task completes.
                    val reviewClient = ReviewManagerFactory.create(context)
                    val task = reviewClient.requestReviewFlow()
                    (task as com.google.android.gms.tasks.Task<Any?>).addOnCompleteListener(ReviewLauncher(reviewClient, context))
                }
            } catch (e: Exception) {
            }
        }
    }

    override fun executeBindings() {
        val flag: Long = synchronized(this) {
            val dirty = this.mDirtyFlags
            this.mDirtyFlags = 0L
            dirty
        }
        var subtitleValue: String? = null

        // The subtitle is the resource text, one space and the app name, then passed to
        // GeneralUtils.concatStrings together with " ?".
        if (flag and 16L != 0L) {
            subtitleValue = AppState.appName
            subtitleValue = subtitleText.getResources().getString(2132017391) + " " + subtitleValue
            subtitleValue = GeneralUtils.concatStrings(subtitleValue, " ?")
        }


        if (flag and 16L != 0L) {
            // The click listener goes on titleText, not on the root card.
            this.titleText.setOnClickListener(clickHandler)
            FeedItem.setFontFamily(titleText, 0, false)
            TextViewBindingAdapter.setText(subtitleText, subtitleValue)
            FeedItem.setFontFamily(subtitleText, 0, true)
            FeedItem.setFontFamily(actionText, 0, false)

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
     * The item must be a FeedClickHandler or null; bit 8 changes no view and only the click reads
     * the listener.
     */
    override fun setItem(item: ActionListener?) {
        listener = item as FeedClickHandler?
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 8L
        }
        notifyChange()
        super.requestRebind()
    }

    override fun setPosition(position: Int?) {
        this.position = position
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 2L
        }
        notifyChange()
        super.requestRebind()
    }

    companion object {

        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.action_text, 4)
            sViewsWithIds.put(R.id.customRatingBar, 5)
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 16L
        }
        requestRebind()
    }

    /**
     * Ids other than item and position return false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            com.calvetec.newsfeedsdk.BR.item -> setItem(variable as ActionListener?)
            com.calvetec.newsfeedsdk.BR.position -> setPosition(variable as Int?)
            else -> return false
        }
        return true
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false
}
