package app.remote2

import app.auth.MoviesApiService
import app.utils.ImageViewUtils2

/*
 * The MoviesApiService calls the fetches make through ImageViewUtils2; package_id and os_platform
 * are the values every other call sends.
 */

/** OTT movies of one platform (ListLiveData 0, first genre "platformX"). */
suspend fun ImageViewUtils2.fetchPlatformMovies(apiService: MoviesApiService, languages: String, platform: String?, country: String,
                                                page: Int, appVersion: String, userId: String) =
    apiService.getOttMoviesByPlatform(languages, platform, country, page, appVersion, userId, "movies.old.watched.free", "android")

/** OTT movies of the given genres (ListLiveData 0, "popularmovies" with no platform). */
suspend fun ImageViewUtils2.fetchPopularMovies(apiService: MoviesApiService, languages: String, genres: String, country: String,
                                               page: Int, appVersion: String, userId: String) =
    apiService.getOttMoviesByGenre(languages, genres, country, page, appVersion, userId, "movies.old.watched.free", "android")

/** OTT series of a genre (MoviesLiveData 5). */
suspend fun ImageViewUtils2.fetchItemPage(localApiService: MoviesApiService, apiKey: String, genres: String, country: String,
                                          page: Int, appVersion: String, userId: String) =
    localApiService.getOttSeriesByGenre(apiKey, genres, country, page, appVersion, userId, "movies.old.watched.free", "android")

/** OTT movies of a genre (MoviesLiveData 4). */
suspend fun ImageViewUtils2.getSeriesDetails(apiService: MoviesApiService, languages: String, genres: String, country: String,
                                             page: Int, appVersion: String, userId: String) =
    apiService.getOttMoviesByGenre(languages, genres, country, page, appVersion, userId, "movies.old.watched.free", "android")
