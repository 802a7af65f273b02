package app.music

/**
 * Keeps fragment.alertShowing in step with whether the alert is on screen.
 */
class AlertListener(private val fragment: MusicFragment) : M7.e,
    M7.d_2 {
    // the alert was hidden
    override fun a() {
        fragment.alertShowing = false
    }

    // the alert was shown
    override fun c() {
        fragment.alertShowing = true
    }
}
