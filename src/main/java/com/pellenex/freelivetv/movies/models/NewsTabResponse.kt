/*
 * Groups one news tab's payload: the live channels, plus the per-publisher NewsResponse feeds read
 * from the JSON key "news".
 */
package com.pellenex.freelivetv.movies.models

import com.google.gson.annotations.SerializedName

import com.pellenex.freelivetv.movies.models.livechannelmodel.LiveChannel

data class NewsTabResponse(
	@SerializedName(value = "live_channels")
	var liveChannels: List<LiveChannel>,
	@SerializedName(value = "news")
	var newsResponse: List<NewsResponse>
)
