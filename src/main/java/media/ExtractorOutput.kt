package media

/** Receives what an extractor finds in a media file: its tracks, the end of the track list, its timeline. */
interface ExtractorOutput {
    fun track(id: Int, type: Int): TrackOutput

    fun endTracks()

    fun setTimeline(timeline: PlaybackTimeline?)
}
