package app.sports

// Keeps the fragment informed whether the network alert is on screen
class AlertCallbacks(private val fragment: SportsFragment): M7.e, M7.d_2 {
    /**
     * Clearing the flag lets a later network error show the alert again.
     */
    override fun a() {
        fragment.initialized = false
    }

    override fun c() {
        fragment.initialized = true
    }
}
