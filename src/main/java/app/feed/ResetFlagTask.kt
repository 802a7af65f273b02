/*
 * Clears the owner's pending flag when run; every mode, including unknown ones, does the same.
 */
package app.feed

class ResetFlagTask(val owner: MovieResponseHandler, val mode: Int) : Runnable {

    override fun run() {
        when (mode) {
            0 -> owner.pending = false
            1 -> owner.pending = false
            2 -> owner.pending = false
            else -> {
                owner.pending = false
            }
        }
    }
}
