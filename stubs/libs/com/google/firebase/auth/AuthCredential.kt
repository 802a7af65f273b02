// Stand-in for Firebase Authentication's credential (firebase-auth; not served here): the provider and the token
// that the provider's own sign-in gave.
package com.google.firebase.auth

open class AuthCredential(val provider: String, val token: String)
