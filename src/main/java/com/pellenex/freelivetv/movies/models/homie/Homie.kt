/*
 * Gson model for a payload whose home key fills a HomieItem list and special_event a SpecialEvent
 * list.
 */
package com.pellenex.freelivetv.movies.models.homie

import com.google.gson.annotations.SerializedName
import com.pellenex.freelivetv.movies.models.specialevent.SpecialEvent

data class Homie(
    @SerializedName("home")
    val home: MutableList<HomieItem>,
    @SerializedName("special_event")
    val specialEvent: MutableList<SpecialEvent>
)
