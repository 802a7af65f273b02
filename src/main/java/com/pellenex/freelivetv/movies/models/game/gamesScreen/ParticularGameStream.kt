package com.pellenex.freelivetv.movies.models.game.gamesScreen

import com.google.gson.annotations.SerializedName as b_2
import com.pellenex.freelivetv.movies.models.PostContent

/**
 * Every parameter has a default, so a no-argument constructor exists. postContent is the imported
 * models.PostContent, not this package's PostContent.
 */
data class ParticularGameStream(
    @b_2("caption")
    var caption: String = "",
    @b_2("post_content")
    var postContent: PostContent = PostContent(),
    @b_2("channel_name")
    var channelName: String = "",
    @b_2("game_name")
    var gameName: String = "",
    @b_2("platform")
    var platform: String = "",
    @b_2("key_id")
    var keyId: String = "",
    @b_2("stream_id")
    var streamId: String = "",
    @b_2("stream_poster_link")
    var streamPosterLink: String = ""
)
