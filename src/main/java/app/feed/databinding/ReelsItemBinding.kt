/*
 * Binds one reel tile: the publisher avatar, name, first media image and title text come from the
 * bound feed item, and a tap opens the reels screen. Before that screen starts, every item of the
 * view model is wrapped in its own single-item card and appended to FeedCache.reelItems, and the
 * tapped position goes in the intent. Setters store values and mark dirty bits. executeBindings
 * clears them under a lock and refreshes views for the item bit 1 or the full bit 8, while the
 * position and the view model matter only at click time.
 */
package app.feed.databinding

import android.content.Context
import android.content.Intent
import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import app.feed.ListAdapter
import app.feed.callbacks.FeedCache
import app.feed.callbacks.MediaType
import callback.BindingClickHandler
import callback.BindingClickListener
import app.prefs.SharedPrefUtil
import com.calvetec.newsfeedsdk.R
import com.calvetec.newsfeedsdk.activity.ReelsActivity
import com.calvetec.newsfeedsdk.model.feeds.Card
import com.calvetec.newsfeedsdk.model.feeds.FeedItem
import com.safedk.android.utils.Logger
import de.hdodenhof.circleimageview.CircleImageView
import java.util.Locale

class ReelsItemBinding private constructor(
    component: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>
) : AuthorBinding(
    component,
    view,
    bindings[2] as CircleImageView,
    bindings[1] as AppCompatImageView,
    bindings[4] as AppCompatTextView,
    bindings[5] as TextView,
    bindings[3] as AppCompatTextView
), BindingClickHandler {

    /**
     * Dirty bits: 1 for item, 2 for position, 4 for view model, 8 for everything.
     */
    var mDirtyFlags = -0x1L
    val mboundView0: LinearLayout
    val nameView: TextView
    val clickHandler: BindingClickListener

    /**
     * Eleven slots: 0 the root row, 1 to 5 the author views passed to the base class, 6 nameView,
     * and 7 to 10 taken by the ids in the companion table.
     */
    constructor(component: DataBindingComponent?, view: View) :
        this(component, view, ViewDataBinding.mapBindings(component, view, 11, null, sViewsWithIds))

    init {
        this.mboundView0 = bindings[0] as LinearLayout
        this.mboundView0.setTag(null)
        this.nameView = bindings[6] as TextView
        this.nameView.setTag(null)
        this.avatar.setTag(null)
        this.verifiedBadge.setTag(null)
        this.name.setTag(null)
        this.time.setTag(null)
        this.source.setTag(null)
        setRootTag(view)
        this.clickHandler = BindingClickListener(this, 1, 0)
        synchronized(this) {
            mDirtyFlags = 8L
        }
        requestRebind()
    }

    /**
     * With a view model set, position must be non-null or the !! throws.
     */
    override fun onItemClick(sourceId: Int, view: View) {
        val position = this.position
        val viewModel = this.viewModel
        if (viewModel != null) {
            val index: Int = position!!
            val intent = Intent(view.context, ReelsActivity::class.java)
            intent.putExtra("position", index)
            val cards = ArrayList<Card>()
            try {
                val current = SharedPrefUtil.instance
            } catch (e: Exception) {
            }
            // Every reel is wrapped in its own big-video card for the reels screen
            for (feedItem in viewModel.items) {
                val cardItems = ArrayList<FeedItem>()
                cardItems.add(feedItem)
                val card = Card(cardItems)
                // Every card gets the same type: the text of MediaType.MEDIA_VIDEO_BIG lowercased
                // with the device's default locale.
                val cardType = MediaType.MEDIA_VIDEO_BIG.toString()
                val locale = Locale.getDefault()
                card.cardType = cardType.lowercase(locale)
                cards.add(card)
            }
            // The cache is appended to, not cleared, so a second tap adds another copy of every
            // card after the first set.
            FeedCache.reelItems.addAll(cards)
            safeStartActivity(view.context, intent)
        }
    }

    override fun executeBindings() {
        // Example: after the item setter alone, flag is 1, 1 and 9 is nonzero so the text and
        // images refresh, but 1 and 8 is zero so fonts and the row listener are not reapplied;
        // after setPosition alone, flag is 2 and nothing is written.
        val flag: Long = synchronized(this) {
            val dirty = this.mDirtyFlags
            this.mDirtyFlags = 0L
            dirty
        }
        val profilePic: String?
        var vMedia: List<String>? = null
        var media: String? = null
        var displayName: String? = null
        var title: String? = null
        var description: String? = null
        val item = this.item

        if (flag and 9L != 0L) {
            // A null item leaves every value null, so all four views are cleared rather than
            // keeping old data.
            if (item != null) {
                profilePic = item.publisherProfilePic
            } else {
                profilePic = null
            }
            if (item != null) {
                displayName = item.publisherName
            }

            if (item != null) {
                val content = item.content
                if (content != null) {
                    vMedia = content.mediaList
                    if (vMedia != null) {
                        // getFromList returns null for an empty list, so an item without media
                        // gives a null image for verifiedBadge.
                        media = ViewDataBinding.getFromList(vMedia, 0)
                    }
                    title = content.title
                    description = content.description
                }
            }
        } else {
            // These nulls are never written, because the write block uses the same test against 9.
            profilePic = null
            media = null
            displayName = null
            title = null
            description = null
        }


        if (flag and 8L != 0L) {
            this.mboundView0.setOnClickListener(clickHandler)
            FeedItem.setFontFamily(nameView, 0, false)
            FeedItem.setFontFamily(name, 0, true)
            FeedItem.setFontFamily(time, 0, true)
            FeedItem.setFontFamily(source, 0, false)
        }
        if (flag and 9L != 0L) {
            TextViewBindingAdapter.setText(nameView, displayName)
            FeedItem.setImage(avatar, profilePic, displayName, 2131362305)
            // verifiedBadge is filled with the item's first media entry.
            FeedItem.setImage(verifiedBadge, media)
            Card.setTitle(name, title, description)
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
     * Bit 4 schedules a rebind, but no view reads the view model; it is used only on click.
     */
    override fun setViewModel(viewModel: ListAdapter?) {
        this.viewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 4L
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
            sViewsWithIds.put(R.id.nameLayout, 7)
            sViewsWithIds.put(R.id.avatar, 8)
            sViewsWithIds.put(R.id.layout_card, 9)
            sViewsWithIds.put(R.id.container, 10)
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
     * Resetting to 8 alone still passes both the 9 and 8 tests in executeBindings.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 8L
        }
        requestRebind()
    }

    /**
     * Only the view model and position ids are accepted; any other id returns false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            com.calvetec.newsfeedsdk.BR.viewModel -> setViewModel(variable as ListAdapter?)
            com.calvetec.newsfeedsdk.BR.position -> setPosition(variable as Int?)
            else -> return false
        }
        return true
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false
}
