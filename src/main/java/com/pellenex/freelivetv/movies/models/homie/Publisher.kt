/*
 * Holds a publisher read from the JSON keys full_name, key_id and profile_pic_url, each defaulting
 * to an empty string when absent.
 */
package com.pellenex.freelivetv.movies.models.homie

import com.google.gson.annotations.SerializedName

data class Publisher(
    @SerializedName("full_name")
    var fullName: String = "",
    @SerializedName("key_id")
    var keyId: String = "",
    @SerializedName("profile_pic_url")
    var profilePicUrl: String = ""
)
