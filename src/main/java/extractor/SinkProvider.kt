package extractor

/** Opens the sink of a track by its id and type. */
interface SinkProvider {
    fun openTrack(id: Int, type: Int): SampleSink
}
