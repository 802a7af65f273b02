/*
 * Turns ListLiveData's fetch and its response bodies into plain calls: the suspend wrapper
 * forwards to loadMovies, the factories only build a body with a null completion, and the invoke
 * operators run a built body.
 */
package app.remote2

import app.errors2.ErrorViewModel
import retrofit2.Response

/* The call forms (see CallForms.kt) of ListLiveData: its stages' fetches and their response lambdas. */

suspend fun LoadMoviesContinuation(genres: ArrayList<String>, type: String?, page: Int, liveData: ListLiveData, callback: ErrorViewModel) =
    loadMovies(genres, type, page, liveData, callback)
fun ResponseCompletionJob(liveData: ListLiveData, response: Response<*>) = responseCompletionJob(liveData, response)
fun LoadMoviesResponseHandler(liveData: RemoteSource, response: Response<*>) = LoadMoviesResponseHandler(liveData, response, null)
/**
 * Runs the built body on the caller's thread by calling invokeSuspend with Unit, and hands back
 * whatever that returns.
 */
operator fun LoadMoviesResponseHandler.invoke(): Any? = invokeSuspend(Unit)
operator fun HandleFailureContinuation.invoke(): Any? = invokeSuspend(Unit)
