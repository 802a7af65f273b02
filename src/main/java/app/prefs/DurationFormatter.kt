package app.prefs

/** Writes a running time given in minutes the way the detail screens show it, e.g. 95 -> "1h 35m". */
object DurationFormatter {
    @JvmStatic
    fun format(minutes: Int): String? {
        val hours = minutes / 60
        val rest = minutes % 60
        return if (hours > 0) "${hours}h ${rest}m" else "${rest}m"
    }

    @JvmStatic
    fun formatDuration(minutes: Int): String? = format(minutes)
}
