/*
 * Holds the data for one home screen response: Gson fills each annotated field from the JSON key
 * named in its SerializedName, while the unannotated fields hold view state such as the current
 * banner position, flags for the rating bar and Insta tab, and special event content. Every field
 * is a var, so callers can change an item after it has been parsed.
 */
package com.pellenex.freelivetv.movies.models.homie

import com.google.gson.annotations.SerializedName
import com.applovin.mediation.MaxAd
import com.pellenex.freelivetv.movies.models.Posts
import com.pellenex.freelivetv.movies.models.Publisher
import com.pellenex.freelivetv.movies.models.game.gamesScreen.ParticularGameStream
import com.pellenex.freelivetv.movies.models.livechannelmodel.LiveChannel
import com.pellenex.freelivetv.movies.models.music.MusicCategory
import com.pellenex.freelivetv.movies.models.newmoviserresponse.MoviesModel
import com.pellenex.freelivetv.movies.models.newmoviserresponse.SeriesModel
import com.pellenex.freelivetv.movies.models.ottuserspecific.OttMovSeriesItem
import com.pellenex.freelivetv.movies.models.ottuserspecific.UserPlatform
import com.pellenex.freelivetv.movies.models.specialevent.SpecialEventItem
import kotlin.jvm.Transient

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor; Gson uses it,
 * and any key missing from the JSON keeps its empty list or blank default. The field marked
 * Transient, nativeAd, is skipped by Gson when it reads or writes JSON.
 */
data class HomieItem(

    @SerializedName("game")
    var game: List<ParticularGameStream> = emptyList(),

    @SerializedName("home_banners")
    var homeBanners: List<HomeBanner> = emptyList(),

    @SerializedName("live_channels")
    var liveChannels: List<LiveChannel> = emptyList(),

    @SerializedName("movies")
    var movies: List<MoviesModel> = emptyList(),

    @SerializedName("music_categories")
    var musicCategories: List<MusicCategory> = emptyList(),

    @SerializedName("music_playlists")
    var musicPlaylists: MusicCategory = MusicCategory(),

    @SerializedName("ott")
    var ott : List<OttMovSeriesItem> = emptyList(),

    @SerializedName("ott_platforms")
    var ottPlatforms: List<UserPlatform> = emptyList(),

    @SerializedName("publishers")
    var publishers: List<Publisher> = emptyList(),

    @SerializedName("series")
    var series: List<SeriesModel> = emptyList(),

    @field:Transient
    var nativeAd: MaxAd? = null,
    var latestNews: Posts? = null,
    var currentBannerPosition: Int = 0,
    var ratingBar: Boolean = false,
    var instaTab: Boolean = false,
    var cricketCard: String = "",
    var nativeAdString: String = "",
    var specialEvent: List<SpecialEventItem> = emptyList()
    ,var specialEventTitle: String = ""
)
