package com.pellenex.freelivetv.movies.models.homie

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field is a var in equals/hashCode; don't mutate while used as a key.
 */
data class Publisher(
    @b_2("full_name")
    var fullName: String = "",
    @b_2("key_id")
    var keyId: String = "",
    @b_2("profile_pic_url")
    var profilePicUrl: String = ""
)
