package com.calvetec.newsfeedsdk.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.callbacks.AlertRefreshable
import app.feed.CricketTabsState
import app.feed.callbacks.FeedCache
import app.newsfeed.callbacks.CryptoChartCallback
import app.newsfeed.callbacks.CryptoCoinScrollListener
import app.newsfeed.callbacks.CryptoDetailsCallback
import app.newsfeed.callbacks.CryptoDetailClickListener
import app.newsfeed.callbacks.CryptoPageChangeListener
import app.newsfeed.callbacks.CryptoTabListener
import app.podcast.DateAxisFormatter
import app.seldador.ui.CoinDetailFragment
import com.calvetec.newsfeedsdk.R
import com.calvetec.newsfeedsdk.apicalls.CryptoApi
import com.calvetec.newsfeedsdk.apicalls.CryptoCardsListener
import com.calvetec.newsfeedsdk.model.feeds.FeedItem
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.google.android.material.appbar.AppBarLayout
import kotlin.jvm.internal.Ref

/**
 * One coin (extras coin_id, coin_symbol): its price, its price history for a period (the period
 * tabs: an hour up to a year), the watchlist toggle, and its detail pages (overview, news) in a
 * pager with their own tabs.
 */
class CryptoCoinDetailsActivity : AppCompatActivity(), AlertRefreshable {

    /** The screen's views. */
    class Binding(@JvmField val root: View) {
        @JvmField
        val header: View = root.findViewById<AppBarLayout>(R.id.header)

        @JvmField
        val backButton: ImageView = root.findViewById(R.id.backButton)

        @JvmField
        val titleText: TextView = root.findViewById(R.id.titleText)

        @JvmField
        val priceText: TextView = root.findViewById(R.id.priceText)

        @JvmField
        val bookmarkButton: ImageView = root.findViewById(R.id.bookmarkButton)

        /** Opens the full chart page. */
        @JvmField
        val actionButton: View = root.findViewById<AppCompatImageView>(R.id.actionButton)

        /** Reloads the charts and the pages (enabled again once they came). */
        @JvmField
        val imageView: View = root.findViewById<AppCompatImageView>(R.id.imageView)

        @JvmField
        val fullScreenButton: ImageView = root.findViewById(R.id.fullScreenButton)

        @JvmField
        val chart: View = root.findViewById<LineChart>(R.id.chart)

        @JvmField
        val webView: View = root.findViewById<WebView>(R.id.webView)

        @JvmField
        val periodTabs: RecyclerView = root.findViewById(R.id.periodTabs)

        @JvmField
        val pageTabs: RecyclerView = root.findViewById(R.id.pageTabs)

        @JvmField
        val pager: ViewPager2 = root.findViewById(R.id.pager)

        /** The same views under the names the chart and tab helpers use. */
        val nativeChart: LineChart get() = chart as LineChart
        val icon: View get() = imageView
    }

    var binding: Binding? = null
    val pageBinding: Binding? get() = binding

    /** The coin, its symbol and the currency its prices are in. */
    var coinId: String = ""
    var symbol: String = ""
    var currency: String = "usd"

    /** The history is asked of the API (else the web chart shows the period); the chart shows. */
    var useEncryptedApi: Boolean = true
    var showChart: Boolean = true

    /** The period tabs. */
    var tabsState: CricketTabsState? = null

