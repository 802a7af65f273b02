// Stand-in for Firebase Authentication's Google provider (firebase-auth; not served here).
package com.google.firebase.auth

object GoogleAuthProvider {
    const val PROVIDER_ID = "google.com"

    @JvmStatic
    fun getCredential(idToken: String?, accessToken: String?): AuthCredential =
        AuthCredential(PROVIDER_ID, idToken ?: accessToken ?: throw IllegalArgumentException("no token"))
}
