package tokens

/** An auth token: the token, how long it lives (seconds) and whether it was given out. */
class AuthToken(val token: String?, val expiresInSecs: Long?, val status: TokenStatus?)
