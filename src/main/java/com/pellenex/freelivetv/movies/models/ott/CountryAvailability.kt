/*
 * Wraps one Gson-mapped "available" flag, which defaults to false.
 */
package com.pellenex.freelivetv.movies.models.ott

import com.google.gson.annotations.SerializedName

data class CountryAvailability(
    @SerializedName("available") var available: Boolean = false
)
