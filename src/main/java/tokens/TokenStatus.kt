package tokens

/** Whether an auth token was given out. */
enum class TokenStatus {
    OK, BAD_CONFIG, AUTH_ERROR
}
