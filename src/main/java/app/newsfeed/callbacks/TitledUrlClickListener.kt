/*
 * Shares the current post through the activity's sharePost, with a fixed title and a mutable URL
 * holder. The two kinds differ only in the boolean flag they pass.
 */
package app.newsfeed.callbacks

import android.view.View
import com.calvetec.newsfeedsdk.activity.PostNativeDetailActivity
import kotlin.jvm.internal.Ref

class TitledUrlClickListener(val activity: PostNativeDetailActivity,val title: String, val url: Ref.ObjectRef<String?>, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val detail = activity
        when (kind) {
            // url.element is read at tap time, so a URL set into the ref after construction is
            // still used. Kind 0 passes false and every other kind passes true.
            0 -> {
                detail.sharePost(view.context, detail.postId, title, detail.shareData, false, url.element)
            }
            else -> {
                detail.sharePost(view.context, detail.postId, title, detail.shareData, true, url.element)
            }
        }
    }

}
