package app.seldador.ui

import I.ImpressionRecord
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks2.FeedDataCallback
import app.feed.FeedClickHandler
import app.feed.callbacks.AppState
import app.feed.callbacks.FeedCache
import app.feed.databinding.FeedLoaderBinding
import com.calvetec.newsfeedsdk.R
import com.calvetec.newsfeedsdk.apicalls.FeedsApi
import com.calvetec.newsfeedsdk.model.feeds.Card
import fragments.PagerFragment
import java.util.Locale

/**
 * One tab of the news feed: the posts of an interest ("for_you", "near_you", "cricket" ...) in the
 * user's languages, a page at a time. The first page comes when the tab is shown.
 */
class FeedFragment : Fragment(), PagerFragment {

    lateinit var binding: FeedLoaderBinding

    /** The interest this tab shows, and the request's interest and language values. */
    var feedCategory: String = "for_you"
    var interests: String? = null
    var languages: String? = null
    var pageNo: Int = 0
    var timestamp: Long = 0L

    /** Where "near you" is, and the state picked when there is no location. */
    var latitude: Double = 0.0
    var longitude: Double = 0.0
    var regionCode: String? = null

    /** The cards shown, and the adapter showing them. */
    val data: ArrayList<Card> = ArrayList()
    var adapter: FeedClickHandler? = null
    var loading: Boolean = false
    var newsRelatedVideoRequest: String? = null
    var newsRelatedVideoTimestamp: Long = 0L

    /** The page answers' bookkeeping (MultiCallback): the index in data of the last ad slot, the
     * number of pages received, the tab's type and who is told of each page. */
    var pos2: Int = 0
    var posi: Int = 0
    val type: String get() = feedCategory
    var listener: FeedsLoadedListener? = null

    private var callback: FeedDataCallback? = null

    /** What its cards' impression recorder reads: the tab's feed, and the impressions kept and the posts counted. */
    override val feedType: String? get() = feedCategory
    override val pagerTag: String get() = feedCategory
    override val storedImpressions: ArrayList<ImpressionRecord> = ArrayList()
    override val sentImpressions: HashMap<String, Boolean> = HashMap()

    /** Told when the feed's settings changed (languages, interests), to rebuild the tabs. */
    fun setCallback(callback: FeedDataCallback?) {
        this.callback = callback
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.feed_loader, container, false)
        binding = FeedLoaderBinding(
            view as RelativeLayout,
            view.findViewById<ProgressBar>(R.id.progress_bar_3),
            view.findViewById<RecyclerView>(R.id.feed_list)
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        arguments?.getString("SELECTED_INTEREST")?.let { feedCategory = it }
        interests = if (feedCategory == "for_you") {
            AppState.selectedInterests.mapNotNull { it.keyId }.joinToString(",").ifEmpty { null }
        } else {
            feedCategory
        }
        val ids = AppState.selectedLanguages.joinToString(",") { it.id.lowercase(Locale.getDefault()) }
        languages = ids.ifEmpty { null }
        FeedCache.languages = ids
        FeedCache.interests = interests
        binding.feedList.layoutManager = LinearLayoutManager(requireContext())
        refreshFeed()
    }

    /** Asks for the next page. */
    fun loadFeeds() {
        if (loading) return
        loading = true
        val impressionPrefs = requireContext().getSharedPreferences("postImpressions", Context.MODE_PRIVATE)
        val postIdsPrefs = requireContext().getSharedPreferences("postIdsDb", Context.MODE_PRIVATE)
        if (feedCategory == "near_you") {
            FeedsApi().getRegionalFeedsEncrypted(
                "/api/v4/get-regional-feeds",
                Math.rint(latitude * 100000.0) / 100000.0,
                Math.rint(longitude * 100000.0) / 100000.0,
                regionCode,
                pageNo,
                FeedSuccessHandler(this, impressionPrefs, postIdsPrefs)
            )
        } else {
            FeedsApi().getFeedsEncrypted(
                "/api/v4/get-feeds", AppState.countryCode ?: "in", interests, languages, pageNo,
                timestamp, false, FeedSuccessCallback(this, impressionPrefs, postIdsPrefs)
            )
        }
    }

    /** Loads the feed again from its first page. */
    fun refreshFeed() {
        pageNo = 0
        timestamp = 0L
        data.clear()
        adapter?.notifyDataSetChanged()
        if (isAdded) {
            binding.progressBar.visibility = View.VISIBLE
            loadFeeds()
        }
    }

    fun hideLoading() {
        loading = false
        binding.progressBar.visibility = View.GONE
        binding.feedList.visibility = View.VISIBLE
    }
}
