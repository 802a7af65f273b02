package app.feed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.feed.callbacks.FeedCache
import app.feed.databinding.CoinChartBindingBase
import com.calvetec.newsfeedsdk.R
import com.calvetec.newsfeedsdk.model.feeds.FeedItem
import kotlin.jvm.internal.Ref

/**
 * A list of coins (the crypto lists, the alert coin picker, the watchlist): each coin as a row
 * with its price and chart, and a closing "load_more" item as the loading row. A tap on a coin
 * goes to ItemActionListener: in a coin picker (mode 1) the converter's result or its alert page,
 * else (mode 0) its details page.
 *
 * screenType is the list's kind (a crypto card type, "crypto_alert_select" or "crypto_converter");
 * url is where the list's next page comes from; coinSelectListener is told of a picked coin.
 */
class AlertAdapter @JvmOverloads constructor(
    @JvmField var items: List<FeedItem>,
    @JvmField val isWatchlist: Boolean,
    @JvmField val screenType: String,
    @JvmField val showChart: Boolean,
    @JvmField val url: String,
    @JvmField val coinSelectListener: Any? = null,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** The user's watchlist as shown by a watchlist card. */
    @JvmField
    var watchlist: ArrayList<FeedItem> = ArrayList()

    val listType: String get() = screenType

    /** The rows under the name the coin search uses. */
    var dataSet: List<FeedItem>
        get() = items
        set(value) { items = value }

    private class LoadingHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_load_more, parent, false)
    )

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int =
        if (items[position].category == "load_more" || items[position].type == "load_more") 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 1) return LoadingHolder(parent)
        val binding: CoinChartBindingBase =
            DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_crypto_gainers, parent, false)
        return CoinChartHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is CoinChartHolder) return
        val coin = items[position]
        holder.binding.coin = coin
        holder.binding.invalidateAll()
        holder.binding.executePendingBindings()
        // The binding shows the coin's name and symbol; its price is shown here.
        holder.binding.priceText.text = coin.current_price?.let { FeedCache.getCurrencySymbol() + it } ?: ""
        val price = Ref.ObjectRef<Double?>()
        price.element = coin.current_price
        holder.itemView.setOnClickListener(
            if (coinSelectListener != null) ItemActionListener(holder, coin, this, price, 1)
            else ItemActionListener(holder, coin, this, Ref.BooleanRef(), 0)
        )
    }
}

/** The coin list adapter under the name the coin picker's click handling uses. */
typealias CryptoCoinAdapter = AlertAdapter
