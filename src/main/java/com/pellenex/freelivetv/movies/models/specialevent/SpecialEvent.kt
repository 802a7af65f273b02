package com.pellenex.freelivetv.movies.models.specialevent

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every parameter has a default, so SpecialEvent() yields an untitled event with no items.
 */
data class SpecialEvent (
        @b_2("title") val title : String= "",
        @b_2("special_event_items") val specialEventItems : List<SpecialEventItem> = emptyList()
)
