package com.pellenex.freelivetv.movies.models.ott

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field defaults to an empty string, so a no-argument instance exists, and fields stay
 * reassignable.
 */
data class Banner

    (
    @b_2("movie_id") var movieId: String = "",
    @b_2("object_type") var objectType: String = "",
    @b_2("poster") var poster: String = "",
    @b_2("series_id") var seriesId: String = "",
    @b_2("title") var title: String = "",
    @b_2("backdrop") var backdropImageUrl: String = ""
)
