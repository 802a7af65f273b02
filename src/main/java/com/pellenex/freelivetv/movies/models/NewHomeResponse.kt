/*
 * Gson reads the home screen payload into one object, with one property per section: movies,
 * series, publishers, live channels, banners, music, OTT items, games and OTT platforms.
 */
package com.pellenex.freelivetv.movies.models

import com.google.gson.annotations.SerializedName

import com.pellenex.freelivetv.movies.models.game.gamesScreen.ParticularGameStream
import com.pellenex.freelivetv.movies.models.livechannelmodel.LiveChannel
import com.pellenex.freelivetv.movies.models.music.MusicCategory
import com.pellenex.freelivetv.movies.models.newmoviserresponse.MoviesModel
import com.pellenex.freelivetv.movies.models.newmoviserresponse.SeriesModel
import com.pellenex.freelivetv.movies.models.ottuserspecific.OttMovSeriesItem
import com.pellenex.freelivetv.movies.models.ottuserspecific.UserPlatform

/**
 * No parameter has a default, so Gson cannot use a no-arg constructor, and a key missing from the
 * JSON leaves its non-null property null at runtime.
 */
data class NewHomeResponse(
    @SerializedName("movies")
    var movies: List<MoviesModel>,

    @SerializedName("series")
    var series: List<SeriesModel>,

    @SerializedName("publishers")
    var publishers: List<Publisher>,

    @SerializedName("live_channels")
    var liveChannels: List<LiveChannel>,

    @SerializedName("home_banners")
    var homeBanners: List<MoviesModel>,

    @SerializedName("music_categories")
    var musicCategories: List<MusicCategory>,

    @SerializedName("music_playlists")
    var musicPlaylist: MusicCategory,

    @SerializedName("ott")
    var ott: List<OttMovSeriesItem>,

    @SerializedName("game")
    var game: List<ParticularGameStream>,

    @SerializedName("ott_platforms")
    var ottPlatforms: List<UserPlatform>
)
