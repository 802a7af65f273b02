/*
 * Models a paged search reply: a total count, next and previous values as strings, and the result
 * list read from "results".
 */
package com.pellenex.freelivetv.movies.models

import com.google.gson.annotations.SerializedName

data class SearchResponse(
    @SerializedName("count")
    var count: Int,
    @SerializedName("next")
    var next: String,
    @SerializedName("previous")
    var previous: String,
    @SerializedName("results")
    var searchResults: List<SearchResult>
){

}
