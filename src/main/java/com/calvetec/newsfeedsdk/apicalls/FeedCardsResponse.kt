/*
 * Gson maps the JSON keys cards and ad_placement onto this class; when a key is absent, the card
 * list stays empty and ad placement stays [6].
 */
package com.calvetec.newsfeedsdk.apicalls

import com.calvetec.newsfeedsdk.model.feeds.Card
import com.google.gson.annotations.SerializedName

data class FeedCardsResponse(
    @SerializedName("cards")
    var cards: List<Card> = ArrayList(),
    @SerializedName("ad_placement")
    var adPlacement: List<Int> = arrayListOf(6)
) {
    override fun toString(): String {
        return "PodcastResponse(cards=$cards, adPlacement=$adPlacement)"
    }
}
