/*
 * Handles the first feed page. It stops loading, records url and offset, and caches the cards with
 * a trailing load_more card under coinId. It then builds a MovieResponseHandler with an
 * AdLoadListener and attaches it to the list with a new LinearLayoutManager. Finally it swaps the
 * spinner for the list and registers a single scroll listener for later pages.
 */
package app.seldador.ui

import android.content.SharedPreferences
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.callbacks2.FeedFetchTask
import app.feed.MovieResponseHandler
import app.feed.callbacks.FeedCache
import com.calvetec.newsfeedsdk.apicalls.CryptoApi
import com.calvetec.newsfeedsdk.apicalls.CryptoCardsListener
import com.calvetec.newsfeedsdk.model.feeds.Card

class FirstPageCallback(
    val fragment: CryptoFeedFragment,
    val prefs: SharedPreferences,
    val cachePrefs: SharedPreferences,
) : CryptoCardsListener {
    override fun onSuccess(
        cryptoResponse: CryptoApi.CardsResponse,
        url: String,
        reposPostId: Long
    ): Unit = with(fragment) {
        stopLoading()
        this.url = url
        offset = reposPostId

        // The cast does not copy, so the load_more card added below also appears in cardsMutable2
        // and in the adapter.
        val cardsMutable = cryptoResponse.cards as ArrayList<Card>
        val extraCard = Card()
        extraCard.cardType = "load_more"

        cardsMutable.add(extraCard)
        FeedCache.cache[coinId] = cardsMutable

        val cardsMutable2 = cryptoResponse.cards as ArrayList<Card>

        val adLoadListener = AdLoadListener(this@FirstPageCallback.fragment, prefs, cachePrefs)

        adapter = MovieResponseHandler(cardsMutable2, coinId, null, adLoadListener, url, offset)

        layoutManager = LinearLayoutManager(requireActivity())
        binding.feedList.apply {
            layoutManager = this@with.layoutManager
            adapter = this@with.adapter
            itemAnimator = null
        }

        binding.progressBar.visibility = View.GONE
        binding.feedList.visibility = View.VISIBLE

        // Counts this first page as loaded.
        pageNumber++

        try {
            // The null check keeps repeated first-page loads from stacking scroll listeners on the
            // list.
            if (scrollListener == null) {
                scrollListener = FeedFetchTask(
                    maxItems = 2,
                    LLM = layoutManager as LinearLayoutManager,
                    task = this@with
                )
                binding.feedList.addOnScrollListener(scrollListener!!)
            }
        } catch (e: Exception) {
        }
    }
}
