package com.calvetec.newsfeedsdk.activity

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.callbacks2.FeedFetchTask
import app.feed.AlertAdapter
import app.newsfeed.callbacks.CryptoListResponseListener
import app.newsfeed.callbacks.CryptoRefreshListener
import app.seldador.ui.SearchTextWatcher
import com.calvetec.newsfeedsdk.R
import com.calvetec.newsfeedsdk.apicalls.CryptoApi
import com.calvetec.newsfeedsdk.apicalls.CryptoSearchListener
import com.calvetec.newsfeedsdk.model.feeds.ClickActionListener
import com.calvetec.newsfeedsdk.model.feeds.FeedItem
import convertor.ConvertorResponseList

/**
 * A list of coins (extras interest: the list's kind, e.g. crypto_watchlist or crypto_gainers;
 * order: how it is sorted), a page at a time, with pull-to-refresh and a coin search whose results
 * show over the list.
 */
class CryptoListActivity : AppCompatActivity(), CryptoSearchListener {

    /** The screen's views. */
    class Binding(@JvmField val root: View) {
        @JvmField
        val backButton: ImageView = root.findViewById(R.id.backButton)

        @JvmField
        val titleText: TextView = root.findViewById(R.id.titleText)

        @JvmField
        val searchInput: EditText = root.findViewById(R.id.searchInput)

        @JvmField
        val swipeRefresh: View = root.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)

        @JvmField
        val recyclerView: View = root.findViewById<RecyclerView>(R.id.recyclerView)

        /** The search results. */
        @JvmField
        val contentView: View = root.findViewById<RecyclerView>(R.id.contentView)

        @JvmField
        val progressBar: View = root.findViewById<ProgressBar>(R.id.progressBar)
    }

    var binding: Binding? = null
    var adapter: AlertAdapter? = null
    var layoutManager: LinearLayoutManager? = null
    var scrollListener: FeedFetchTask? = null

    /** The search results' adapter. */
    lateinit var cryptoAdapter: AlertAdapter

    /** The list's kind (the interest extra), its sort order, and the coins of a watchlist. */
    var listType: String = ""
    var pageType: String = ""
    var coinFilter: String? = null
    var watchlist: String? = null
    var languages: String? = null

    /** The next page to ask for, and where and when the last page came from. */
    var page: Int = 0
    var pageNo: Int
        get() = page
        set(value) { page = value }
    var url: String = ""
    var timestamp: Long = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_crypto_list, null, false)
        val binding = Binding(view)
        this.binding = binding
        setContentView(view)
        listType = intent.getStringExtra("interest") ?: "crypto_all"
        pageType = intent.getStringExtra("order") ?: ""
        coinFilter = listType
        url = "/api/v4/get-crypto-details"
        binding.titleText.text = listType.removePrefix("crypto_").replace('_', ' ')
            .replaceFirstChar { it.uppercase() }
        binding.backButton.setOnClickListener(ClickActionListener(this, 19))

        cryptoAdapter = AlertAdapter(ArrayList(), false, listType, false, url)
        (binding.contentView as RecyclerView).layoutManager = LinearLayoutManager(this)
        (binding.contentView as RecyclerView).adapter = cryptoAdapter
        binding.searchInput.addTextChangedListener(SearchTextWatcher(this, 6))

        (binding.swipeRefresh as SwipeRefreshLayout).setOnRefreshListener { loadFirstPage() }
        loadFirstPage()
    }

    /** Asks for the list from its first page; the answer replaces what is shown. */
    fun loadFirstPage() {
        page = 0
        CryptoApi().getCryptoDetailsEncrypted(
            url, page, watchlist, coinFilter, CryptoListResponseListener(this, CryptoRefreshListener(this))
        )
    }

    /** The coins a search found: shown over the list. */
    override fun onSuccess(cryptoResponse: ConvertorResponseList) {
        cryptoAdapter.items = cryptoResponse.map {
            FeedItem(coinId = it.coinId, coinName = it.coinName, coinSymbol = it.coinSymbol, coinImage = it.image)
        }
        cryptoAdapter.notifyDataSetChanged()
    }
}
