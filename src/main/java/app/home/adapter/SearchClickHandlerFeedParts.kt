package app.home.adapter

import android.view.View
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.calvetec.newsfeedsdk.activity.CryptoCoinDetailsActivity
import com.calvetec.newsfeedsdk.activity.FeedLanguageActivity
import com.calvetec.newsfeedsdk.activity.NewsFeedPageActivity
import com.calvetec.newsfeedsdk.activity.WebActivity
import com.calvetec.newsfeedsdk.apicalls.CryptoApi
import com.calvetec.newsfeedsdk.apicalls.ApiUserActions
import com.calvetec.newsfeedsdk.apicalls.UserApi
import com.calvetec.newsfeedsdk.model.feeds.Card
import com.calvetec.newsfeedsdk.model.feeds.FeedItem
import com.calvetec.newsfeedsdk.utils.LocationUtils
import com.google.gson.Gson
import com.pellenex.freelivetv.movies.R
import app.callbacks4.CallbackHandler
import app.feed.LanguageAdapter
import app.feed.callbacks.AppState
import app.feed.callbacks.FeedCache
import app.model.FeedEntry
import app.model.LanguageItem
import app.podcast.AppConfig
import app.newsfeed.callbacks.DelayedActivityTask
import app.newsfeed.callbacks.SearchHistoryItem
import java.lang.Runnable
import app.util.ToastUtils

/**
 * The actions of SearchClickHandler that belong to the news-feed SDK's screens (the crypto coin
 * watchlist, the feed language picker, the feed's video page, the in-app web search and its
 * history), moved here verbatim so that the app's OTT and movie rows do not wait for those
 * screens. actionType selects the action, owner and payload carry what it works on.
 */
