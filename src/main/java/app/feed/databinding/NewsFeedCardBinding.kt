/*
 * Binds a feed card that shows the item's first image, its publisher name, and its title with
 * description, and opens the post on tap. The tapped item decides the screen: native items go to
 * the native detail screen after an analytics call, others go to the feed page screen, and both
 * get the same extras. Setters and setVariable set bits in flags and request a rebind.
 * executeBindings clears the bits under the lock and updates only the views tied to the bits that
 * were set.
 */
package app.feed.databinding

import android.content.Context
import android.content.Intent
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import callback.BindingClickHandler
import callback.BindingClickListener
import app.feed.PostsCategoryAdapter
import app.podcast.AppConfig
import app.util.Bundles
import com.calvetec.newsfeedsdk.activity.NewsFeedPageActivity
import com.calvetec.newsfeedsdk.activity.PostNativeDetailActivity
import com.calvetec.newsfeedsdk.model.feeds.Card
import com.calvetec.newsfeedsdk.model.feeds.FeedContent
import com.calvetec.newsfeedsdk.model.feeds.FeedItem
import com.google.firebase.analytics.FirebaseAnalytics
import com.safedk.android.utils.Logger

class NewsFeedCardBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : PostHeaderBinding(
    bindingComponent,
    root,
    bindings[1] as AppCompatImageView,
    bindings[4] as TextView,
    bindings[2] as TextView,
    bindings[3] as AppCompatTextView
), BindingClickHandler {

    constructor(bindingComponent: DataBindingComponent?, root: View) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIdToIndex))

    /**
     * Bits: 1 is item (set inside setVariable), 2 is position, 4 is handler and 8 is a full pass.
     */
    var flags: Long = -1L
    val card: CardView
    val clickListener: BindingClickListener

    init {
        // Slot 5 is only cast here and is kept in no field.
        bindings[5] as ImageView
        icon.setTag(null)
        title.setTag(null)
        subtitle.setTag(null)
        time.setTag(null)
        card = bindings[0] as CardView
        card.setTag(null)
        setRootTag(root)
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
            try {
                // Any exception from reading AppConfig.instance is caught, so the tap goes on
                // either way.
                AppConfig.instance
            } catch (e: Exception) {
            }
            val items = handler.items
            val intent: Intent
            // For example, a native item at index 3 opens PostNativeDetailActivity with position
            // 3. A non-native item at index 3 opens NewsFeedPageActivity with the same extras.
            if ((items[index] as FeedItem).isNative) {
                val bundle = Bundles.of("NativePageOpen", "Feed")
                FirebaseAnalytics.getInstance(view.context).a(bundle, "NativePage")
                intent = Intent(view.context, PostNativeDetailActivity::class.java)
            } else {
                intent = Intent(view.context, NewsFeedPageActivity::class.java)
            }
            intent.putExtra("position", index)
            intent.putExtra("from_app", true)
            intent.putExtra("post_id", (items[index] as FeedItem).postId)
            // feed_type and post_source are fixed to explore_videos, whichever screen opens.
            intent.putExtra("feed_type", "explore_videos")
            intent.putExtra("post_source", "explore_videos")
            intent.putExtra("language", (items[index] as FeedItem).languageString)
            intent.putExtra("screenType", "explore")
            startActivitySafely(view.context, intent)
        }
    }

    public override fun executeBindings() {
        val dirtyFlags = synchronized(this) {
            val pending = flags
            flags = 0L
            pending
        }
        val item = this.item
        // Mask 9 keeps bits 1 and 8. A new item or a full pass redraws the views, while setHandler
        // (bit 4) or setPosition (bit 2) alone do not.
        val changed = 9L and dirtyFlags
        var image: String? = null
        val publisherName: String?
        val description: String?
        val titleText: String?
        if (changed != 0L) {
            val content: FeedContent?
            if (item != null) {
                publisherName = item.publisherName
                content = item.content
            } else {
                content = null
                publisherName = null
            }
            val mediaList: List<String>?
            if (content != null) {
                mediaList = content.mediaList
                description = content.description
                titleText = content.title
            } else {
                titleText = null
                mediaList = null
                description = null
            }
            if (mediaList != null) {
                image = ViewDataBinding.getFromList(mediaList, 0) as String?
            }
        } else {
            titleText = null
            publisherName = null
            description = null
        }
        if (changed != 0L) {
            FeedItem.setImage(icon, image)
            // The view held as title shows the publisher name. The item's title and description go
            // into the view held as time.
            TextViewBindingAdapter.setText(this.title, publisherName)
            Card.setTitle(time, titleText, description)
        }
        if ((dirtyFlags and 8L) != 0L) {
            // In this class, subtitle gets only its font and never any text.
            FeedItem.setFontFamily(this.title, 0, true)
            FeedItem.setFontFamily(subtitle, 0, true)
            FeedItem.setFontFamily(time, 0, true)
            card.setOnClickListener(clickListener)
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

    override fun setHandler(handler: PostsCategoryAdapter?) {
        this.handler = handler
        synchronized(this) {
            flags = flags or 4L
        }
        notifyChange()
        requestRebind()
    }

    override fun setPosition(position: Int?) {
        this.position = position
        synchronized(this) {
            flags = flags or 2L
        }
        notifyChange()
        requestRebind()
    }

    companion object {

        @JvmField
        val viewIdToIndex: SparseIntArray = SparseIntArray().apply {
            put(2131362466, 5)
        }

        @JvmStatic
        fun startActivitySafely(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Keeps only the full-pass bit. That bit passes mask 9, so every item-driven view is
            // redone.
            flags = 8L
        }
        requestRebind()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            // Item has no setter of its own, so this branch stores it, sets bit 1 and requests the
            // rebind inline.
            com.calvetec.newsfeedsdk.BR.item -> {
                this.item = variable as FeedItem?
                synchronized(this) {
                    flags = flags or 1L
                }
                notifyChange()
                requestRebind()
            }
            com.calvetec.newsfeedsdk.BR.handler -> setHandler(variable as PostsCategoryAdapter?)
            com.calvetec.newsfeedsdk.BR.position -> setPosition(variable as Int?)
            else -> return false
        }
        return true
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false
}
