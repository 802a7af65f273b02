package com.calvetec.newsfeedsdk.model.feeds

import com.google.gson.annotations.SerializedName

/** One size of a post's image. */
class FeedImage(
    @SerializedName("url")
    var url: String? = null,
    @SerializedName("width")
    var width: Int = 0,
    @SerializedName("height")
    var height: Int = 0,
)
