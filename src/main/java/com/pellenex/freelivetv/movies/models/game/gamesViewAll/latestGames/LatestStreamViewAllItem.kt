package com.pellenex.freelivetv.movies.models.game.gamesViewAll.latestGames

import com.google.gson.annotations.SerializedName as b_2

/**
 * postContent resolves to this package's PostContent. All fields default to empty values.
 */
data class LatestStreamViewAllItem(
    @b_2("key_id")
    var keyId: String = "",
    @b_2("platform")
    var platform: String = "",
    @b_2("post_content")
    var postContent: PostContent = PostContent(),
    @b_2("stream_id")
    var streamId: String = "",
    @b_2("stream_poster_link")
    var streamPosterLink: String = ""
)
