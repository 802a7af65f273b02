package com.calvetec.newsfeedsdk.apicalls

import com.calvetec.newsfeedsdk.model.feeds.Card
import com.google.gson.annotations.SerializedName as b_2

/**
 * Defaults are an empty card list and a single ad placement, 6.
 */
data class FeedCardsResponse(
    @b_2("cards")
    var cards: List<Card> = ArrayList(),
    @b_2("ad_placement")
    var adPlacement: List<Int> = arrayListOf(6)
) {
    override fun toString(): String {
        return "PodcastResponse(cards=$cards, adPlacement=$adPlacement)"
    }
}
