package app.ott

/**
 * Keeps [OttHomeFragment.wasHiddenBefore] in step with whether the alert is on screen.
 */
class AlertVisibilityListener(val owner: app.ott.OttHomeFragment) :
    M7.e, M7.d_2 {
    override fun a() {
        owner.wasHiddenBefore = false
    }

    /**
     * OttHomeObserver reads this flag before building another network alert.
     */
    override fun c() {
        owner.wasHiddenBefore = true
    }
}
