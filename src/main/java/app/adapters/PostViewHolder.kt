/*
 * Shows one post card in the home list. The constructor looks up six child views of itemView by
 * resource id, one after another. It builds an ActivityUserOttMovSerBinding from the root, three
 * text views and the image. If any lookup returns null, it throws NullPointerException naming that
 * view's resource. bindPost then fills the text from the Posts model, loads the thumbnail with
 * Glide and makes postHolder hand the post to ItemClickListener code 0.
 */
package app.adapters

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.Glide
import com.pellenex.freelivetv.movies.models.Posts
import com.bumptech.glide.request.RequestOptions
import bindings.ActivityUserOttMovSerBinding
import app.util.ToastUtils

class PostViewHolder(
    private val adapter: HomePageAdapter,
    itemView: View
) : RecyclerView.ViewHolder(itemView) {
    private val binding: ActivityUserOttMovSerBinding

    init {
        // Look up every required child; the id last tried names the missing view
        var missingId = 2131362785
        // found stays null unless all six lookups succeed; two of the six views, the
        // RelativeLayout and the CardView, are only checked for presence and not passed into the
        // binding.
        var found: ActivityUserOttMovSerBinding? = null
        // A view with this id but of another class makes the as TextView? cast throw
        // ClassCastException rather than yield null.
        val firstLabel = ViewBindings.findChildViewById<View>(itemView, 2131362785) as TextView?
        if (firstLabel != null) {
            missingId = 2131362787
            val secondLabel = ViewBindings.findChildViewById<View>(itemView, 2131362787) as TextView?
            if (secondLabel != null) {
                missingId = 2131362789
                val thirdLabel = ViewBindings.findChildViewById<View>(itemView, 2131362789) as TextView?
                if (thirdLabel != null) {
                    missingId = 2131363273
                    if (ViewBindings.findChildViewById<View>(itemView, 2131363273) as RelativeLayout? != null) {
                        missingId = 2131363278
                        if (ViewBindings.findChildViewById<View>(itemView, 2131363278) as CardView? != null) {
                            missingId = 2131363657
                            val postImage = ViewBindings.findChildViewById<View>(itemView, 2131363657) as ImageView?
                            if (postImage != null) {
                                // itemView must be a ConstraintLayout, or this cast throws
                                // ClassCastException.
                                found = ActivityUserOttMovSerBinding(
                                    itemView as ConstraintLayout,
                                    firstLabel,
                                    secondLabel,
                                    thirdLabel,
                                    postImage,
                                    17
                                )
                            }
                        }
                    }
                }
            }
        }
        if (found == null) {
            // getResourceName gives the full package:type/entry name for the id, so the message
            // points at the layout entry.
            val resourceName = itemView.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        binding = found
    }

    fun bindPost(posts: Posts) {
        val c = adapter
        val holder = this
        val option = RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
        val binding = holder.binding
        binding.postDescText.text = posts.postContent.caption
        binding.postDateText.text = ToastUtils.formatDate(posts.postDate)
        binding.publisherName.text = posts.publisherName
        try {
            // A finishing activity switches the request to the application context, so the load is
            // not bound to the activity's lifecycle; any exception on either path is swallowed and
            // the image is simply left unset.
            if (c.activity.isFinishing) {
                Glide.with(c.activity.applicationContext)
                    .load(posts.postContent.thumbnail).apply(option)
                    .into(binding.postUserImage)
            } else {
                Glide.with(c.activity)
                    .load(posts.postContent.thumbnail).apply(option)
                    .into(binding.postUserImage)
            }
        } catch (ignored: Exception) {
        }

        binding.postHolder.setOnClickListener(
            ItemClickListener(
                0,
                posts,
                c
            )
        )
    }
}
