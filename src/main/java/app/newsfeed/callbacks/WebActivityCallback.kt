/*
 * Receives sticky-widget, sticky-ad and value callbacks for the web search page and applies them
 * to the activity's binding. Ad callbacks fill or hide the empty layout. A widget success fills
 * the thumbnail grid with platforms read from config, and gives the grid's adapter a new mode-1
 * instance as its listener. The mode fixed at construction decides what accept does: mode 3 builds
 * columns of trending titles, and every other mode hides the list layout.
 */
package app.newsfeed.callbacks

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import app.feed.PlatformAdapter
import app.feed.callbacks.AppState
import app.home.adapter.SearchClickHandlerFeedParts
import app.model.FeedPayload
import app.model.FeedEntry
import app.model.SearchStickyIcons
import app.podcast.AppConfig
import app.podcast.NativeAdManager
import com.calvetec.newsfeedsdk.R
import com.calvetec.newsfeedsdk.activity.WebActivity
import com.calvetec.newsfeedsdk.apicalls.StickyAdListener
import com.calvetec.newsfeedsdk.apicalls.StickyWidgetListener
import com.calvetec.newsfeedsdk.utils.ExpandableGridView
import com.google.gson.Gson
import consumers.ValueConsumer

class WebActivityCallback(
    private val activity: WebActivity,
    private val mode: Int
) : StickyWidgetListener, StickyAdListener, ValueConsumer {
    /**
     * Builds the ad into emptyLayout with the banner ad layout under the "searchSticky" tag;
     * binding!! throws if the activity's binding is already null.
     */
    override fun onAdmobAdSuccess(adId: String) {
        val loadStickyAd = NativeAdManager()
        val binding = activity.binding!!
        loadStickyAd.loadStickyAd(
            binding.emptyLayout,
            R.layout.list_ad_with_bannerad,
            adId,
            false,
            "searchSticky"
        )
    }

    override fun onPrivateAdSuccess(webView: WebView) {
        // Clearing first keeps only the newest web view ad in emptyLayout.
        if (activity.binding != null) {
            activity.binding?.emptyLayout?.removeAllViews()
        }
        if (activity.binding != null) {
            activity.binding?.emptyLayout?.addView(webView)
        }
    }

    override fun onAdHide() {
        activity.binding?.emptyLayout?.visibility = View.GONE
    }

    override fun onSuccess(stickyWidgetModelString: String) {
        val view = activity
        try {
            // Platforms come from the "search_web_platforms" config JSON; a missing config, bad
            // JSON or absent binding is caught and leaves the grid as it was.
            val searchGoogleItem = Gson().fromJson(
                AppConfig.getInstance()!!.getConfigValue("search_web_platforms"),
                SearchStickyIcons::class.java
            )
            val platformAdapter = PlatformAdapter()
            platformAdapter.context = view
            platformAdapter.iconSource = searchGoogleItem
            // A mode-1 instance, so its accept(null) hides the list layout instead of reading a
            // payload.
            platformAdapter.listener = WebActivityCallback(
                view,
                1
            )
            (activity.binding?.thumbnailView as ExpandableGridView?)?.adapter = platformAdapter
            (activity.binding?.thumbnailView as ExpandableGridView?)?.isExpanded = true
        } catch (e: Exception) {
        }
    }

    /** A platform of the grid opens its site in the page; the recent searches hide (accept, mode 1). */
    fun onPlatformClick(platform: String) {
        val site = if (platform == "Gmail") "mail.google.com" else "www." + platform.lowercase() + ".com"
        activity.loadUrl("https://$site", platform)
        accept(null)
    }

    // Mode 3 receives the trending feed; any other mode receives a load error.
    override fun accept(value: Any?) {
        when (mode) {
            3 -> {
                val payload = value as FeedPayload
                activity.binding?.listLayout?.visibility = View.VISIBLE
                // Throws if the payload has no channel or item list.
                val itemList = payload.channel?.itemList!!
                activity.trendingList = itemList

                var linearLayout = LinearLayout(activity)
                linearLayout.orientation = LinearLayout.VERTICAL

                // More than ten entries are cut to the first eleven. For example, eleven titles
                // fill columns of 4, 4 and 3; with webLayout starting empty, the third column is
                // not attached, so eight titles show.
                val itemList2 = if (activity.trendingList.size > 10) {
                    activity.trendingList.subList(0, 11)
                } else {
                    activity.trendingList
                }
                activity.trendingList = itemList2
                // The spinner is hidden inside the loop, so an empty list leaves it showing and
                // attaches one empty column.
                val iterator: Iterator<*> = activity.trendingList.iterator()
                while (iterator.hasNext()) {
                    val next = iterator.next() as FeedEntry
                    // Start a new column after every four titles; at most two columns are shown.
                    if (linearLayout.childCount >= 4) {
                        // Columns past the second are built but never attached.
                        if (activity.binding!!.webLayout.childCount < 2) {
                            activity.binding!!.webLayout.addView(linearLayout)
                        }
                        linearLayout = LinearLayout(activity)
                        linearLayout.orientation = LinearLayout.VERTICAL
                    }
                    val textView = TextView(activity)
                    textView.ellipsize = TextUtils.TruncateAt.END
                    textView.maxLines = 1
                    textView.text = next.title
                    textView.setPadding(5, 5, 15, 15)
                    textView.textSize = 14.0f
                    textView.typeface = AppState.font
                    textView.setTextColor(Color.parseColor("#9DA7C8"))
                    textView.setOnClickListener(
                        SearchClickHandlerFeedParts(25, activity, next)
                    )
                    // Width MATCH_PARENT (-1), height WRAP_CONTENT (-2) and a layout weight of 1
                    // in the parent.
                    linearLayout.layoutParams = LinearLayout.LayoutParams(-1, -2, 1.0f)
                    linearLayout.addView(textView)
                    (activity.binding!!.spinnerBar as ProgressBar).visibility = View.GONE
                }
                if (activity.binding!!.webLayout.childCount < 2) {
                    activity.binding!!.webLayout.addView(linearLayout)
                }
            }
            else -> {
                // Without a binding nothing happens; otherwise the trending list layout is hidden.
                val byActivityDelegate = activity.binding
                var listLayout: View? = null
                if (byActivityDelegate != null) {
                    listLayout = byActivityDelegate.listLayout
                }
                listLayout?.visibility = View.GONE
            }
        }
    }
}
