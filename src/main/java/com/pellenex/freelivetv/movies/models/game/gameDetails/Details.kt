package com.pellenex.freelivetv.movies.models.game.gameDetails

import com.google.gson.annotations.SerializedName as b_2

/**
 * Both counts default to zero, so an instance built without arguments reports no votes.
 */
data class Details(
    @b_2("dislikes")
    var dislikes: Int = 0,
    @b_2("likes")
    var likes: Int = 0
)
