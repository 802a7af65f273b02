package com.pellenex.freelivetv.movies.models.ott

import com.google.gson.annotations.SerializedName as b_2

/**
 * All four values are required; personId is numeric, unlike the string ids in Banner.
 */
data class Credit(
    @b_2("character_name") val characterName: String,
    @b_2("name") val name: String,
    @b_2("person_id") val personId: Int,
    @b_2("role") val role: String
)
