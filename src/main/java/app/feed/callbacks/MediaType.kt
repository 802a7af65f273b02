package app.feed.callbacks

import com.calvetec.newsfeedsdk.R

/**
 * The kinds of card a feed shows: a card's card_type is the lower-cased name, and each kind has
 * the layout its binding inflates.
 */
enum class MediaType(val layoutId: Int) {
    MEDIA_IMAGE(R.layout.item_feed_big),
    NEWS_BIG_FEATURE(R.layout.item_feed_big),
    NEWS_SMALL_FEATURE(R.layout.item_news_feed_small),
    MEDIA_VIDEO(R.layout.item_feed_video),
    MEDIA_VIDEO_BIG(R.layout.item_video_big),
    MEDIA_VIDEO_BIG2(R.layout.item_video_big2),
    MEDIA_PODCAST(R.layout.item_media_podcast),
    PODCAST_SECTION(R.layout.item_hashtags_circle),
    FEED_PUBLISHERS(R.layout.item_popular_account_card),
    FEED_REELS(R.layout.item_feed_reels_card),
    FEED_INTERESTS(R.layout.item_interests_card),
    FEED_LANGUAGES(R.layout.item_language_card),
    FEED_HASHTAGS(R.layout.item_feed_hashtags),
    FEED_POSTS_CATEGORY(R.layout.item_feed_posts_category_card),
    FEED_LIKE_INTERESTS(R.layout.item_feed_like_interests),
    COVID_TRACKER(R.layout.item_feed_covid_tracker),
    RATING(R.layout.item_rating_card),
    SHARE(R.layout.item_share_card),
    TRENDING_POST(R.layout.item_trending_post_card),
    REGIONAL_NEWS(R.layout.item_regional_news),
    REPORT_ISSUE(R.layout.item_feed_report_issue),
    SEARCH_FEED_SMALL(R.layout.item_search_feed_small),
    SEARCH_FEED_BIG(R.layout.item_search_feed_big),
    CRYPTO_GAINERS(R.layout.layout_crypto_gainers),
    CRYPTO_WATCHLIST(R.layout.layout_crypto_watchlist),
    CRYPTO_PODCASTS(R.layout.item_crypto_podcasts),
    CRYPTO_RATING(R.layout.crypto_rating_card),
    DESCRIPTION(R.layout.item_description),
    AD(R.layout.item_ad_layout),
    AD_LARGE(R.layout.item_ad_layout_large),
    LOAD_MORE(R.layout.item_load_more);

    companion object {
        /** The kind of a card_type, or null for a type this SDK does not show. */
        @JvmStatic
        fun of(cardType: String?): MediaType? =
            values().firstOrNull { it.name.equals(cardType, ignoreCase = true) }
    }
}
