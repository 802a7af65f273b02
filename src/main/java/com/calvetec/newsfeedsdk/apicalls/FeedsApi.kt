package com.calvetec.newsfeedsdk.apicalls

import com.calvetec.newsfeedsdk.model.feeds.FeedItem
import com.calvetec.newsfeedsdk.model.feeds.FeedsResponse

/** The feed requests: a page of posts for interests and languages, or of regional news. */
class FeedsApi {

    fun getFeedsEncrypted(
        apiUrl: String, countryCode: String, interests: String?, languages: String?, pageNo: Int,
        timestamp: Long, isVideo: Boolean, callback: FeedsResponseListener,
    ) = getVideoFeedsEncrypted(apiUrl, countryCode, interests, languages, pageNo, timestamp, isVideo, false, callback)

    /** Video feeds; shortVideo asks for reels only. */
    fun getVideoFeedsEncrypted(
        apiUrl: String, countryCode: String, interests: String?, languages: String?, pageNo: Int,
        timestamp: Long, isVideo: Boolean, shortVideo: Boolean, callback: FeedsResponseListener,
    ) {
        val keys = arrayListOf("country_code", "page", "timestamp", "is_video", "short_video")
        val values = arrayListOf(countryCode, pageNo.toString(), timestamp.toString(), isVideo.toString(), shortVideo.toString())
        interests?.let { keys.add("interests"); values.add(it) }
        languages?.let { keys.add("languages"); values.add(it) }
        request(apiUrl, keys, values, callback)
    }

    /** News near a place: by coordinates, or by state code when there are none. */
    fun getRegionalFeedsEncrypted(
        apiUrl: String, latitude: Double, longitude: Double, regionCode: String?, pageNo: Int,
        callback: FeedsResponseListener,
    ) {
        val keys = arrayListOf("latitude", "longitude", "page")
        val values = arrayListOf(latitude.toString(), longitude.toString(), pageNo.toString())
        regionCode?.let { keys.add("state_code"); values.add(it) }
        request(apiUrl, keys, values, callback)
    }

    /** A post's details and comments (screen "Feeds", "Native" or "Podcast"). */
    fun getPostDetailsEncrypted(apiUrl: String, postId: String, screen: String, callback: PostDetailsListener) {
        SocketCall.send(apiUrl, listOf("post_id", "screen"), listOf(postId, screen), { answer ->
            callback.onSuccess(SocketCall.payload(answer, FeedItem::class.java), apiUrl, System.currentTimeMillis())
        }, { callback.onFailure() })
    }

    /** A publisher's page: its posts a page at a time, with its name, picture, contact and followers. */
    fun getPublisherFeedsEncrypted(
        apiUrl: String, publisherId: String, pageNo: Int, timestamp: Long, callback: FeedsResponseListener,
    ) = request(apiUrl, listOf("publisher_id", "page", "timestamp"), listOf(publisherId, pageNo.toString(), timestamp.toString()), callback)

    private fun request(apiUrl: String, keys: List<String>, values: List<String>, callback: FeedsResponseListener) {
        SocketCall.send(apiUrl, keys, values, { answer ->
            callback.onSuccess(
                SocketCall.payload(answer, FeedsResponse::class.java), apiUrl, System.currentTimeMillis()
            )
        })
    }
}
