package animation

/** Values between two ends, by a fraction of the way from the first to the second. */
object Interpolation {
    @JvmStatic
    fun lerp(fraction: Float, start: Int, end: Int): Int = start + Math.round(fraction * (end - start))
}
