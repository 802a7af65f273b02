package app.auth

/**
 * The kinds of request failure the error handlers post to ErrorViewModel.postError: HTTP 401
 * (SESSION_EXPIRED), a socket timeout (TIMEOUT), other I/O failures (NETWORK) and anything else
 * (UNKNOWN). Other HTTP statuses go to postGenericError instead.
 */
enum class ErrorType {
    NETWORK,
    SESSION_EXPIRED,
    TIMEOUT,
    UNKNOWN
}
