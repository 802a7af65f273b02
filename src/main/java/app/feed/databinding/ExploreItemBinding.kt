/*
 * Binds one explore-category card: the feed item's first image, its publisher name or update date,
 * and its title text go into the card's views, and a tap on the card opens a post screen. Setters
 * store the feed, position or presenter and set one bit each in mDirtyFlags. executeBindings later
 * takes and clears those bits under a lock and touches only the views the bits call for. The
 * position and presenter bits never change a view; those values are read only when onItemClick
 * runs, through clickHandler, which a full bind attaches to the root card.
 */
package app.feed.databinding

import android.content.Context
import android.content.Intent
import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import app.util.Bundles
import app.feed.ItemAdapter
import app.bindable.BindableExploreCategory
import callback.BindingClickHandler
import callback.BindingClickListener
import com.calvetec.newsfeedsdk.R
import com.calvetec.newsfeedsdk.activity.NewsFeedPageActivity
import com.calvetec.newsfeedsdk.activity.PostNativeDetailActivity
import com.calvetec.newsfeedsdk.model.feeds.Card
import com.calvetec.newsfeedsdk.model.feeds.FeedItem
import com.google.firebase.analytics.FirebaseAnalytics
import com.safedk.android.utils.Logger

class ExploreItemBinding private constructor(
    component: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>
) : PostBaseBinding(
    component,
    view,
    bindings[1] as AppCompatImageView,
    bindings[4] as TextView,
    bindings[2] as TextView,
    bindings[3] as AppCompatTextView
), BindingClickHandler {

    /**
     * Dirty bits: 1 for feed, 2 for position, 4 for presenter, 16 for everything; the init block
     * replaces the starting value with 16.
     */
    var mDirtyFlags = -0x1L
    val mboundView0: CardView
    val mboundView5: TextView
    val clickHandler: BindingClickListener

    /**
     * Maps the inflated layout into an eight-slot array; the companion table places the icon_view
     * and action_view ids in slots 6 and 7, while slots 0 to 5 go to the base class views, the
     * root card and mboundView5.
     */
    constructor(component: DataBindingComponent?, view: View) :
        this(component, view, ViewDataBinding.mapBindings(component, view, 8, null, sViewsWithIds))

    /**
     * Clears each bound view's tag and sets the flags to 16, so the first executeBindings runs
     * both the data block and the listener and font block.
     */
    init {
        this.iconView.setTag(null)
        this.titleView.setTag(null)
        this.subtitleView.setTag(null)
        this.actionView.setTag(null)
        this.mboundView0 = bindings[0] as CardView
        this.mboundView0.setTag(null)
        this.mboundView5 = bindings[5] as TextView
        this.mboundView5.setTag(null)
        setRootTag(view)
        this.clickHandler = BindingClickListener(this, 1, 0)
        synchronized(this) {
            mDirtyFlags = 16L
        }
        requestRebind()
    }

    /**
     * With a presenter set, a null position throws at the !! and an index outside presenter.items
     * throws on lookup; both branches then add the same extras, so either screen gets the index,
     * post id, language and explore labels.
     */
    override fun onItemClick(sourceId: Int, view: View) {
        val position = this.position
        val presenter = this.presenter
        if (presenter != null) {
            val index: Int = position!!
            val items = presenter.items
            val intent: Intent
            // Native items build an analytics bundle and open PostNativeDetailActivity; all others
            // open NewsFeedPageActivity.
            if (items[index].isNative) {
                val bundle = Bundles.build("NativePageOpen", "Feed")
                FirebaseAnalytics.getInstance(view.context).a(bundle, "NativePage")
                intent = Intent(view.context, PostNativeDetailActivity::class.java)
            } else {
                intent = Intent(view.context, NewsFeedPageActivity::class.java)
            }
            intent.putExtra("position", index)
            intent.putExtra("from_app", true)
            intent.putExtra("post_id", items[index].postId)
            intent.putExtra("feed_type", "explore_category")
            intent.putExtra("post_source", "explore_category")
            intent.putExtra("language", items[index].languageString)
            intent.putExtra("screenType", "explore")
            safeStartActivity(view.context, intent)
        }
    }

    /**
     * Takes and clears the dirty bits under the lock, so a setter that runs during the bind marks
     * a fresh pass instead of being lost. Example: after only the feed setter, flag is 1, 1 and
     * 0x11 is nonzero so the data views refresh, while 1 and 0x10 is zero so fonts and the
     * listener are left alone; after only setPosition, flag is 2 and no view is written.
     */
    override fun executeBindings() {
        var flag: Long = synchronized(this) {
            val dirty = this.mDirtyFlags
            this.mDirtyFlags = 0L
            dirty
        }
        val updatedAtText: String?
        var firstMedia: String? = null
        val publisherName: String?
        val description: String?
        val title: String?
        val titleVisibility: Int
        val dateVisibility: Int

        val feed = this.feed
        // Bit 1 (feed) or bit 16 (all) means the feed-derived values must be recomputed.
        val changed = flag and 0x11L

        if (changed != 0L) {
            val updatedAt = feed?.updated_at
            publisherName = feed?.publisherName
            val content = feed?.content
            // A null feed also gives a null date, so a missing feed takes the no-date path and
            // leaves the publisher line visible with empty text.
            val noDate = updatedAt == null
            if (changed != 0L) {
                flag = flag or (if (noDate) 320L else 160L)
            }
            updatedAtText = updatedAt?.toString()
            val mediaContent = content?.mediaList
            description = content?.description
            title = content?.title
            // The publisher line shows only when there is no update date, the date line otherwise
            titleVisibility = if (noDate) View.VISIBLE else View.GONE
            dateVisibility = if (noDate) View.GONE else View.VISIBLE
            if (mediaContent != null) {
                // getFromList yields null for an empty list, so the icon receives a null image
                // path when the item has no media.
                firstMedia = ViewDataBinding.getFromList(mediaContent, 0)
            }
        } else {
            // These defaults never reach a view, because the write block below uses the same 0x11
            // test.
            title = null
            updatedAtText = null
            publisherName = null
            description = null
            titleVisibility = 0
            dateVisibility = 0
        }

        if (flag and 0x11L != 0L) {
            FeedItem.setImage(iconView, firstMedia)
            TextViewBindingAdapter.setText(titleView, publisherName)
            titleView.setVisibility(titleVisibility)
            Card.setTitle(actionView, title, description)
            mboundView5.setVisibility(dateVisibility)
            TextViewBindingAdapter.setText(mboundView5, updatedAtText)
        }
        // Runs only after construction or invalidateAll, so fonts and the card's click listener
        // are set once rather than on every data change.
        if (flag and 0x10L != 0L) {
            FeedItem.setFontFamily(titleView, 0, true)
            FeedItem.setFontFamily(subtitleView, 0, true)
            FeedItem.setFontFamily(actionView, 0, true)
            this.mboundView0.setOnClickListener(clickHandler)
            FeedItem.setFontFamily(mboundView5, 0, false)
        }


    }

    /**
     * Reads the bits under the same lock the setters and executeBindings use.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * The argument must be an ItemAdapter or null, or the cast throws; bit 4 changes no view
     * because the presenter is read only at click time.
     */
    override fun setViewModel(viewModel: BindableExploreCategory?) {
        this.presenter = viewModel as ItemAdapter?
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 4L
        }
        notifyChange()
        super.requestRebind()
    }

    /**
     * Bit 2 schedules a rebind, but no view depends on it; onItemClick reads the stored position.
     */
    override fun setPosition(position: Int?) {
        this.position = position
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 2L
        }
        notifyChange()
        super.requestRebind()
    }

    companion object {

        /**
         * Shared by every instance and filled once in the companion's init, before any constructor
         * passes it to mapBindings.
         */
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.icon_view, 6)
            sViewsWithIds.put(R.id.action_view, 7)
        }

        @JvmStatic
        fun safeStartActivity(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }

    /**
     * Resetting to 16 alone still passes both the 0x11 and 0x10 tests, so every view is rewritten
     * on the next pass.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 16L
        }
        requestRebind()
    }

    /**
     * Returns false for ids this layout does not bind, so the caller can tell the variable was not
     * taken; the feed id stores the item and marks bit 1.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            com.calvetec.newsfeedsdk.BR.viewModel -> setViewModel(variable as BindableExploreCategory?)
            com.calvetec.newsfeedsdk.BR.position -> setPosition(variable as Int?)
            com.calvetec.newsfeedsdk.BR.feed -> {
                this.feed = variable as FeedItem?
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 1L
                }
                notifyChange()
                super.requestRebind()
            }
            else -> return false
        }
        return true
    }

    /**
     * No observable fields are tracked here, so a field change never asks for a rebind.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false
}
