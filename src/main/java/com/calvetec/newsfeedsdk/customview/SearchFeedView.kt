package com.calvetec.newsfeedsdk.customview

import I.ImpressionRecord
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks2.FeedFetchTask
import app.callbacks2.SearchFeedListener
import app.dispatch2.MultiCallback
import app.feed.FeedClickHandler
import app.feed.callbacks.AppState
import app.model.InterestResponseModel
import app.model.LanguageItem
import app.model.FeedUserDetails
import com.calvetec.newsfeedsdk.apicalls.ApiCalls
import com.calvetec.newsfeedsdk.apicalls.FeedsApi
import com.calvetec.newsfeedsdk.model.feeds.Card
import feedcallbacks.ImpressionRecorder
import java.util.Locale

/**
 * The feed shown on a search screen ("searchscreen_feed"): it asks for the languages, the user's
 * profile and the interests (SearchFeedListener is told of each and calls onDataLoaded), then for
 * the posts a page at a time; FeedFetchTask asks for the next page near the list's end.
 */
class SearchFeedView(context: Context, attributeSet: AttributeSet?) : LinearLayout(context, attributeSet) {

    val feedType: String = "searchscreen_feed"

    /** The impressions this view recorded (ImpressionRecorder kind 2) and the ids already counted. */
    val storedImpressions: ArrayList<ImpressionRecord> = ArrayList()
    val sentImpressions: HashMap<String, Boolean> = HashMap()

    /** What the first page waits for. */
    var languagesList: ArrayList<LanguageItem>? = null
    val languagesMap: HashMap<String, LanguageItem> = HashMap()
    var userDetails: FeedUserDetails? = null
    var interestResponseModel: InterestResponseModel? = null

    /** The posts shown, the list and its adapter, and where the next page starts. */
    val feedsList: ArrayList<Card> = ArrayList()
    var recyclerView: RecyclerView? = null
    var feedsAdapter: FeedClickHandler? = null
    var adPosition: Int = 0
    var pageNo: Int = 0
    var timestamp: Long = 0L
    var feedsUrl: String? = null

    /** The paging loader (FeedFetchTask shows and hides it through MultiCallback, as a LinearLayout). */
    private val loader = LinearLayout(context).apply { addView(ProgressBar(context)) }

    init {
        orientation = VERTICAL
        addView(loader)
        val list = RecyclerView(context)
        val layoutManager = LinearLayoutManager(context)
        list.layoutManager = layoutManager
        feedsAdapter = FeedClickHandler(
            feedsList, feedType, null,
            ImpressionRecorder(
                this,
                context.getSharedPreferences("postImpressions", Context.MODE_PRIVATE),
                context.getSharedPreferences("postIdsDb", Context.MODE_PRIVATE),
                2
            ),
            null
        )
        list.adapter = feedsAdapter
        // The loader is hidden while the list is scrolled away from its top.
        list.addOnScrollListener(FeedFetchTask(this, layoutManager, MultiCallback(0, loader)))
        addView(list, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        recyclerView = list
        val listener = SearchFeedListener(this)
        val api = ApiCalls()
        api.getLanguagesEncrypted("/api/v4/get-languages", listener)
        api.getUserDetailsEncrypted("/api/v4/user-details", listener)
        api.getInterestsEncrypted("/api/v4/get-interests", listener)
    }

    fun hideLoader() {
        loader.visibility = GONE
    }

    companion object {

        /** One of the three answers came: once all are in, the first page is asked for. */
        @JvmStatic
        fun onDataLoaded(view: SearchFeedView) {
            if (view.languagesList == null || view.userDetails == null || view.interestResponseModel == null) return
            if (view.pageNo == 0 && view.feedsList.isEmpty()) loadMoreFeeds(view)
        }

        /** Asks for the next page of the user's interests in the selected languages. */
        @JvmStatic
        fun loadMoreFeeds(view: SearchFeedView) {
            val interests = view.userDetails?.user?.interests?.joinToString(",")?.ifEmpty { null }
            val languages = AppState.selectedLanguages.joinToString(",") { it.id.lowercase(Locale.getDefault()) }
            FeedsApi().getFeedsEncrypted(
                "/api/v4/get-feeds", AppState.countryCode ?: "in", interests, languages.ifEmpty { null },
                view.pageNo, view.timestamp, false, SearchFeedListener(view)
            )
        }
    }
}
