package com.pellenex.freelivetv.movies.models

import com.google.gson.annotations.SerializedName as b_2

import com.pellenex.freelivetv.movies.models.game.gamesScreen.ParticularGameStream
import com.pellenex.freelivetv.movies.models.livechannelmodel.LiveChannel
import com.pellenex.freelivetv.movies.models.music.MusicCategory
import com.pellenex.freelivetv.movies.models.newmoviserresponse.MoviesModel
import com.pellenex.freelivetv.movies.models.newmoviserresponse.SeriesModel
import com.pellenex.freelivetv.movies.models.ottuserspecific.OttMovSeriesItem
import com.pellenex.freelivetv.movies.models.ottuserspecific.UserPlatform

/**
 * No property has a default, so every one must be passed to the constructor. All are var, so any
 * can be replaced after construction. musicPlaylist holds one MusicCategory, while every other
 * field is a list.
 */
data class NewHomeResponse(
    @b_2("movies")
    var movies: List<MoviesModel>,

    @b_2("series")
    var series: List<SeriesModel>,

    @b_2("publishers")
    var publishers: List<Publisher>,

    @b_2("live_channels")
    var liveChannels: List<LiveChannel>,

    @b_2("home_banners")
    var homeBanners: List<MoviesModel>,

    @b_2("music_categories")
    var musicCategories: List<MusicCategory>,

    @b_2("music_playlists")
    var musicPlaylist: MusicCategory,

    @b_2("ott")
    var ott: List<OttMovSeriesItem>,

    @b_2("game")
    var game: List<ParticularGameStream>,

    @b_2("ott_platforms")
    var ottPlatforms: List<UserPlatform>
)
