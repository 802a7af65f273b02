package com.calvetec.newsfeedsdk.apicalls

/** The answer of the personalization and interest calls: succeeded or failed. */
interface ApiResultListener {
    fun onSuccess()
    fun onFailure()
}
