package com.pellenex.freelivetv.movies.models

import com.google.gson.annotations.SerializedName

/*
    a combined response model
    where Publisher details and content posts are combined
 */
data class PubPostResponse (
    @SerializedName("publishers")
    var publisher: Publisher,

    @SerializedName("posts")
    var posts: MutableList<Posts>
)
