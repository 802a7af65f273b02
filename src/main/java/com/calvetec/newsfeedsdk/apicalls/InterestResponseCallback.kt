package com.calvetec.newsfeedsdk.apicalls

import app.model.InterestResponseModel

/** Gets every interest the feed offers. */
interface InterestResponseCallback {
    fun onSuccess(interestModelResponse: InterestResponseModel)
}
