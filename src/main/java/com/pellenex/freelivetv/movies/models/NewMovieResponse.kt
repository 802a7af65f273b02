/*
 * Holds movie lists grouped by category, one list per JSON key plus a list of banner movies, with
 * each key mapped to a property by Gson.
 */
package com.pellenex.freelivetv.movies.models

import com.google.gson.annotations.SerializedName

data class NewMovieResponse(
    @SerializedName("popular")
    var popular: List<Movie>,
    @SerializedName("Action")
    var Action: List<Movie>,
    @SerializedName("Animation")
    var Animation: List<Movie>,
    @SerializedName("Comedy")
    var Comedy: List<Movie>,
    @SerializedName("Crime")
    var Crime: List<Movie>,
    @SerializedName("Documentary")
    var Documentary: List<Movie>,
    @SerializedName("Drama")
    var Drama: List<Movie>,
    @SerializedName("Espanol")
    var Espanol: List<Movie>,
    @SerializedName("Family & Kids")
    var FamilyKids: List<Movie>,
    @SerializedName("Horror")
    var Horror: List<Movie>,
    @SerializedName("Reality")
    var Reality: List<Movie>,
    @SerializedName("Romance")
    var Romance: List<Movie>,
    @SerializedName("Sci-Fi")
    var SciFi: List<Movie>,
    @SerializedName("Thrillers")
    var Thrillers: List<Movie>,
    @SerializedName("Westerns")
    var Westerns: List<Movie>,
    @SerializedName("movie_banners")
    var MovieBanners: List<Movie>
)
