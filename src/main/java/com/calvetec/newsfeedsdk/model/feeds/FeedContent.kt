package com.calvetec.newsfeedsdk.model.feeds

import com.google.gson.annotations.SerializedName

/** What a post shows: its texts, media URLs (images, video or audio), images and length. */
class FeedContent(
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("caption")
    var caption: String? = null,
    @SerializedName("url")
    var url: String? = null,
    @SerializedName("short_code")
    var shortCode: String? = null,
    @SerializedName("duration")
    var duration: String? = null,
    @SerializedName("media_list")
    var mediaList: List<String>? = null,
    @SerializedName("images")
    var images: List<List<FeedImage>>? = null,
) {
    /** The media URLs under the API's own name. */
    val media_list: List<String>? get() = mediaList
}