    /** The x labels of the drawn history, by value. */
    private val labels = HashMap<Float, String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_crypto_coin_details, null, false)
        val binding = Binding(view)
        this.binding = binding
        setContentView(view)
        coinId = intent.getStringExtra("coin_id") ?: ""
        symbol = intent.getStringExtra("coin_symbol") ?: ""
        changeListener = this
        binding.titleText.text = symbol.uppercase()
        binding.backButton.setOnClickListener(CryptoDetailClickListener(this, 0))
        binding.fullScreenButton.setOnClickListener(CryptoDetailClickListener(this, 1))
        binding.imageView.setOnClickListener(CryptoDetailClickListener(this, 2))
        binding.actionButton.setOnClickListener {
            startActivity(Intent(this, TradingViewActivity::class.java)
                .putExtra("url", CHART_URL + symbol.uppercase())
                .putExtra("coin", symbol))
        }
        binding.bookmarkButton.setImageResource(
            if (FeedCache.watchlistMap.containsKey(coinId)) R.drawable.ic_bookmark_remove_white
            else R.drawable.ic_bookmark_empty_white
        )
        binding.bookmarkButton.setOnClickListener(WatchlistToggle(this))

        val periods = PERIODS.map { FeedItem(key_id = it, value = it) }
        val tabs = CricketTabsState(periods, CryptoTabListener(this, 1))
        tabsState = tabs
        binding.periodTabs.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.periodTabs.adapter = tabs

        val pageTabs = Ref.ObjectRef<CricketTabsState>()
        pageTabs.element = CricketTabsState(PAGES.map { FeedItem(key_id = it, value = it) }, CryptoTabListener(this, 0))
        binding.pageTabs.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.pageTabs.adapter = pageTabs.element
        binding.pager.registerOnPageChangeCallback(CryptoPageChangeListener(pageTabs, this))
        setViewPagerData()

        loadData()
        refreshCharts()
        // A coin the search knows shows the web chart with its full-chart button (CryptoDetailsCallback).
        CryptoApi().searchCryptoCoinsEncrypted("/api/v4/crypto-search", symbol, CryptoDetailsCallback(this))
    }

    /** Asks for the coin's details again: its price shows in the header. */
    fun loadData() {
        CryptoApi().getCryptoCoinDetailsEncrypted(
            "/api/v4/get-coin-details", coinId, null, null, null, currency, PriceCallback(this)
        )
    }

    /** Reloads the history of the first period. */
    fun refreshCharts() {
        CryptoTabListener(this, 1).onTabClicked(binding!!.periodTabs, 0)
    }

    /** Shows the detail pages; the reload icon can be used again. */
    fun setViewPagerData() {
        val binding = binding ?: return
        binding.pager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = PAGES.size
            override fun createFragment(position: Int): Fragment = CoinDetailFragment().apply {
                pageToken = this@CryptoCoinDetailsActivity.coinId
                coinId = this@CryptoCoinDetailsActivity.coinId + "_" + PAGES[position]
            }
        }
        binding.pager.getChildAt(0)?.let {
            (it as? RecyclerView)?.addOnScrollListener(CryptoCoinScrollListener(this))
        }
        binding.imageView.isEnabled = true
    }

    /** The web chart for a period (TradingView's interval names: 60, D, W, M ...). */
    fun loadChartPeriod(time: String) {
        val binding = binding ?: return
        binding.chart.visibility = View.GONE
        binding.webView.visibility = View.VISIBLE
        (binding.webView as WebView).loadUrl(CHART_URL + symbol.uppercase() + "&interval=" + time)
    }

    /** Draws a price history: prices[i] at timestamps[i] (epoch milliseconds). */
    fun drawChart(chart: LineChart, timestamps: ArrayList<String>, prices: ArrayList<Double>, mode: Int) {
        val entries = ArrayList<Entry>()
        for (i in 0 until minOf(timestamps.size, prices.size)) {
            entries.add(Entry(timestamps[i].toFloat(), prices[i].toFloat()))
        }
        val set = LineDataSet(entries, symbol)
        set.setColor(getColor(R.color.blue))
        set.setDrawCircles(false)
        set.setLineWidth(2f)
        labels.clear()
        chart.xAxis.valueFormatter = DateAxisFormatter(mode, labels)
        chart.data = LineData(set)
        chart.visibility = View.VISIBLE
        binding?.webView?.visibility = View.GONE
        chart.invalidate()
    }

    /** The watchlist changed here: the coin's row in the list it was opened from redraws. */
    fun notifyChanged() {
        coinChangeListener?.refresh()
    }

    override fun onDestroy() {
        if (changeListener === this) changeListener = null
        super.onDestroy()
    }

    /** The coin's price came. */
    private class PriceCallback(private val activity: CryptoCoinDetailsActivity) : CryptoCardsListener {
        override fun onSuccess(cryptoResponse: CryptoApi.CardsResponse, url: String, timeStamp: Long) {
            val coin = cryptoResponse.cards.firstOrNull()?.items?.firstOrNull() ?: return
            coin.coinName?.let { activity.binding?.titleText?.text = it }
            coin.current_price?.let { activity.binding?.priceText?.text = FeedCache.getCurrencySymbol() + it }
        }
    }

    /** The bookmark toggles the coin in the watchlist (SearchClickHandler type 21, CoinWatchlistClickListener). */
    private class WatchlistToggle(private val activity: CryptoCoinDetailsActivity) : View.OnClickListener {
        override fun onClick(v: View) {
            val card = com.calvetec.newsfeedsdk.model.feeds.Card()
            card.items.add(FeedItem(coinId = activity.coinId, coinName = activity.binding?.titleText?.text?.toString()))
            app.newsfeed.callbacks.CoinWatchlistClickListener(21, activity, card).onClick(v)
        }
    }

    companion object {
        /** Told when the watchlist changed on the open coin page. */
        @JvmField
        var changeListener: CryptoCoinDetailsActivity? = null

        /** The row of the coin list the page was opened from. */
        @JvmField
        var coinChangeListener: AlertRefreshable? = null

        /** The period tabs and the detail pages. */
        private val PERIODS = listOf("1H", "1D", "1W", "1M", "3M", "1Y", "All")
        private val PAGES = listOf("overview", "news")

        /** The full chart page of a symbol. */
        private const val CHART_URL = "https://s.tradingview.com/widgetembed/?symbol="
    }
}
