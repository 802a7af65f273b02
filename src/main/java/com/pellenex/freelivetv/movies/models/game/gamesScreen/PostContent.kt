package com.pellenex.freelivetv.movies.models.game.gamesScreen

import com.google.gson.annotations.SerializedName as b_2

/**
 * ParticularGameStream in this package uses the imported models.PostContent instead of this class.
 */
data class PostContent(
    @b_2("caption")
    var caption: String = ""
)
