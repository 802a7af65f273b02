/*
 * Holds one Gson-parsed series catalogue response, with one list of Series for each JSON key: a
 * popular list, one list per genre, and a banner list.
 */
package com.pellenex.freelivetv.movies.models

import com.google.gson.annotations.SerializedName

/**
 * Keys such as "Family & Kids" and "Sci-Fi" aren't valid Kotlin names, so SerializedName maps them
 * to FamilyKids and SciFi. No property has a default, so Gson may fill fields without calling the
 * constructor, and a missing key can leave its list null.
 */
data class NewSeriesResponse(
    @SerializedName("popular")
    var popular: List<Series>,
    @SerializedName("Action")
    var Action: List<Series>,
    @SerializedName("Animation")
    var Animation: List<Series>,
    @SerializedName("Comedy")
    var Comedy: List<Series>,
    @SerializedName("Crime")
    var Crime: List<Series>,
    @SerializedName("Documentary")
    var Documentary: List<Series>,
    @SerializedName("Drama")
    var Drama: List<Series>,
    @SerializedName("Espanol")
    var Espanol: List<Series>,
    @SerializedName("Family & Kids")
    var FamilyKids: List<Series>,
    @SerializedName("Horror")
    var Horror: List<Series>,
    @SerializedName("Reality")
    var Reality: List<Series>,
    @SerializedName("Romance")
    var Romance: List<Series>,
    @SerializedName("Sci-Fi")
    var SciFi: List<Series>,
    @SerializedName("Thrillers")
    var Thrillers: List<Series>,
    @SerializedName("Westerns")
    var Westerns: List<Series>,
    @SerializedName("series_banners")
    var SeriesBanner: List<Series>
)
