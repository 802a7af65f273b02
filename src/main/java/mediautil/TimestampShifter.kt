package mediautil

/**
 * Moves a stream's timestamps onto the player's time line: the last timestamp seen and the offset added to
 * it. TIME_UNSET (one above Long.MIN_VALUE) marks what is not known yet.
 */
class TimestampShifter(private val firstSampleTimestampUs: Long) {
    @JvmField
    var lastTimestampUs = TIME_UNSET

    @JvmField
    var offsetUs = TIME_UNSET

    fun firstTimestampUs(): Long = firstSampleTimestampUs

    fun currentOffsetUs(): Long = offsetUs

    companion object {
        const val TIME_UNSET = -9223372036854775807L
    }
}
