package com.pellenex.freelivetv.movies.models.specialevent

import com.google.gson.annotations.SerializedName as b_2
import com.pellenex.freelivetv.movies.models.PostContent

/**
 * streamID is the only parameter without a default, so Kotlin callers must always pass it, even as
 * null. postContent defaults to a new PostContent() rather than null.
 */
data class SpecialEventItem(
        @b_2("media_id") val mediaID: String = "",
        @b_2("title") val title: String = "",
        @b_2("object_type") val objectType: String = "",
        @b_2("icon_urls") val iconUrls: List<String> = emptyList(),
        @b_2("poster") val poster: String = "",
        @b_2("genres") val genres: List<String> = emptyList(),
        @b_2("mode") val mode: String = "",
        @b_2("key_id") val keyID: String = "",
        @b_2("stream_id") val streamID: String?,
        @b_2("platform") val platform: String = "",
        @b_2("stream_poster_link") val streamPosterLink: String = "",
        @b_2("post_content") val postContent: PostContent? = PostContent(),
        @b_2("movie_id") val movieID: String = "",
        @b_2("tags") val tags: List<String> = emptyList(),
        @b_2("thumbnail_small") val thumbnailSmall: String = "",
        @b_2("thumbnail_large") val thumbnailLarge: String = "",
        @b_2("poster_link") val posterLink: String = "",
        @b_2("game_name") val gameName: String = ""
)
