/*
 * Maps the JSON number rating_value to ratingValue, which defaults to 0.0.
 */
package com.pellenex.freelivetv.movies.models.elasticSearch

import com.google.gson.annotations.SerializedName

data class Imdb(

    @SerializedName(value = "rating_value")
    var ratingValue: Double = 0.0
)
