package com.calvetec.newsfeedsdk.apicalls

/** Gets the keys of the tabs to show, in order. */
interface InterestsCallback {
    fun onSuccess(interestList: ArrayList<String>)
}
