package com.calvetec.newsfeedsdk.apicalls

/** Told that a crypto alert request went through. */
interface RemoteRepository {
    fun onSuccess()
}
