/*
 * Shows a two-column grid of podcasts for one category or one publisher, loaded a page at a time.
 * onCreate reads the kind of page from the extras and puts a new empty card list into
 * FeedCache.cache under "podcasts_<category>". It hands that same list to the adapter, so cards
 * added to the cache entry are what the grid shows. A ScreenFeedFetchTask is the scroll listener
 * and asks for the first page at once; hideLoader hides the loading layout.
 */
package com.calvetec.newsfeedsdk.activity

import com.calvetec.newsfeedsdk.model.feeds.ClickActionListener
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks2.ScreenFeedFetchTask
import app.feed.FeedClickHandler
import app.feed.callbacks.AppState
import app.newsfeed.callbacks.PodcastSpanSizeLookup
import com.calvetec.newsfeedsdk.R
import java.util.Locale

/**
 * The podcasts of one category (extras groupType "podcast-category", interest) or of one publisher
 * ("podcast-publisher", publisher_id, publisher_name), in two columns, a page at a time.
 */
class PodcastsCategoryActivity : AppCompatActivity() {

    /**
     * Lowercases each selected language id with the default locale and joins them with commas: ids
     * "EN" and "HI" give "en,hi". With no language selected, the result is empty.
     */
    companion object {
        /** The languages the user reads, as the podcast requests send them ("en,hi"). */
        @JvmStatic
        fun joinInterestIds(): String =
            AppState.selectedLanguages.joinToString(",") { it.id.lowercase(Locale.getDefault()) }
    }

    /** The screen's views. */
    class Binding(@JvmField val root: View) {
        @JvmField
        val backButton: View = root.findViewById(R.id.backButton)

        @JvmField
        val titleView: TextView = root.findViewById(R.id.titleView)

        @JvmField
        val recyclerView: RecyclerView = root.findViewById(R.id.recyclerView)

        @JvmField
        val loadingLayout: LinearLayout = root.findViewById(R.id.loadingLayout)
    }

    var binding: Binding? = null
    var adapter: FeedClickHandler? = null
    var layoutManager: GridLayoutManager? = null

    /** "podcast-category" or "podcast-publisher"; the category (or publisher) shown, its cache key. */
    var pageType: String? = null
    var category: String = ""
    var cacheKey: String = ""

    /** The page asked for next, and where and when the last one came from. */
    var pageNo: Int = 0
    /**
     * Another name for pageNo: both read and write the same field.
     */
    var pageNumber: Int
        get() = pageNo
        set(value) { pageNo = value }
    var lastUrl: String = ""
    var offset: Long = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_podcasts_category, null, false)
        val binding = Binding(view)
        this.binding = binding
        setContentView(view)
        binding.backButton.setOnClickListener(ClickActionListener(this, 25))
        pageType = intent.getStringExtra("groupType")
        // On a publisher page, category holds the publisher id and the title shows its name.
        // Otherwise the interest is the title with its first letter in title case, so "cricket"
        // shows as "Cricket". A missing extra becomes "".
        if (pageType == "podcast-publisher") {
            category = intent.getStringExtra("publisher_id") ?: ""
            binding.titleView.text = intent.getStringExtra("publisher_name") ?: ""
        } else {
            category = intent.getStringExtra("interest") ?: ""
            binding.titleView.text = category.replaceFirstChar { it.titlecase(Locale.getDefault()) }
        }
        // Each opening puts a new empty list under this key, such as "podcasts_cricket", and
        // replaces any list cached there.
        cacheKey = "podcasts_$category"
        val cards = ArrayList<com.calvetec.newsfeedsdk.model.feeds.Card>()
        app.feed.callbacks.FeedCache.cache[cacheKey] = cards
        val adapter = FeedClickHandler(cards, cacheKey, null)
        this.adapter = adapter
        val layoutManager = GridLayoutManager(this, 2)
        layoutManager.spanSizeLookup = PodcastSpanSizeLookup(this)
        this.layoutManager = layoutManager
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        // Calling loadMore here asks for the first page right away instead of waiting for a
        // scroll.
        val pager = ScreenFeedFetchTask(7, layoutManager, this)
        binding.recyclerView.addOnScrollListener(pager)
        pager.loadMore()
    }

    /**
     * Before onCreate sets binding, this does nothing.
     */
    fun hideLoader() {
        binding?.loadingLayout?.visibility = View.GONE
    }
}
