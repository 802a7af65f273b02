package com.calvetec.newsfeedsdk.model.feeds

import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.feed.callbacks.AppState
import app.model.Thumbnail
import com.bumptech.glide.Glide
import com.google.gson.annotations.SerializedName

/**
 * One item of a feed card, as the news-feed API sends it: a post (with its publisher, content and
 * reactions), or one entry of a special card (a coin, a language, an interest, a tab, a covid
 * table, a poll option). Fields a kind does not use stay null.
 */
open class FeedItem(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("post_id")
    var postId: String? = null,
    @SerializedName("post_source")
    var postSource: String? = null,
    @SerializedName("feed_type")
    var feedType: String? = null,
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("category")
    var category: String? = null,
    @SerializedName("platform")
    var platform: String? = null,
    @SerializedName("publisher_id")
    var publisherId: String? = null,
    @SerializedName("publisher_name")
    var publisherName: String? = null,
    @SerializedName("publisher_profile_pic")
    var publisherProfilePic: String? = null,
    @SerializedName("publisher_contact_us")
    var publisherContactUs: String? = null,
    @SerializedName("published_on")
    var publishedOn: String? = null,
    @SerializedName("updated_at")
    var updated_at: String? = null,
    @SerializedName("content")
    var content: FeedContent? = null,
    @SerializedName("is_video")
    var isVideo: Boolean = false,
    @SerializedName("short_video")
    var shortVideo: Boolean = false,
    @SerializedName("is_native")
    var isNative: Boolean = false,
    @SerializedName("reacted")
    var reacted: String? = null,
    @SerializedName("reactions_count")
    var reactionsCount: ReactionsCount? = null,
    @SerializedName("app_comments")
    var appComments: Int? = 0,
    @SerializedName("is_following_publisher")
    var isFollowingPublisher: Boolean = false,
    @SerializedName("interests")
    var interests: List<String>? = null,
    @SerializedName("interest")
    var interest: String? = null,
    @SerializedName("language")
    var language: String? = null,
    @SerializedName("native_name")
    var nativeName: String? = null,
    @SerializedName("key_id")
    var key_id: String? = null,
    @SerializedName("value")
    var value: String? = null,
    @SerializedName("selected")
    var selected: Boolean = false,
    @SerializedName("link")
    var link: String? = null,
    /** The podcast section an item belongs to ("podcast-publisher", "podcast-category"). */
    @SerializedName("on_hit")
    var onHit: String? = null,
    @SerializedName("pwa_link")
    var pwaLink: String? = null,
    @SerializedName("image_link")
    var imageLink: String? = null,
    @SerializedName("thumbnails")
    var thumbnails: Thumbnail? = null,
    @SerializedName("source")
    var source: String? = null,
    @SerializedName("coin_id")
    var coinId: String? = null,
    @SerializedName("coin_name")
    var coinName: String? = null,
    @SerializedName("coin_symbol")
    var coinSymbol: String? = null,
    @SerializedName("coin_image")
    var coinImage: String? = null,
    @SerializedName("current_price")
    var current_price: Double? = null,
    @SerializedName("prices")
    var prices: List<Double>? = null,
    @SerializedName("timestamps")
    var timestamps: List<String>? = null,
    @SerializedName("alert_status")
    var alertStatus: String? = null,
    @SerializedName("watchlist_rank")
    var watchlistRank: String? = null,
    @SerializedName("covid_data")
    var covidData: List<CovidEntry> = ArrayList(),
    @SerializedName("covid_initial_state_index")
    var covidInitialStateIndex: Int = 0,
    @SerializedName("covid_country_index")
    var covidCountryIndex: Int = 0,
    @SerializedName("post")
    var post: FeedItem? = null,
) {
    /** The reaction the user gave this post, as ReactionType's name; "none" when none. */
    @set:JvmName("setIsReacted")
    var isReacted: String?
        get() = reacted
        set(value) { reacted = value }

    /** The same counts under the name the post page reads. */
    var reactionCount: ReactionsCount?
        get() = reactionsCount
        set(value) { reactionsCount = value }

    /** A post's comments, as its details carry them. */
    @SerializedName("comments")
    var comments: List<app.model.Comment>? = ArrayList()

    /** Where and when the post's details were fetched (set by the post page). */
    @Transient
    var presentUrl: String? = null

    @Transient
    var presentTimeStamp: Long = 0L

    /** The post's language as the post page extra carries it. */
    val languageString: String? get() = language

    /** A related article shown under a post. */
    class ArticleItem : FeedItem()

    data class ReactionsCount(
        @SerializedName("like_count")
        var likeCount: Int? = 0,
        @SerializedName("love_count")
        var loveCount: Int? = 0,
        @SerializedName("laugh_count")
        var laughCount: Int? = 0,
        @SerializedName("wow_count")
        var wowCount: Int? = 0,
        @SerializedName("sad_count")
        var sadCount: Int? = 0,
        @SerializedName("angry_count")
        var angryCount: Int? = 0,
    )

    /** One row of the covid tracker card: a state or a country. */
    data class CovidEntry(
        @SerializedName("country")
        var country: String? = null,
        @SerializedName("cases")
        var cases: Long = 0,
        @SerializedName("recovered")
        var recovered: Long = 0,
        @SerializedName("deaths")
        var deaths: Long = 0,
        @SerializedName("active")
        var active: Long = 0,
        @SerializedName("dose_total")
        var doseTotal: Long = 0,
        @SerializedName("one_dose_total")
        var oneDoseTotal: Long = 0,
        @SerializedName("fully_vaccinated")
        var fullyVaccinated: Long = 0,
    )

    companion object {
        /** Applies the feed's font; style 0 with bold true gives the bold face. */
        @JvmStatic
        fun setFontFamily(view: TextView?, style: Int, bold: Boolean) {
            if (view == null) return
            val face = AppState.font
            if (bold) view.setTypeface(face, Typeface.BOLD) else view.setTypeface(face, style)
        }

        @JvmStatic
        fun setImage(view: ImageView?, url: String?) {
            if (view == null || url.isNullOrEmpty()) return
            Glide.with(view.context.applicationContext).load(url).into(view)
        }

        /**
         * A profile picture; without one, the text view initialViewId beside it shows the name's
         * first letter instead.
         */
        @JvmStatic
        fun setImage(view: ImageView?, url: String?, name: String?, initialViewId: Int) {
            view ?: return
            val initial = (view.parent as? View)?.findViewById<View>(initialViewId) as? TextView
            if (url.isNullOrEmpty()) {
                if (initial != null && !name.isNullOrEmpty()) {
                    view.visibility = View.GONE
                    initial.visibility = View.VISIBLE
                    initial.text = name.substring(0, 1).uppercase()
                }
                return
            }
            initial?.visibility = View.GONE
            view.visibility = View.VISIBLE
            setImage(view, url)
        }

        @JvmStatic
        fun setVisibility(view: View?, visible: Boolean) {
            view?.visibility = if (visible) View.VISIBLE else View.GONE
        }

        /** The badge of a tab shows only while the tab is selected. */
        @JvmStatic
        fun tabVisibility(view: View?, selected: Boolean?) {
            view?.visibility = if (selected == true) View.VISIBLE else View.INVISIBLE
        }
    }
}
