package com.calvetec.newsfeedsdk.apicalls

/** What a report about a post says: the post, where it was shown, and the issue chosen. */
data class ReportIssuesRequest(
    val postId: String?,
    val interests: String?,
    val feedType: String?,
    val reportTypeId: String?,
    val language: String?,
    val postSource: String?,
    val issue: String?,
    val otherIssue: String?,
)

/** Sends a report about a post; the listener (if any) hears whether it arrived. */
class ReportIssuesApi {

    fun reportIssuesEncrypted(apiUrl: String, request: ReportIssuesRequest, listener: ApiResultListener?) {
        SocketCall.send(
            apiUrl,
            listOf("post_id", "interests", "feed_type", "report_type_id", "language", "post_source", "issue", "other_issue"),
            with(request) { listOf(postId, interests, feedType, reportTypeId, language, postSource, issue, otherIssue) }
                .map { it ?: "" },
            { listener?.onSuccess() },
            { listener?.onFailure() },
        )
    }
}
