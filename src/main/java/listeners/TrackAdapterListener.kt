package listeners

/** What the track list hands its clicks to (the tracks screen). */
typealias TrackAdapterListener = com.pellenex.freelivetv.movies.listeners.TrackListener
