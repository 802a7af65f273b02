/*
 * Handles a later feed page when it arrives. It stops the fragment's loading state, stores the url
 * and offset for the next request, and passes the cards to the adapter.
 */
package app.seldador.ui

import app.feed.MovieResponseHandler
import com.calvetec.newsfeedsdk.apicalls.CryptoApi
import com.calvetec.newsfeedsdk.apicalls.CryptoCardsListener
import com.calvetec.newsfeedsdk.model.feeds.Card

class CardsLoadCallback(
    val fragment: CryptoFeedFragment,
) : CryptoCardsListener {
    override fun onSuccess(
        cryptoResponse: CryptoApi.CardsResponse,
        url: String,
        reposPostId: Long
    ): Unit = with(fragment) {
        stopLoading()
        this.url = url
        offset = reposPostId

        val cardsMutable = cryptoResponse.cards as ArrayList<Card>

        (adapter as? MovieResponseHandler)?.updateCards(pageNumber, coinId, cardsMutable)
        // Incremented only after updateCards, so that call used the number of the page just
        // loaded.
        pageNumber++
    }
}
