package com.pellenex.freelivetv.movies.billing

import app.premium.FetchOfferingsCoroutine

/** Fetches the subscription offerings for the paywall when it opens without them. */
object ClientRepository {
    suspend fun fetchOffering() = FetchOfferingsCoroutine().fetchOfferings()
}
