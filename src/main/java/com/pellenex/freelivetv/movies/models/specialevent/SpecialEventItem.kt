/*
 * Describes one entry inside a special event as decoded by Gson. Media, stream, movie and game
 * fields all sit in one flat shape, and the JSON key names come from the SerializedName
 * annotations rather than from the property names.
 */
package com.pellenex.freelivetv.movies.models.specialevent

import com.google.gson.annotations.SerializedName
import com.pellenex.freelivetv.movies.models.PostContent

/**
 * Every parameter except streamID has a default, so Kotlin callers must always pass streamID,
 * which may be null. postContent defaults to a new PostContent but may still be null.
 */
data class SpecialEventItem(
        @SerializedName("media_id") val mediaID: String = "",
        @SerializedName("title") val title: String = "",
        @SerializedName("object_type") val objectType: String = "",
        @SerializedName("icon_urls") val iconUrls: List<String> = emptyList(),
        @SerializedName("poster") val poster: String = "",
        @SerializedName("genres") val genres: List<String> = emptyList(),
        @SerializedName("mode") val mode: String = "",
        @SerializedName("key_id") val keyID: String = "",
        @SerializedName("stream_id") val streamID: String?,
        @SerializedName("platform") val platform: String = "",
        @SerializedName("stream_poster_link") val streamPosterLink: String = "",
        @SerializedName("post_content") val postContent: PostContent? = PostContent(),
        @SerializedName("movie_id") val movieID: String = "",
        @SerializedName("tags") val tags: List<String> = emptyList(),
        @SerializedName("thumbnail_small") val thumbnailSmall: String = "",
        @SerializedName("thumbnail_large") val thumbnailLarge: String = "",
        @SerializedName("poster_link") val posterLink: String = "",
        @SerializedName("game_name") val gameName: String = ""
)
