package delegates

/**
 * A countdown of expected arrivals: PostDetailsRunnable (type 1) counts one down per run under the
 * lock and completes it at zero, or fails it below zero. The analytics connector hands one out
 * (kind 18) as the handle of a registered origin.
 */
class FavouritesViewModel(val kind: Int = 0) {
    val lock = Any()
    var finished = false
    var remaining = 0L
    var error: Exception? = null

    fun fail(e: Exception) {
        error = e
        finished = true
    }

    fun complete() {
        finished = true
    }
}
