package dash

/**
 * A DASH source waiting for the time offset to the server's clock: told when the clock is known,
 * or made to carry on without it.
 */
interface TimeOffsetCallback {
    val source: ManifestSource

    fun onInitialized()

    interface ManifestSource {
        fun processManifest(scheduleRefresh: Boolean)
    }
}
