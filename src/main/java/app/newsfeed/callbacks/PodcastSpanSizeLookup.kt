/*
 * Grid span lookup for the category screen that reads each position's card type from the
 * activity's FeedCache list.
 */
package app.newsfeed.callbacks

import androidx.recyclerview.widget.GridLayoutManager
import app.feed.callbacks.FeedCache
import app.feed.callbacks.MediaType
import com.calvetec.newsfeedsdk.activity.PodcastsCategoryActivity
import java.util.Locale

class PodcastSpanSizeLookup(private val activity: PodcastsCategoryActivity) : GridLayoutManager.SpanSizeLookup() {
	// Podcast cards take one column, every other card spans two
	override fun getSpanSize(position: Int): Int {
		// A missing list or an out-of-range position throws and falls back to span 1.
		return try {
			val cardsList = FeedCache.cache[activity.cacheKey]!!
			val type = cardsList[position].cardType
			// Matches only the lowercase form of MEDIA_PODCAST's string.
			if (type == MediaType.MEDIA_PODCAST.toString().lowercase(Locale.ROOT)) {
				1
			} else {
				2
			}
		} catch (e: Exception) {
			1
		}
	}
}
