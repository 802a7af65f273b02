package I

import com.google.gson.annotations.SerializedName

/**
 * One post a feed showed, as the impression upload sends it: where (country, feed), what (the
 * post's ids, kind and language), and at which positions. uniqueId keeps a post from counting
 * twice on one screen.
 */
data class ImpressionRecord(
    @SerializedName("country") val country: String?,
    @SerializedName("feed_type") val feedType: String?,
    @SerializedName("is_video") val isVideo: Boolean,
    @SerializedName("language") val language: String?,
    @SerializedName("interests") val interests: String?,
    @SerializedName("post_id") val postId: String?,
    @SerializedName("post_source") val postSource: String?,
    @SerializedName("publisher_id") val publisherId: String?,
    @SerializedName("short_video") val shortVideo: Boolean,
    @SerializedName("source") val source: String?,
    @SerializedName("selected_index") val selectedIndex: Int?,
    @SerializedName("scroll_index") val scrollIndex: Int?,
    @Transient val uniqueId: String?,
)
