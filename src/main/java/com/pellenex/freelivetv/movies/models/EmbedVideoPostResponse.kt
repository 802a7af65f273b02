package com.pellenex.freelivetv.movies.models

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field defaults to an empty string, so a no-argument constructor exists.
 */
data class EmbedVideoPostResponse(
    @b_2("app_version")
    var appVersion: String = "",
    @b_2("os_platform")
    var osPlatform: String = "",
    @b_2("package_id")
    var packageId: String = "",
    @b_2("post_id")
    var postId: String = "",
    @b_2("type")
    var type: String = "",
    @b_2("user_id")
    var userId: String = ""
)
