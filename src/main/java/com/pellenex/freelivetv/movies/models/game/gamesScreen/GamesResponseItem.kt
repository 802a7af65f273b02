/*
 * Bundles one games-screen response's four JSON lists, each empty when its key is missing.
 */
package com.pellenex.freelivetv.movies.models.game.gamesScreen

import com.google.gson.annotations.SerializedName

data class GamesResponseItem(
    @SerializedName("game")
    var particularGameStream: List<ParticularGameStream> = emptyList(),
    @SerializedName("game_banners")
    var gameBanners: List<GameBanner> = emptyList(),
    @SerializedName("games")
    var gamePage: List<GamePage> = emptyList(),
    @SerializedName("latest_streams")
    var latestStreams: List<LatestStream> = emptyList(),
    var currentBannerPosition: Int = 0,
    var nativeAdString: String = ""
)
