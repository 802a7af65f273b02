package com.calvetec.newsfeedsdk.activity

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import I.ImpressionRecord
import app.feed.FeedClickHandler
import app.feed.callbacks.AppState
import app.newsfeed.callbacks.FeedLoadListener
import com.calvetec.newsfeedsdk.R
import com.calvetec.newsfeedsdk.apicalls.FeedsApi
import feedcallbacks.FeedImpressionListener
import java.util.Locale

/**
 * A feed of one hashtag or interest (extras tag, interest, feed_type, post_source): its posts a
 * page at a time, or a text when there are none.
 */
class FeedsActivity : AppCompatActivity() {

    /** The screen's views. */
    class Binding(@JvmField val root: View) {
        @JvmField
        val recyclerView: RecyclerView = root.findViewById(R.id.recyclerView)

        @JvmField
        val emptyText: TextView = root.findViewById(R.id.emptyText)

        @JvmField
        val loadingLayout: LinearLayout = root.findViewById(R.id.loadingLayout)
    }

    var binding: Binding? = null
    var feedAdapter: FeedClickHandler? = null
    var layoutManager: LinearLayoutManager? = null
    var feedListener: FeedImpressionListener? = null

    /** The feed's key (the tag or interest), its type, and where the next page comes from. */
    var feedKey: String = ""
    var feedType: String = ""
    var defaultFeedType: String = "explore_trends"
    var languages: String? = null
    var pageNo: Int = 0
    var timestamp: Long = 0L
    var nextOffset: Long = 0L
    var feedUrl: String = ""

    /** The impressions recorded on this screen, and their ids, so each post counts once. */
    val impressionBatch: ArrayList<ImpressionRecord> = ArrayList()
    val impressionIds: HashMap<String, Boolean> = HashMap()

    /** The same state under the names the page callbacks use. */
    var pageNumber: Int
        get() = pageNo
        set(value) { pageNo = value }
    var offset: Long
        get() = nextOffset
        set(value) { nextOffset = value }
    var lastUrl: String
        get() = feedUrl
        set(value) { feedUrl = value }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_feeds, null, false)
        binding = Binding(view)
        setContentView(view)
        feedKey = intent.getStringExtra("tag") ?: intent.getStringExtra("interest") ?: ""
        feedType = intent.getStringExtra("feed_type") ?: defaultFeedType
        title = if (intent.hasExtra("tag")) "#$feedKey" else feedKey
        val ids = AppState.selectedLanguages.joinToString(",") { it.id.lowercase(Locale.getDefault()) }
        languages = ids.ifEmpty { null }
        FeedsApi().getFeedsEncrypted(
            "/api/v4/get-feeds", AppState.countryCode ?: "in", feedKey, languages, pageNo, timestamp,
            false, FeedLoadListener(this)
        )
    }

    /** The first page came: the loader goes. */
    fun onFeedsLoaded() = hideLoader()

    fun hideLoader() {
        binding?.loadingLayout?.visibility = View.GONE
    }
}
