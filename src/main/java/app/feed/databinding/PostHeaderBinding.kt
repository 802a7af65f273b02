package app.feed.databinding

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.feed.PostsCategoryAdapter
import com.calvetec.newsfeedsdk.model.feeds.FeedItem

/**
 * Base of a post's card in a row of posts (NewsFeedCardBinding): its image, publisher, subtitle
 * and title views, and the post, its row adapter and position.
 */
abstract class PostHeaderBinding(
    component: DataBindingComponent?,
    root: View,
    @JvmField val icon: AppCompatImageView,
    @JvmField val title: TextView,
    @JvmField val subtitle: TextView,
    @JvmField val time: AppCompatTextView,
) : ViewDataBinding(component, root, 0) {

    @JvmField
    var item: FeedItem? = null

    @JvmField
    var handler: PostsCategoryAdapter? = null

    @JvmField
    var position: Int? = null

    /** The post and the adapter under the names the row adapter sets them by. */
    var model: FeedItem?
        get() = item
        set(value) {
            item = value
            invalidateAll()
        }

    var adapter: PostsCategoryAdapter?
        get() = handler
        set(value) = setHandler(value)

    abstract fun setHandler(handler: PostsCategoryAdapter?)

    abstract fun setPosition(position: Int?)
}
