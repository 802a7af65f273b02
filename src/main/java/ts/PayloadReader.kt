package ts

import extractor.SinkProvider
import mediautil.ByteReader
import mediautil.TimestampShifter

/** Reads one elementary stream of a transport stream into its track. */
interface PayloadReader {
    /** Opens the track the payloads go to. */
    fun b(shifter: TimestampShifter, output: SinkProvider, ids: TrackIds)

    /** Consumes one payload. */
    fun a(data: ByteReader)
}
