/*
 * Gson-mapped record of identifiers for an embedded video post, each read from or written to a
 * snake_case JSON key.
 */
package com.pellenex.freelivetv.movies.models

import com.google.gson.annotations.SerializedName

/**
 * Every field is a mutable string that defaults to empty.
 */
data class EmbedVideoPostResponse(
    @SerializedName("app_version")
    var appVersion: String = "",
    @SerializedName("os_platform")
    var osPlatform: String = "",
    @SerializedName("package_id")
    var packageId: String = "",
    @SerializedName("post_id")
    var postId: String = "",
    @SerializedName("type")
    var type: String = "",
    @SerializedName("user_id")
    var userId: String = ""
)
