/*
 * A Picasso callback for the avatar image on the post detail screen. When loading fails, it hides
 * the image view and shows the uppercased first letter of the name in the initial text view
 * instead. A successful load changes nothing on screen.
 */
package app.newsfeed.callbacks

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.calvetec.newsfeedsdk.activity.PostNativeDetailActivity
import com.squareup.picasso.Callback
import java.util.Locale
import kotlin.jvm.internal.Ref

class AvatarLoadCallback(val urlRef: Ref.ObjectRef<String>, val activity: PostNativeDetailActivity, val name: String) : Callback {
    override fun onError(e: Exception?) {
        val detail = activity
        // Locale.ROOT keeps the result the same on every device locale, so "alpha" becomes "A". An
        // empty name makes substring throw, and the catch then shows "N".
        try {
            (detail.binding?.initialText as AppCompatTextView?)?.text =
                name.substring(0, 1).uppercase(
                    Locale.ROOT
                )
        } catch (e: Exception) {
            (detail.binding?.initialText as AppCompatTextView?)?.text = "N"
        }
        // The initial text is shown and the image hidden after either text branch, so the fallback
        // letter always replaces the broken image.
        detail.binding?.initialText?.visibility = View.VISIBLE
        detail.binding?.avatarImage?.visibility = View.GONE
    }

    override fun onSuccess() {
        urlRef.element.toString()
    }
}
