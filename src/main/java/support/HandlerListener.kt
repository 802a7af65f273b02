package support

/** What runs each time a holder's handler runnable (HandlerRunnable) is run. */
interface HandlerListener {
    fun run()
}
