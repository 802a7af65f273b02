package com.calvetec.newsfeedsdk.apicalls

import com.calvetec.newsfeedsdk.model.feeds.Card
import convertor.ConvertorResponseList
import com.google.gson.annotations.SerializedName

/**
 * The crypto requests: the crypto tab's cards, a list of coins (a filter, a watchlist, the coins
 * to pick an alert for), one coin's details and chart, the coin search, the price alerts and the
 * user's watchlist.
 */
class CryptoApi {

    /** A page of cards: the crypto tab's, or one coin's (details first, then its chart). */
    data class CardsResponse(
        @SerializedName("cards")
        var cards: List<Card> = ArrayList(),
    )

    /** A page of a coin list: one card whose items are the coins. */
    data class CryptoResponse(
        @SerializedName("cards")
        var cards: Card? = null,
    )

    /** The user's price alerts: one card whose items are the alerts' coins. */
    data class AlertsResponse(
        @SerializedName("cards")
        var cards: Card? = null,
    )

    fun getCryptoHomeEncrypted(apiUrl: String, page: Int, filter: String?, callback: CryptoCardsListener) {
        val keys = arrayListOf("page")
        val values = arrayListOf(page.toString())
        filter?.let { keys.add("filter"); values.add(it) }
        cards(apiUrl, keys, values, callback)
    }

    /** A page of coins; coinIds limits it to those coins (a watchlist), filter orders it. */
    fun getCryptoDetailsEncrypted(
        apiUrl: String, page: Int, coinIds: String?, filter: String?, callback: CryptoResponseListener,
    ) {
        val keys = arrayListOf("page")
        val values = arrayListOf(page.toString())
        coinIds?.let { keys.add("coin_ids"); values.add(it) }
        filter?.let { keys.add("filter"); values.add(it) }
        SocketCall.send(apiUrl, keys, values, { answer ->
            callback.onSuccess(SocketCall.payload(answer, CryptoResponse::class.java), apiUrl, System.currentTimeMillis())
        })
    }

    /** One coin: its details and, for a time range (epoch seconds), its prices in currency. */
    fun getCryptoCoinDetailsEncrypted(
        apiUrl: String, coinId: String, section: String?, from: Long?, to: Long?, currency: String?,
        callback: CryptoCardsListener,
    ) {
        val keys = arrayListOf("coin_id")
        val values = arrayListOf(coinId)
        section?.let { keys.add("section"); values.add(it) }
        from?.let { keys.add("from"); values.add(it.toString()) }
        to?.let { keys.add("to"); values.add(it.toString()) }
        currency?.let { keys.add("currency"); values.add(it) }
        cards(apiUrl, keys, values, callback)
    }

    fun searchCryptoCoinsEncrypted(apiUrl: String, query: String, callback: CryptoSearchListener) {
        SocketCall.send(apiUrl, listOf("query"), listOf(query), { answer ->
            callback.onSuccess(SocketCall.payload(answer, ConvertorResponseList::class.java))
        })
    }

    /** The user's price alerts. */
    fun getSeldaDorViewEncrypted(apiUrl: String, callback: AlertsListener) {
        SocketCall.send(apiUrl, emptyList(), emptyList(), { answer ->
            callback.onSuccess(SocketCall.payload(answer, AlertsResponse::class.java))
        })
    }

    /** Adds a price alert for the coin: above min, or below max (one of them is given). */
    fun addSeldaDorEncrypted(apiUrl: String, coinId: String, min: Double?, max: Double?, callback: ApiSuccessCallback) {
        val keys = arrayListOf("coin_id")
        val values = arrayListOf(coinId)
        min?.let { keys.add("min"); values.add(it.toString()) }
        max?.let { keys.add("max"); values.add(it.toString()) }
        SocketCall.send(apiUrl, keys, values, { callback.onSuccess() })
    }

    /** Sends the user's watchlist as the user's. */
    fun updateCryptoWatchlistEncrypted(apiUrl: String) {
        SocketCall.send(apiUrl, listOf("crypto_watchlist"), listOf(WatchlistHelper().watchlistString), {})
    }

    private fun cards(apiUrl: String, keys: List<String>, values: List<String>, callback: CryptoCardsListener) {
        SocketCall.send(apiUrl, keys, values, { answer ->
            callback.onSuccess(SocketCall.payload(answer, CardsResponse::class.java), apiUrl, System.currentTimeMillis())
        })
    }
}
