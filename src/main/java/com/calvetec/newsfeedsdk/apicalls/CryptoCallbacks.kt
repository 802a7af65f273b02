package com.calvetec.newsfeedsdk.apicalls

import convertor.ConvertorResponseList

/** The answer to a request for a page of crypto cards (the crypto tab, a coin's details). */
interface CryptoCardsListener {
    fun onSuccess(cryptoResponse: CryptoApi.CardsResponse, url: String, timeStamp: Long)
}

/** The answer to a request for a page of coins. */
interface CryptoResponseListener {
    fun onSuccess(cryptoResponse: CryptoApi.CryptoResponse, url: String, time: Long)
}

/** The coins a search found. */
interface CryptoSearchListener {
    fun onSuccess(cryptoResponse: ConvertorResponseList)
}

/** The user's price alerts. */
interface AlertsListener {
    fun onSuccess(alertsResponse: CryptoApi.AlertsResponse)
}
