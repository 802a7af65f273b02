/*
 * Each extension has the same name and parameters as the MoviesApiService member it calls, and
 * passes every argument on in order. Inside each body the call resolves to the interface member,
 * because Kotlin prefers a member over an extension with the same signature. So these forward the
 * call rather than recurse.
 */
package app.remote2

import app.auth.MoviesApiService

/*
 * MoviesApiService calls in the forms the fetches write them: with named arguments (which a Java
 * interface method does not take).
 */

suspend fun MoviesApiService.getPopularMovieList(token: String, country: String, appVersion: String, userId: String,
                                                 secret: String, deviceType: String) =
    getPopularMovieList(token, country, appVersion, userId, secret, deviceType)

/**
 * Here query sits between token and country.
 */
suspend fun MoviesApiService.getOttMovieDetails(token: String, query: String, country: String, appVersion: String,
                                                userId: String, secret: String, deviceType: String) =
    getOttMovieDetails(token, query, country, appVersion, userId, secret, deviceType)

/**
 * Unlike the others, this call takes no country argument.
 */
suspend fun MoviesApiService.getPushSeriesDetails(token: String, query: String, appVersion: String, userId: String,
                                                  secret: String, deviceType: String) =
    getPushSeriesDetails(token, query, appVersion, userId, secret, deviceType)

/**
 * hasSubscriptions and page pass through unchanged as the fourth and fifth arguments.
 */
suspend fun MoviesApiService.getMoviesByGenre(token: String, category: String, country: String, hasSubscriptions: Boolean,
                                              page: Int, appVersion: String, userId: String, secret: String, deviceType: String) =
    getMoviesByGenre(token, category, country, hasSubscriptions, page, appVersion, userId, secret, deviceType)

/**
 * Like getMoviesByGenre, but with no hasSubscriptions flag, so page moves up to fourth place.
 */
suspend fun MoviesApiService.getSeriesByGenre(token: String, category: String, country: String, page: Int,
                                              appVersion: String, userId: String, secret: String, deviceType: String) =
    getSeriesByGenre(token, category, country, page, appVersion, userId, secret, deviceType)
