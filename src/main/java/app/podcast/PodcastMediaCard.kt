/*
 * Holds one podcast item's link, publisher, image and placement data; most fields default to empty
 * strings, zero or "unknown".
 */
package app.podcast

import android.graphics.Bitmap

data class PodcastMediaCard(
    val url: String = "",
    val postId: String = "",
    @JvmField val title: String = "",
    @JvmField val publisherName: String = "",
    val publisherId: String = "",
    val imageUrl: String = "",
    @JvmField var imageBitmap: Bitmap? = null,
    val position: Int = 0,
    val interest: String = "unknown",
    val languageString: String? = null,
    val interestString: String? = null,
    val feedType: String = "unknown",
    val postSource: String = "unknown",
    var presentTimeStamp: Long = 0L,
    var presentUrl: String = ""
)
