package app.home

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import androidx.appcompat.app.AppCompatActivity
import com.calvetec.newsfeedsdk.activity.WebActivity

/**
 * The feed SDK's WebActivity branch of EllipsisLayoutListener, moved here verbatim so that the
 * app's detail screens do not wait for that screen: switches layouts depending on whether the
 * keyboard is shown.
 */
class EllipsisLayoutListenerFeedParts(
    val activity: AppCompatActivity,
    val screenType: Int
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        when (screenType) {
            else -> {
                // The cast sits outside the try. Any screenType other than 0 to 11 paired with a
                // different activity throws here instead of being swallowed.
                val webActivity = activity as WebActivity
                try {
                    // Filled by getWindowVisibleDisplayFrame. If binding or rootLayout is null, r
                    // stays all zero, but the !! on the next step throws before r is read.
                    val r = Rect()
                    webActivity.binding
                        ?.rootLayout
                        ?.getWindowVisibleDisplayFrame(r)
                    val rootView = webActivity.binding?.rootLayout?.rootView
                    // A null binding or rootLayout makes this throw, and the catch below turns
                    // that into a skipped pass.
                    val screenHeight = rootView!!.height
                    // The visible frame ends at the top of the keyboard. For example, a 2000 px
                    // root with r.bottom at 1400 gives 600 px, which is above the 300 px
                    // threshold, so the list is shown and the error layout hidden.
                    val keypadHeight = screenHeight - r.bottom
                    // Keyboard is treated as shown when it covers more than 15% of the screen
                    if (keypadHeight > screenHeight * 0.15) {
                        // Each branch sets both layouts, so exactly one of listLayout and
                        // errorLayout is visible after a completed pass.
                        webActivity.binding?.listLayout?.visibility = View.VISIBLE
                        webActivity.binding?.errorLayout?.visibility = View.GONE
                    } else {
                        webActivity.binding?.listLayout?.visibility = View.GONE
                        webActivity.binding?.errorLayout?.visibility = View.VISIBLE
                    }
                } catch (e: Exception) {
                    // Layout not ready; ignored
                }
            }
        }
    }
}
