/*
 * Gson-mapped container pairing the user's movies and series, both OttMovSeriesItem lists, with
 * UserPlatform entries; absent keys leave empty lists.
 */
package com.pellenex.freelivetv.movies.models.ottuserspecific

import com.google.gson.annotations.SerializedName

data class UserSpecificRecommendation(

    @SerializedName("user_movies")
    var userMovies: List<OttMovSeriesItem> = emptyList(),
    @SerializedName("user_platforms")
    var userPlatforms: List<UserPlatform> = emptyList(),
    @SerializedName("user_series")
    var userSeries: List<OttMovSeriesItem> = emptyList()
)
