package app.seldador.ui

import com.calvetec.newsfeedsdk.apicalls.i_2
import com.calvetec.newsfeedsdk.apicalls.k_2
import com.calvetec.newsfeedsdk.model.feeds.Card

class CardsLoadCallback(
    val fragment: CryptoFeedFragment,
) : k_2 {
    override fun onSuccess(
        cryptoResponse: i_2.b_2,
        url: String,
        reposPostId: Long
    ): Unit = with(fragment) {
        stopLoading()
        this.url = url
        offset = reposPostId

        val cardsMutable = cryptoResponse.cards as ArrayList<Card>

        // Cards are added under the current pageNumber, which then advances for the next request.
        adapter?.updateCards(pageNumber, coinId, cardsMutable)
        pageNumber++
    }
}
