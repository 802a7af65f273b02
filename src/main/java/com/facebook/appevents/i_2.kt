package com.facebook.appevents

/**
 * App helpers that R8 merged into a Facebook SDK class (the SDK's own part, the app-event store, is not called
 * by anything that builds).
 */
object i_2 {
    /** The Authorization value the coupon service takes for a signed-in user: the user's uid (pref user_uid). */
    @JvmStatic
    fun f(uid: String): String = uid
}
