package com.calvetec.newsfeedsdk.apicalls

/** Told when an SDK API call (e.g. saving a price alert) has succeeded. */
interface ApiSuccessCallback {
    fun onSuccess()
}
