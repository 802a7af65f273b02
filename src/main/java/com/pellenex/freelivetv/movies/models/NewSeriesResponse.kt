package com.pellenex.freelivetv.movies.models

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every list is non-null and has no default, so all sixteen must be passed when constructing.
 * Annotation strings keep spaces and symbols, such as "Family & Kids", that property names cannot.
 */
data class NewSeriesResponse(
    @b_2("popular")
    var popular: List<Series>,
    @b_2("Action")
    var Action: List<Series>,
    @b_2("Animation")
    var Animation: List<Series>,
    @b_2("Comedy")
    var Comedy: List<Series>,
    @b_2("Crime")
    var Crime: List<Series>,
    @b_2("Documentary")
    var Documentary: List<Series>,
    @b_2("Drama")
    var Drama: List<Series>,
    @b_2("Espanol")
    var Espanol: List<Series>,
    @b_2("Family & Kids")
    var FamilyKids: List<Series>,
    @b_2("Horror")
    var Horror: List<Series>,
    @b_2("Reality")
    var Reality: List<Series>,
    @b_2("Romance")
    var Romance: List<Series>,
    @b_2("Sci-Fi")
    var SciFi: List<Series>,
    @b_2("Thrillers")
    var Thrillers: List<Series>,
    @b_2("Westerns")
    var Westerns: List<Series>,
    @b_2("series_banners")
    var SeriesBanner: List<Series>
)
