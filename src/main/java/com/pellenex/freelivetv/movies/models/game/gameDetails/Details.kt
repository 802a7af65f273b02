/*
 * Holds like and dislike counts read by Gson, each defaulting to zero.
 */
package com.pellenex.freelivetv.movies.models.game.gameDetails

import com.google.gson.annotations.SerializedName

data class Details(
    @SerializedName("dislikes")
    var dislikes: Int = 0,
    @SerializedName("likes")
    var likes: Int = 0
)
