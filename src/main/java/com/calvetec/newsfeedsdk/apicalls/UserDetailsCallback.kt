package com.calvetec.newsfeedsdk.apicalls

import app.model.FeedUserDetails

/** Gets the user's profile: languages, interests, watchlist, location. */
interface UserDetailsCallback {
    fun onSuccess(userDetails: FeedUserDetails)
}
