/*
 * Gson model for one recent stream: key, platform, stream id and poster link, each empty when its
 * key is absent.
 */
package com.pellenex.freelivetv.movies.models.game.gamesScreen

import com.google.gson.annotations.SerializedName

data class LatestStream(
    @SerializedName("key_id")
    var keyId: String = "",
    @SerializedName("platform")
    var platform: String = "",
    @SerializedName("post_content")
    var postContent: PostContent = PostContent(),
    @SerializedName("stream_id")
    var streamId: String = "",
    @SerializedName("stream_poster_link")
    var streamPosterLink: String = ""
)
