/*
 * Gson decodes one response into three lists (genre entries, popular movies and popular series),
 * each read from its annotated key.
 */
package com.pellenex.freelivetv.movies.models.ott

import com.google.gson.annotations.SerializedName

data class OttPlatformItem(
    @SerializedName("genres")
    val platformGenres: List<PlatformGenre>,
    @SerializedName("popular_movies")
    val popularMovies: List<PopularMovy>,
    @SerializedName("popular_series")
    val popularSeries: List<PopularSery>
)
