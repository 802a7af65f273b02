package billing

/** A thread's session: how deeply it is nested, and the handler it gives out. */
class PagedErrorHandler {
    var depth = 0
    lateinit var responseHandler: PagedResponseHandler
}
