/*
 * Gson response body that carries a mutable list of feed cards.
 */
package app.explore

import com.calvetec.newsfeedsdk.model.feeds.Card
import com.google.gson.annotations.SerializedName

data class ExploreResponseModel(
    @SerializedName("cards")
    var cards: MutableList<Card> = mutableListOf()
)
