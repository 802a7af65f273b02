package com.pellenex.freelivetv.movies.listeners

/**
 * The screen a track list (TrackListAdapter) plays its tracks on: TracksActivity. A tap on a
 * track reaches it through BannerClickListener (kind 6), which calls its playTrackAt(position).
 */
interface TrackListener
