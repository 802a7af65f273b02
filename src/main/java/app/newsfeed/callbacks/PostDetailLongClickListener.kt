/*
 * Long-press handler for the like control on the post detail screen. Kind 0 hands the like text,
 * the like icon and a PostDetailCallback2 with code 3 to ViewUtils.handleLongPress. Any other kind
 * passes the like icon in both view slots with code 2.
 */
package app.newsfeed.callbacks

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.utils.ViewUtils
import com.calvetec.newsfeedsdk.activity.PostNativeDetailActivity

class PostDetailLongClickListener(val activity: PostNativeDetailActivity, val kind: Int) : View.OnLongClickListener {
    override fun onLongClick(view: View?): Boolean {
        val detail = activity
        when (kind) {
            0 -> {
                detail.binding?.let {
                    ViewUtils.handleLongPress(
                        it.likeText as AppCompatTextView,
                        PostDetailCallback2(detail, 3),
                        it.likeIcon as AppCompatImageView
                    )
                }
            }
            else -> {
                detail.binding?.let {
                    val likeIcon = it.likeIcon as AppCompatImageView
                    ViewUtils.handleLongPress(likeIcon, PostDetailCallback2(detail, 2), likeIcon)
                }
            }
        }
        // Returning false leaves the long press unconsumed, so the view's normal click handling
        // can still run when the finger lifts.
        return false
    }
}
