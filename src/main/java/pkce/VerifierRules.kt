package pkce

/** The rules of a PKCE code verifier: 43 to 128 characters, each a letter, digit, '-', '.', '_' or '~'. */
object VerifierRules {
    @JvmStatic
    fun isValidVerifier(verifier: String?): Boolean =
        verifier != null && verifier.length in 43..128 &&
            verifier.all { it in 'a'..'z' || it in 'A'..'Z' || it in '0'..'9' || it in "-._~" }
}
