package com.pellenex.freelivetv.movies.models.loginstatus

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every flag defaults to false, so a no-argument instance has nothing selected.
 */
data class UserLoginStatus(
    @b_2("genres_selected") var genresSelected: Boolean = false,
    @b_2("languages") var languages: Boolean = false,
    @b_2("ott_selected") var ottSelected: Boolean = false,
    @b_2("responses") var responses: Boolean = false,
)
