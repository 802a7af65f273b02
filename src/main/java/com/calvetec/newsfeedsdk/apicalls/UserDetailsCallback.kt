package com.calvetec.newsfeedsdk.apicalls

import app.model.UserDetails2

/** Gets the user's profile: languages, interests, watchlist, location. */
interface UserDetailsCallback {
    fun onSuccess(userDetails: UserDetails2)
}
