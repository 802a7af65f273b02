/*
 * Three podcast requests differ only in their fields. Each passes them to one helper, which sends
 * them through SocketCall and gives the listener the parsed card page, the path and the time the
 * answer was handled.
 */
package com.calvetec.newsfeedsdk.apicalls

/** The podcast requests: the home grid, a category's podcasts and a publisher's podcasts. */
class PodcastApi {

    fun getPodcastHomeEncrypted(apiUrl: String, languages: String, page: Int, callback: PodcastResponseListener) =
        request(apiUrl, listOf("languages", "page"), listOf(languages, page.toString()), callback)

    fun getPodcastCategoryEncrypted(apiUrl: String, interest: String, languages: String, page: Int, callback: PodcastResponseListener) =
        request(apiUrl, listOf("interest", "languages", "page"), listOf(interest, languages, page.toString()), callback)

    fun getPodcastPublisherEncrypted(apiUrl: String, publisherId: String, languages: String, page: Int, callback: PodcastResponseListener) =
        request(apiUrl, listOf("publisher_id", "languages", "page"), listOf(publisherId, languages, page.toString()), callback)

    /**
     * RequestBuilder pairs keys and values by index, so their orders must match; page 2 goes out
     * as the text "2".
     */
    private fun request(apiUrl: String, keys: List<String>, values: List<String>, callback: PodcastResponseListener) {
        // No failure handler is passed, so the listener hears only successes.
        SocketCall.send(apiUrl, keys, values, { answer ->
            callback.onSuccess(
                SocketCall.payload(answer, FeedCardsResponse::class.java), apiUrl, System.currentTimeMillis()
            )
        })
    }
}
