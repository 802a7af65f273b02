// Stand-in for Firebase Authentication (com.google.firebase:firebase-auth; not served here). It talks to no server:
// it signs in no one by itself, keeps as the current user only what a sign-in credential handed to it (a Google ID
// token's claims), and forgets it on sign-out.
package com.google.firebase.auth

import android.net.Uri
import android.util.Base64
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.json.JSONObject

class FirebaseAuth private constructor() {
    var currentUser: FirebaseUser? = null
        private set

    fun signInWithCredential(credential: AuthCredential): Task<AuthResult> {
        val user = if (credential.provider == GoogleAuthProvider.PROVIDER_ID) googleUser(credential.token)
        else FirebaseUser(credential.provider, credential.token)
        currentUser = user
        return Tasks.forResult(AuthResult(user))
    }

    // A Google ID token is a JWT: its payload (base64url JSON) names the account as Google's sign-in gave it.
    // The signature is not checked: no key server is reachable here.
    private fun googleUser(idToken: String): FirebaseUser {
        val claims = JSONObject(String(Base64.decode(idToken.split('.')[1], Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)))
        return FirebaseUser(GoogleAuthProvider.PROVIDER_ID, claims.getString("sub"), claims.optString("name").ifEmpty { null },
            claims.optString("email").ifEmpty { null }, claims.optString("picture").ifEmpty { null }?.let(Uri::parse))
    }

    fun signOut() {
        currentUser = null
    }

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance(): FirebaseAuth = instance
    }
}