class SearchClickHandlerFeedParts(
    private val actionType: Int,
    private val owner: Any,
    private val payload: Any
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (actionType) {
            21 -> app.newsfeed.callbacks.CoinWatchlistClickListener(actionType, owner, payload).onClick(v)

            22 -> {
                val reqCode = FeedLanguageActivity.languageRequestCode
                val o = owner as LanguageAdapter
                val feedLanguageActivity = payload as FeedLanguageActivity
                val selectedLanguages: ArrayList<LanguageItem>?
                val items = o.items
                // When the adapter has no items, selectedLanguages is null. The copy loop then
                // adds nothing, and the empty-selection toast is shown.
                selectedLanguages = if (items != null) {
                    ArrayList<LanguageItem>().apply {
                        for (loc in items) {
                            if (loc.isSelected) {
                                add(loc)
                            }
                        }
                    }
                } else {
                    null
                }
                val selectedLanguagesCopy: ArrayList<LanguageItem> = ArrayList()
                if (selectedLanguages != null) {
                    for (loc in selectedLanguages) {
                        // Fresh LanguageItem objects are stored, so later changes to isSelected on
                        // the adapter's items do not reach AppState.selectedLanguages.
                        val copy = LanguageItem(
                            language = loc.language, sampleText = loc.sampleText, id = loc.id,
                            isSelected = loc.isSelected, nativeName = loc.nativeName
                        )
                        selectedLanguagesCopy.add(copy)
                    }
                }
                if (selectedLanguagesCopy.isEmpty()) {
                    val msg = feedLanguageActivity.getString(R.string.select_at_least_one)
                    ToastUtils.show(feedLanguageActivity, msg)
                } else {
                    // The button stays hidden and the progress bar visible until CallbackHandler
                    // (code 18) handles the response.
                    feedLanguageActivity.binding!!.button.setVisibility(View.GONE)
                    feedLanguageActivity.binding!!.progressBar.setVisibility(View.VISIBLE)
                    // AppState must be set before the call, because the request reads the list
                    // from AppState.selectedLanguages.
                    AppState.selectedLanguages = selectedLanguagesCopy
                    val service = UserApi()
                    service.updateUserPersonalizationEncrypted("/api/v4/update-user", AppState.userKey, AppState.selectedLanguages,
                        CallbackHandler(feedLanguageActivity, 18)
                    )
                }
            }

            23 -> {
                val reqCode = NewsFeedPageActivity.requestCode
                val o = owner as NewsFeedPageActivity
                val obj = payload as Runnable
                try {
                    // Each tap toggles the action bar. Only the showing path updates the play icon
                    // and queues the tasks. Any exception, including one from a null binding or
                    // player, is caught, leaving the views as they were.
                    if (o.videoBinding!!.actionBar.getVisibility() == View.GONE) {
                        o.videoBinding!!.actionBar.setVisibility(View.VISIBLE)
                        if (o.player!!.isPlaying()) {
                            o.videoBinding!!.playButton.setImageResource(R.drawable.news_feed_ic_large_pause)
                        } else {
                            o.videoBinding!!.playButton.setImageResource(R.drawable.news_feed_ic_play_circle)
                        }
                        val mainHandler = Handler(Looper.getMainLooper())
                        // post() queues obj on the main looper, so it runs only after this click
                        // handler returns.
                        mainHandler.post(obj)
                        // Every time the bar is shown, another DelayedActivityTask is queued to
                        // run 4000 ms later. Tasks queued by earlier taps are not cancelled here.
                        Handler(Looper.getMainLooper()).postDelayed(DelayedActivityTask(o, 0), 4000L)
                    } else {
                        o.videoBinding!!.actionBar.setVisibility(View.GONE)
                    }
                } catch (ex: java.lang.Exception) {
                }
            }

            24 -> {
               openRecentSearch(v)
            }

            else -> {
                val reqCode = WebActivity.requestCode
                val o = owner as WebActivity
                val obj = payload as FeedEntry
                // The ?. calls skip the view changes when binding is null, but the search below
                // still runs.
                o.binding?.contentLayout?.setVisibility(View.GONE)
                o.binding?.backgroundView?.setVisibility(View.GONE)
                o.binding?.webContainer?.setVisibility(View.VISIBLE)
                o.trackEvent("SearchpageClick", "ClickedOn", "Trendingsearches")
                ApiUserActions().userActionSearch(obj.title)
                // prepareForSearch runs before loadUrl, so the activity is set up before the page
                // loads.
                o.prepareForSearch()
                if (!o.useGoogle) {
                    // Uri.encode escapes the query, so "cats & dogs" becomes "cats%20%26%20dogs"
                    // and cannot add extra URL parameters.
                    val url = "https://www.bing.com/search?q=" + Uri.encode(obj.title)
                    o.loadUrl(url, obj.title)
                    o.recordSearch(obj.title, "bing")
                    // The newest search goes in at index 0. Only the first five entries are
                    // serialized, but the in-memory list keeps every entry. For example, with 7
                    // entries only indices 0 to 4 are written to "web_history".
                    o.searchHistory.add(0, SearchHistoryItem("bing", obj.title))
                    val gson = Gson()
                    // subList returns a view of searchHistory. It is serialized straight away,
                    // before the list can change again.
                    val his: List<*> =
                        if (o.searchHistory.size > 5) o.searchHistory.subList(0, 5) else o.searchHistory
                    val json = gson.toJson(his)
                    val appConfig = AppConfig.instance
                    // getAppConfig() must return non-null here, or the !! throws after the page
                    // has already started loading.
                    LocationUtils.getAppConfig()!!.saveString("web_history", json)
                } else {
                    val url = "https://www.google.com/search?q=" + Uri.encode(obj.title)
                    o.loadUrl(url, obj.title)
                    o.recordSearch(obj.title, "google")
                    o.searchHistory.add(0, SearchHistoryItem("google", obj.title))
                    val gson = Gson()
                    val his: List<*> =
                        if (o.searchHistory.size > 5) o.searchHistory.subList(0, 5) else o.searchHistory
                    val json = gson.toJson(his)
                    val appConfig = AppConfig.instance
                    LocationUtils.getAppConfig()!!.saveString("web_history", json)
                }
            }
        }
    }

    /**
     * Replays a saved history entry. Unlike the trending branch, it does not add the query to
     * searchHistory and does not rewrite "web_history".
     */
    private fun openRecentSearch(v: View) {
        val requestCode = WebActivity.requestCode
        val webActivity = owner as WebActivity
        val obj = payload as SearchHistoryItem
        webActivity.binding?.contentLayout?.setVisibility(View.GONE)
        webActivity.binding?.backgroundView?.setVisibility(View.GONE)
        webActivity.binding?.webContainer?.setVisibility(View.VISIBLE)
        webActivity.trackEvent("SearchpageClick", "ClickedOn", "RecentSearchQueries")
        webActivity.prepareForSearch()
        val site = obj.engine
        val query = obj.query
        val url = "https://www.$site.com/search?q=" + Uri.encode(query)
        webActivity.loadUrl(url, query)
        webActivity.recordSearch(obj.query, "google")
        ApiUserActions().userActionSearch(query)
    }
}
