package app.api

import app.auth.MoviesApiService

/*
 * The OTT series lists of ListLiveData 1 (SeriesByGenre), in the short form its fetch calls:
 * package_id and os_platform are the values every other call sends.
 */

/** OTT series of one platform. */
suspend fun MoviesApiService.getPopularPlatformType(languages: String, platform: String?, country: String, page: Int,
                                                    appVersion: String, userId: String) =
    getOttSeriesByPlatform(languages, platform, null, country, page, appVersion, userId, "movies.old.watched.free", "android")

/** OTT series of the given genres. */
suspend fun MoviesApiService.getPopularSeries(languages: String, genres: String, country: String, page: Int,
                                              appVersion: String, userId: String) =
    getOttSeriesByGenre(languages, genres, country, page, appVersion, userId, "movies.old.watched.free", "android")
