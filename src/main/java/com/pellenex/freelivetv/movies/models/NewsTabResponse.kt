package com.pellenex.freelivetv.movies.models

import com.google.gson.annotations.SerializedName as b_2

import com.pellenex.freelivetv.movies.models.livechannelmodel.LiveChannel

/**
 * Neither list has a default, so both must be supplied on construction.
 */
data class NewsTabResponse(
	@b_2(value = "live_channels")
	var liveChannels: List<LiveChannel>,
	@b_2(value = "news")
	var newsResponse: List<NewsResponse>
)
