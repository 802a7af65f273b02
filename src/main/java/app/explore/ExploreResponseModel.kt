package app.explore

import com.calvetec.newsfeedsdk.model.feeds.Card as h_2
import com.google.gson.annotations.SerializedName as b_2

data class ExploreResponseModel(
    @b_2("cards")
    var cards: MutableList<h_2> = mutableListOf()
)
