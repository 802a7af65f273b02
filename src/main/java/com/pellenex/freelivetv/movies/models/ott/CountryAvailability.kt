package com.pellenex.freelivetv.movies.models.ott

import com.google.gson.annotations.SerializedName as b_2

/**
 * Defaults to false, so an instance built without arguments reports not available.
 */
data class CountryAvailability(
    @b_2("available") var available: Boolean = false
)
