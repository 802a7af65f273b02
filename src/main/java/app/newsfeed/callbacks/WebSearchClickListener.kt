/*
 * Click handler for the web search page: mode 0 acts as back, and any other mode searches for the
 * hint field's text. The search loads Google or Bing results depending on activity.googleSearch
 * and swaps the background for the web view. It then records the query at the head of the history,
 * refreshes it, and reports it through tracking and ApiUserActions.
 */
package app.newsfeed.callbacks

import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.calvetec.newsfeedsdk.activity.WebActivity
import com.calvetec.newsfeedsdk.apicalls.ApiUserActions
import im.delight.android.webview.AdvancedWebView

class WebSearchClickListener(
    private val activity: WebActivity,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> activity.onBackPressed()
            else -> try {
                // Any failure, such as a missing binding view, is caught and skips the remaining
                // steps, while the steps already done stay done.
                val text = (activity.binding?.hintView as EditText?)!!.text.toString()
                var type = "google"
                // Uri.encode is told to allow spaces, so "red fox" goes into the URL as "q=red
                // fox" rather than with %20.
                if (!activity.googleSearch) {
                    (activity.binding?.webContainer as AdvancedWebView?)!!.loadUrl(
                        "https://www.bing.com/search?q=${Uri.encode(text, " ")}"
                    )
                    type = "bing"
                } else {
                    (activity.binding?.webContainer as AdvancedWebView?)!!.loadUrl(
                        "https://www.google.com/search?q=${Uri.encode(text, " ")}"
                    )
                }
                activity.searchCount++
                (activity.binding?.backgroundView as CoordinatorLayout?)?.visibility = View.GONE
                (activity.binding?.webContainer as AdvancedWebView?)?.visibility = View.VISIBLE
                // Index 0 puts the newest search first before refreshHistory redraws the list.
                activity.searchHistory.add(0, SearchHistoryItem(type, text))
                activity.refreshHistory()
                activity.trackEvent(
                    "SearchpageClick",
                    "ClickedOn",
                    "Searchicon"
                )

                activity.trackSearch(text, type)
                ApiUserActions().userActionSearch(text)
            } catch (ignored: Exception) {
            }
        }
    }
}
