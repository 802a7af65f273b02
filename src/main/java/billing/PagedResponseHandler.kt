package billing

/** What a session hands out: whether its output is elided, and the arguments given to it. */
class PagedResponseHandler(val elide: Boolean) {
    var arguments: Any? = null
}
