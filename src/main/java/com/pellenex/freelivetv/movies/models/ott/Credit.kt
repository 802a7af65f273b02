/*
 * Describes one person's credit, read by Gson from keys such as character_name and person_id.
 */
package com.pellenex.freelivetv.movies.models.ott

import com.google.gson.annotations.SerializedName

/**
 * personId is an Int, unlike the String fields.
 */
data class Credit(
    @SerializedName("character_name") val characterName: String,
    @SerializedName("name") val name: String,
    @SerializedName("person_id") val personId: Int,
    @SerializedName("role") val role: String
)
