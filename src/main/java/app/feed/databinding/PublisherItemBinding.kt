/*
 * Binds a feed item row with an avatar, a name taken from the item's id and a bio text, and opens
 * PodcastsCategoryActivity when the row is tapped. Setters mark dirty bits and request a rebind.
 * executeBindings takes and clears the bits under the lock and updates only the views whose bits
 * are set; bit 8, from construction or invalidateAll, also sets the fonts and the click listener.
 * onClick builds an intent from the bound item and starts it through startActivitySafely.
 */
package app.feed.databinding

import android.content.Context
import android.content.Intent
import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import app.feed.PostFeedAdapter
import callback.BindingClickHandler
import callback.BindingClickListener
import com.calvetec.newsfeedsdk.activity.PodcastsCategoryActivity
import com.calvetec.newsfeedsdk.model.feeds.FeedItem
import com.safedk.android.utils.Logger
import de.hdodenhof.circleimageview.CircleImageView

class PublisherItemBinding private constructor(
    component: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>
) : ItemHashtagsPlatformBinding(
    component,
    view,
    bindings[1] as CircleImageView,
    bindings[3] as TextView,
    bindings[2] as AppCompatTextView
), BindingClickHandler {
    /**
     * init replaces the -1 start with 8; every access shown is under synchronized(this).
     */
    @JvmField
    var mDirtyFlags: Long = -1L

    @JvmField
    val rootLayout: LinearLayout

    /**
     * Routes taps on rootLayout to onClick with source id 1.
     */
    @JvmField
    val mCallback: BindingClickListener

    init {
        // Slots 4 and 5 are the views that sViewsWithIds maps; they are only type-checked and not
        // stored, so a layout with the wrong view types fails here with ClassCastException.
        bindings[4] as CardView
        bindings[5] as RelativeLayout
        this.avatar.tag = null
        this.name.tag = null
        this.rootLayout = bindings[0] as LinearLayout
        this.rootLayout.tag = null
        this.bio.tag = null
        // Links this binding to its root view so it can be found from that view.
        setRootTag(view)
        // listeners
        this.mCallback = BindingClickListener(this, 1, 0)
        synchronized(this) {
            mDirtyFlags = 8L
        }
        requestRebind()
    }

    constructor(component: DataBindingComponent?, view: View) :
        this(component, view, ViewDataBinding.mapBindings(component, view, 6, null, sViewsWithIds))

    override fun setAuthorHandler(flag: PostFeedAdapter?) {
        this.handler = flag
        synchronized(this) {
            // Bit 4 lies outside both tested masks; the handler only gates onClick.
            mDirtyFlags = mDirtyFlags or 4L
        }
        notifyChange()
        requestRebind()
    }

    override fun setPosition(flag: Int?) {
        this.position = flag
        synchronized(this) {
            // Bit 2 is also outside the masks, so a new position changes no view.
            mDirtyFlags = mDirtyFlags or 2L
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
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val feedItem = this.item
        // 0x9 covers bit 1 and the full-rebind bit 8; for example, after only setPosition the
        // flags are 2, and 2 and 0x9 = 0, so the avatar and name are left alone.
        val itemFlags = dirtyFlags and 0x9L
        var imageUrl: String? = null
        val itemId: String?
        val itemLink: String?
        val itemLinkIsNull: Boolean
        if (itemFlags != 0L) {
            // A null item binds as no id and no link, and that missing link is then treated as a
            // null link.
            if (feedItem != null) {
                itemId = feedItem.id
                itemLink = feedItem.link
            } else {
                itemLink = null
                itemId = null
            }
            itemLinkIsNull = itemLink == null
            if (itemFlags != 0L) {
                if (itemLinkIsNull) {
                    dirtyFlags = dirtyFlags or 32L
                } else {
                    dirtyFlags = dirtyFlags or 16L
                }
            }
        } else {
            itemLink = null
            itemId = null
            itemLinkIsNull = false
        }
        // The 16 or 32 bits ORed in above lie outside 0x9, so this value equals itemFlags.
        val changedItemFlags = dirtyFlags and 0x9L
        if (changedItemFlags != 0L) {
            // a missing link is shown as an empty image url
            imageUrl = if (itemLinkIsNull) "" else itemLink
        }
        if (changedItemFlags != 0L) {
            // The item's id is passed to setImage and also shown as the name text.
            FeedItem.setImage(this.avatar, imageUrl, itemId, 2131362305)
            TextViewBindingAdapter.setText(this.name, itemId)
        }
        // Fonts and the listener depend on no variable, so they are set only on a full rebind;
        // name gets the flag true and bio gets false.
        if ((dirtyFlags and 0x8L) != 0L) {
            FeedItem.setFontFamily(this.name, 0, true)
            this.rootLayout.setOnClickListener(
                    this.mCallback
            )
            FeedItem.setFontFamily(this.bio, 0, false)
        }
    }

    override fun onClick(sourceView: Int, callbackArg: View?) {
        val item = this.item
        // Nothing happens until setAuthorHandler has stored a non-null handler; the handler is not
        // otherwise used here.
        if (this.handler != null) {
            // callbackArg and item must be non-null here, or the !! operators throw.
            val intent = Intent(callbackArg!!.context, PodcastsCategoryActivity::class.java)
            intent.putExtra("groupType", item!!.onHit)
            // For example, an onHit of "podcast-publisher" sends publisher_name = id and
            // publisher_id = publisherId, while any other onHit, including null, sends the id as
            // interest.
            if (item.onHit == "podcast-publisher") {
                intent.putExtra("publisher_name", item.id)
                intent.putExtra("publisher_id", item.publisherId)
            } else {
                intent.putExtra("interest", item.id)
            }
            startActivitySafely(callbackArg.context, intent)
        }
    }

    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(2131362305, 4)
            sViewsWithIds.put(2131363404, 5)
        }

        @JvmStatic
        fun startActivitySafely(
            context: Context?,
            intent: Intent?
        ) {
            // Logs a fixed debug line on every call, before the null check.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            // A null intent is ignored, but a null context with a non-null intent throws at the !!
            // below.
            if (intent == null) {
                return
            }
            context!!.startActivity(intent)
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Full rebind: bit 8 is in both the 0x9 and 0x8 masks, so every view refreshes.
            mDirtyFlags = 8L
        }
        requestRebind()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            // Any other id returns false.
            com.calvetec.newsfeedsdk.BR.authorHandler -> setAuthorHandler(variable as PostFeedAdapter?)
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
