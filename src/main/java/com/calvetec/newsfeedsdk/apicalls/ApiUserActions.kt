package com.calvetec.newsfeedsdk.apicalls

/** What the user does on the feed's pages that the API learns from: the web searches made. */
class ApiUserActions {

    fun userActionSearch(query: String?) {
        query ?: return
        SocketCall.send("/api/v4/user-action", listOf("action", "query"), listOf("search", query), {})
    }
}
