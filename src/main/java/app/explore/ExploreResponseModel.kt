package app.explore

import com.calvetec.newsfeedsdk.model.feeds.Card as h_2
import com.google.gson.annotations.SerializedName

data class ExploreResponseModel(
    @SerializedName("cards")
    var cards: MutableList<h_2> = mutableListOf()
)
