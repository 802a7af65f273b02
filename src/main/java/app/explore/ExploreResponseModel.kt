package app.explore

import com.calvetec.newsfeedsdk.model.feeds.h_2
import D5.b_2

data class ExploreResponseModel(
    @b_2("cards")
    var cards: MutableList<h_2> = mutableListOf()
)
