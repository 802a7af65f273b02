package app.tasks

/** Work kept for later; PostDetailsRunnable (type 12) runs it. */
interface PendingAction {
    fun perform()
}
