package com.calvetec.newsfeedsdk.apicalls

/** Told whether saving the user's interests went through. */
interface HomeCarouselAdapter {
    fun onSuccess()

    fun onFailure()
}
