/*
 * Gson-mapped holder for the access and refresh token strings.
 */
package com.pellenex.freelivetv.movies.models

import com.google.gson.annotations.SerializedName

data class TokenResponse(
    @SerializedName("access") var access: String,
    @SerializedName("refresh") var refresh: String
)
