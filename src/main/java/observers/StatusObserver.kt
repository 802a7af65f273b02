package observers

/** Keeps a request LiveData observed so that it runs: [livechannel.EventObserver]. */
typealias StatusObserver = livechannel.EventObserver
