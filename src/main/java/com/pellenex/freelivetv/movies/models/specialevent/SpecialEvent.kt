/*
 * Groups a titled list of special-event items decoded by Gson, with both fields defaulting to
 * empty.
 */
package com.pellenex.freelivetv.movies.models.specialevent

import com.google.gson.annotations.SerializedName

data class SpecialEvent (
        @SerializedName("title") val title : String= "",
        @SerializedName("special_event_items") val specialEventItems : List<SpecialEventItem> = emptyList()
)
