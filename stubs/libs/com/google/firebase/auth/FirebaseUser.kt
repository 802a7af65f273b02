// Stand-in for Firebase Authentication's user (firebase-auth; not served here): who signed in, as far as the
// credential tells (a Google ID token carries the name, e-mail and picture; a Facebook access token none of them).
package com.google.firebase.auth

import android.net.Uri

class FirebaseUser(
    val providerId: String,
    val uid: String,
    val displayName: String? = null,
    val email: String? = null,
    val photoUrl: Uri? = null,
)
