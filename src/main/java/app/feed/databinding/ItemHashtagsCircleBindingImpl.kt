/*
 * Binds a row that shows a RecyclerView of items, filled through Card.setHashtagsPlatforms,
 * together with a Show More / Show Less toggle held in the title view. executeBindings fills the
 * list from the bound card and shows the toggle only when there are more than nine items. A tap
 * finds the card just before this row in the listener's items, and uses its first item's id to
 * pick a section from AppConfig.callbacks to expand or collapse. The toggle's own text holds the
 * state: onClick reads it, then flips it after updating the section.
 */
package app.feed.databinding

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.ActionListener
import app.bindable.SectionObservable
import callback.BindingClickHandler
import callback.BindingClickListener
import app.feed.PostFeedAdapter
import app.podcast.AppConfig
import app.text.Strings
import com.calvetec.newsfeedsdk.model.feeds.Card
import com.calvetec.newsfeedsdk.model.feeds.FeedItem
import java.util.Locale

class ItemHashtagsCircleBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ItemHashtagsCircleBinding(bindingComponent, root, bindings[2] as AppCompatTextView), BindingClickHandler {

    constructor(bindingComponent: DataBindingComponent?, root: View) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null))

    /**
     * Bits: 1 is feed, 2 is position, 4 is listener and 16 is a full pass. All of them are guarded
     * by this object's lock.
     */
    var flags: Long = -1L
    val hashtagsView: RecyclerView
    val clickListener: BindingClickListener

    init {
        (bindings[0] as LinearLayout).setTag(null)
        hashtagsView = bindings[1] as RecyclerView
        hashtagsView.setTag(null)
        title.setTag(null)
        setRootTag(root)
        // The title, acting as the toggle, is the only view wired to onClick.
        clickListener = BindingClickListener(this, 1, 0)
        // Bit 16 requests the first full binding pass
        synchronized(this) {
            flags = 16L
        }
        requestRebind()
    }

    override fun onClick(sourceId: Int, view: View) {
        val position = this.position
        val listener = this.listener
        if (listener != null) {
            // This reads items at index - 1, the entry just before this row's position.
            val index: Int = position!!
            val textView = view as AppCompatTextView
            if (textView.text.toString() == "Show More") {
                try {
                    // The id is lowercased and searched for "artists". For example, Top-Artists
                    // becomes top-artists, matches, and expands the podcast-publisher section. Any
                    // other id goes to podcast-category.
                    val id = ((listener.items[index - 1] as Card).items[0] as FeedItem).id
                    val lowerId = id!!.lowercase(Locale.ROOT)
                    if (Strings.contains(lowerId, "artists", false)) {
                        val section = AppConfig.callbacks["podcast-publisher"] as SectionObservable?
                        if (section != null) {
                            (section as PostFeedAdapter).setExpanded(true)
                        }
                    } else {
                        val section = AppConfig.callbacks["podcast-category"] as SectionObservable?
                        if (section != null) {
                            (section as PostFeedAdapter).setExpanded(true)
                        }
                    }
                } catch (e: Exception) {
                }
                textView.text = "Show Less"
            } else {
                // Same lookup as the branch above, but this branch collapses the chosen section.
                try {
                    val id = ((listener.items[index - 1] as Card).items[0] as FeedItem).id
                    val lowerId = id!!.lowercase(Locale.ROOT)
                    if (Strings.contains(lowerId, "artists", false)) {
                        val section = AppConfig.callbacks["podcast-publisher"] as SectionObservable?
                        if (section != null) {
                            (section as PostFeedAdapter).setExpanded(false)
                        }
                    } else {
                        val section = AppConfig.callbacks["podcast-category"] as SectionObservable?
                        if (section != null) {
                            (section as PostFeedAdapter).setExpanded(false)
                        }
                    }
                } catch (e: Exception) {
                }
                textView.text = "Show More"
            }
        }
    }

    public override fun executeBindings() {
        var dirtyFlags = synchronized(this) {
            val pending = flags
            flags = 0L
            pending
        }
        val feed = this.feed
        // Mask 0x11 keeps bits 1 and 16. Only a new feed or a full pass refills the list and
        // recomputes whether the toggle shows.
        val changed = dirtyFlags and 0x11L
        var list: List<FeedItem>? = null
        val visibility: Int
        if (changed != 0L) {
            if (feed != null) {
                list = feed.items
            }
            // The toggle is only shown for more than nine items
            val hasMore = (list?.size ?: 0) > 9
            if (changed != 0L) {
                dirtyFlags = dirtyFlags or if (hasMore) 64L else 32L
            }
            // For example, 10 items give VISIBLE. Nine items, an empty list or a null feed
            // (counted as size 0) give GONE.
            visibility = if (hasMore) View.VISIBLE else View.GONE
        } else {
            visibility = View.VISIBLE
        }
        if ((0x11L and dirtyFlags) != 0L) {
            Card.setHashtagsPlatforms(hashtagsView, list)
            title.visibility = visibility
        }
        if ((dirtyFlags and 0x10L) != 0L) {
            // The click listener and font are set once per full pass.
            title.setOnClickListener(clickListener)
            FeedItem.setFontFamily(title, 0, false)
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

    override fun setFeed(feed: Card?) {
        this.feed = feed
        synchronized(this) {
            flags = flags or 1L
        }
        notifyChange()
        requestRebind()
    }

    override fun setListener(listener: ActionListener?) {
        // The listener must be a PostFeedAdapter, or this cast throws.
        this.listener = listener as PostFeedAdapter?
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

    override fun invalidateAll() {
        synchronized(this) {
            // The full-pass bit alone also passes the 0x11 mask, so the list and the toggle are
            // redone.
            flags = 16L
        }
        requestRebind()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            com.calvetec.newsfeedsdk.BR.feed -> setFeed(variable as Card?)
            com.calvetec.newsfeedsdk.BR.listener -> setListener(variable as ActionListener?)
            com.calvetec.newsfeedsdk.BR.position -> setPosition(variable as Int?)
            else -> return false
        }
        return true
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false
}
