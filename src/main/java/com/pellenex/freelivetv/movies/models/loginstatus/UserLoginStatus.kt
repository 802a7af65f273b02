/*
 * Four mutable Boolean flags that Gson fills from the annotated JSON keys; because every parameter
 * has a default, missing keys stay false.
 */
package com.pellenex.freelivetv.movies.models.loginstatus

import com.google.gson.annotations.SerializedName

data class UserLoginStatus(
    @SerializedName("genres_selected") var genresSelected: Boolean = false,
    @SerializedName("languages") var languages: Boolean = false,
    @SerializedName("ott_selected") var ottSelected: Boolean = false,
    @SerializedName("responses") var responses: Boolean = false,
)
