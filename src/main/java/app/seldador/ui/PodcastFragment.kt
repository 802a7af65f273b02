/*
 * Runs the podcast tab. onCreateView inflates a layout holding a progress bar and a RecyclerView
 * and binds them. onViewCreated then shows the spinner and requests the podcast home page for the
 * joined language ids and the current page. PodcastHomeCallback writes its results back into this
 * fragment's public fields: nextUrl, lastFetchTime, adOffset, page, cards, adapter, layoutManager
 * and scrollListener. The alias properties read and write those same fields under other names.
 * Impressions are posted on every resume and again by the callback after each successful load.
 */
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
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.callbacks2.FeedFetchTask
import app.feed.FeedClickHandler
import app.feed.callbacks.AppState
import app.feed.databinding.FeedLoaderBinding
import com.calvetec.newsfeedsdk.apicalls.PodcastApi
import com.calvetec.newsfeedsdk.apicalls.PostImpressionsApi
import com.calvetec.newsfeedsdk.model.feeds.Card
import com.google.gson.Gson
import java.util.Locale

/**
 * Fragment for the podcast tab, showing the podcasts in a two-column grid.
 */
internal class PodcastFragment : Fragment() {
    /**
     * Set only in onCreateView, so touching it earlier, for example through hideLoading, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FeedLoaderBinding
    /**
     * PodcastHomeCallback appends each loaded page here with addAll. The grid's span lookup reads
     * card types from this list by position.
     */
    val cards: ArrayList<Card> = ArrayList()
    var nextUrl: String = ""
    var lastFetchTime: Long = 0L
    /**
     * Sent with the home request and incremented by the callback after each load, so a new
     * fragment starts at page 0.
     */
    var page: Int = 0
    var scrollListener: FeedFetchTask? = null
    /**
     * Grows by the response's ad placement on every load, e.g. placements 5 then 5 give 10.
     */
    var adOffset: Int = 0

    /** The same page state under the names MultiCallback's podcast answer uses. */
    val data: ArrayList<Card> get() = cards
    /**
     * Has no storage of its own: setting newsRelatedVideoRequest sets nextUrl, so both names
     * always hold the same value.
     */
    var newsRelatedVideoRequest: String
        get() = nextUrl
        set(value) { nextUrl = value }
    var newsRelatedVideoTimestamp: Long
        get() = lastFetchTime
        set(value) { lastFetchTime = value }
    var pos: Int
        get() = adOffset
        set(value) { adOffset = value }
    var position: Int
        get() = page
        set(value) { page = value }
    var listener: FeedsLoadedListener? = null

    /** The impressions this tab recorded (ImpressionRecorder) and the ids already counted. */
    val storedImpressions: ArrayList<ImpressionRecord> = ArrayList()
    val sentImpressions: HashMap<String, Boolean> = HashMap()

    fun hideLoading() {
        binding.progressBar.visibility = View.GONE
        binding.feedList.visibility = View.VISIBLE
    }

    lateinit var adapter: FeedClickHandler
    lateinit var layoutManager: GridLayoutManager

    private val gson = Gson()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(2131558615, container, false)
        // Bind the progress bar and the list, reporting the first one that is missing
        var missingId = 2131363240
        val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, 2131363240)
        if (progressBar != null) {
            // Advanced only once the progress bar is found, so a failed list lookup reports the
            // list id instead.
            missingId = 2131363430
            val feedList = ViewBindings.findChildViewById<RecyclerView>(view, 2131363430)
            if (feedList != null) {
                // The cast assumes the inflated root is a RelativeLayout and throws
                // ClassCastException otherwise.
                binding = FeedLoaderBinding(view as RelativeLayout, progressBar, feedList)
                return binding.root
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onResume() {
        super.onResume()
        recordImpressions()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.progressBar.visibility = View.VISIBLE
        binding.feedList.visibility = View.GONE

        val impressionPrefs = requireContext().getSharedPreferences("postImpressions", Context.MODE_PRIVATE)
        val postIdsPrefs = requireContext().getSharedPreferences("postIdsDb", Context.MODE_PRIVATE)

        PodcastApi().getPodcastHomeEncrypted("/api/v4/podcast-home", joinInterestIds(), page, PodcastHomeCallback(this, impressionPrefs, postIdsPrefs))
    }

    fun recordImpressions() {
        try {
            // requireContext throws when the fragment is detached; the catch swallows that as well
            // as any failure from the API call.
            PostImpressionsApi().addPostImpressionsEncrypted("/api/v4/post-impressions", this.requireContext())
        } catch (_: Exception) {}
    }

    companion object {
        /**
         * Join the lower-cased language IDs with a comma separator.
         */
        fun joinInterestIds(): String {
            var ids = ""
            if (AppState.languages.size > 0)
                for (i in 0 until AppState.languages.size)
                    // Every id but the last gets a trailing comma, so ids EN and Hi give "en,hi".
                    // An empty language list returns "".
                    ids = if (i < AppState.languages.size - 1)
                        ids + AppState.languages[i].id.lowercase(Locale.getDefault()) + ","
                    else
                        ids + AppState.languages[i].id.lowercase(Locale.getDefault())
            return ids.toString()
        }
    }
}
