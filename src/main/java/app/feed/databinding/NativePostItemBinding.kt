/*
 * Binds a related-post card: title with description, first image and update time from the bound
 * item, with a tap opening the post's detail screen. Setters record the adapter or position, set a
 * flag bit and request a rebind. executeBindings takes and clears the bits under the lock and
 * pushes only the changed values into the views. onClick needs the adapter and position already
 * set, and reads the item at that position for the extras it sends.
 */
package app.feed.databinding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import app.bindable.BindableExploreCategory
import callback.BindingClickHandler
import callback.BindingClickListener
import app.feed.RelatedNativePostsAdapter
import com.calvetec.newsfeedsdk.activity.PostNativeDetailActivity
import com.calvetec.newsfeedsdk.model.feeds.Card
import com.calvetec.newsfeedsdk.model.feeds.FeedContent
import com.calvetec.newsfeedsdk.model.feeds.FeedItem
import com.google.firebase.analytics.FirebaseAnalytics
import com.safedk.android.utils.Logger

class NativePostItemBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : NewsHeaderBinding(bindingComponent, root, bindings[3] as AppCompatTextView), BindingClickHandler {

    constructor(bindingComponent: DataBindingComponent?, root: View) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null))

    /**
     * Bits: 2 is position, 4 is the news adapter and 8 is a full pass. Bit 1 is read together with
     * bit 8 for the views drawn from the item. All of them are guarded by this object's lock.
     */
    var flags: Long = -1L
    val container: LinearLayout
    val thumbnail: AppCompatImageView
    val dateView: TextView
    val clickListener: BindingClickListener

    init {
        title.setTag(null)
        (bindings[0] as CardView).setTag(null)
        container = bindings[1] as LinearLayout
        container.setTag(null)
        thumbnail = bindings[2] as AppCompatImageView
        thumbnail.setTag(null)
        dateView = bindings[4] as TextView
        dateView.setTag(null)
        setRootTag(root)
        // Only the container gets this listener, so a tap anywhere inside it reaches onClick.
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
            val bundle = Bundle()
            bundle.putString("NativePageOpen", "Feed")
            // Hands a bundle tagged Feed, under the name NativePage, to the FirebaseAnalytics
            // instance before opening the screen.
            FirebaseAnalytics.getInstance(view.context).a(bundle, "NativePage")
            val intent = Intent(view.context, PostNativeDetailActivity::class.java)
            // The detail screen receives this row's position, the post id and language of the item
            // at that position, from_app true, and the fixed screenType explore.
            intent.putExtra("position", index)
            intent.putExtra("from_app", true)
            val items = handler.items
            intent.putExtra("post_id", (items[index] as FeedItem).postId)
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
        // Mask 9 keeps bits 1 and 8. Only the item or a full pass refreshes the title, image and
        // date; a change of position or adapter alone skips them.
        val changed = 9L and dirtyFlags
        var image: String? = null
        val updatedText: String?
        val description: String?
        var titleText: String? = null
        if (changed != 0L) {
            val updatedAt: String?
            val content: FeedContent?
            if (item != null) {
                updatedAt = item.updated_at
                content = item.content
            } else {
                content = null
                updatedAt = null
            }
            // A null item or a null timestamp leaves the date text null.
            updatedText = updatedAt?.toString()
            val mediaList: List<String>?
            if (content != null) {
                mediaList = content.mediaList
                description = content.description
                titleText = content.title
            } else {
                mediaList = null
                description = null
            }
            if (mediaList != null) {
                // getFromList gives null for an empty list, so an item with no media clears the
                // image.
                image = ViewDataBinding.getFromList(mediaList, 0) as String?
            }
        } else {
            updatedText = null
            description = null
        }
        if (changed != 0L) {
            // The title and the description go to the same view together.
            Card.setTitle(title, titleText, description)
            FeedItem.setImage(thumbnail, image)
            TextViewBindingAdapter.setText(dateView, updatedText)
        }
        // The fonts and the click listener depend on no bound value, so they are applied once per
        // full pass.
        if ((dirtyFlags and 8L) != 0L) {
            FeedItem.setFontFamily(title, 0, false)
            container.setOnClickListener(clickListener)
            FeedItem.setFontFamily(dateView, 0, false)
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

    override fun setNews(handler: BindableExploreCategory?) {
        // The handler must be a RelatedNativePostsAdapter, or this cast throws.
        this.handler = handler as RelatedNativePostsAdapter?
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
            // This drops other pending bits. Bit 8 alone still passes mask 9, so every view is
            // redone.
            flags = 8L
        }
        requestRebind()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            com.calvetec.newsfeedsdk.BR.news -> setNews(variable as BindableExploreCategory?)
            com.calvetec.newsfeedsdk.BR.position -> setPosition(variable as Int?)
            else -> return false
        }
        return true
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false
}
