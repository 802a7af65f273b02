/*
 * Lets PageLiveData's fetches run as plain suspend calls and its response handling run without a
 * coroutine builder. Five of the six suspend wrappers forward unchanged to lower-case functions,
 * while MovieRequestSync builds an object and awaits run(). Response forms are built from either a
 * PageLiveData or an AuthRepository. They come as immediate runs (the Unit functions), deferred
 * lambdas, or a factory followed by run(), as with ResultRouter.
 */
package app.remote2

import app.errors2.ErrorViewModel
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import retrofit2.Response

/* The call forms (see CallForms.kt) of PageLiveData: its stages' fetches and their response lambdas. */

suspend fun FetchUserMoviesJob(uid: String, instance: PageLiveData, job: CompletableJob, callback: ErrorViewModel) =
    fetchUserMoviesJob(uid, instance, job, callback)
/**
 * This is the only fetch here with no job argument, and the error view model is passed on as
 * errorHandler.
 */
suspend fun ActiveFetchJob(query: String, repository: PageLiveData, errorHandler: ErrorViewModel) =
    activeFetchJob(query, repository, errorHandler)
/**
 * liveData is passed as apiService and job as scope to a fresh MovieRequestSync.
 */
suspend fun MovieRequestSync(movieId: String, liveData: PageLiveData, job: CompletableJob, callback: ErrorViewModel) =
    MovieRequestSync(movieId = movieId, apiService = liveData, scope = job, callback = callback).run()
suspend fun FetchNewsByCategory(category: String, cache: PageLiveData, job: CompletableJob, callback: ErrorViewModel) =
    fetchNewsByCategory(category, cache, job, callback)
suspend fun CategoryMoviesFetch(category: String, liveData: PageLiveData, job: CompletableJob, callback: ErrorViewModel) =
    categoryMoviesFetch(category, liveData, job, callback)
suspend fun ItemFetchJob(query: String, liveData: PageLiveData, job: CompletableJob, callback: ErrorViewModel) =
    itemFetchJob(query, liveData, job, callback)
fun responseDeliveryStep(liveData: PageLiveData, response: Response<*>, job: CompletableJob) {
    ResponseDeliveryStep(liveData, response, job, null).invokeSuspend(Unit)
}
/**
 * This form, PlatformHomeResponseHandler and CacheSuccessHandler build their body from an
 * AuthRepository rather than a PageLiveData, and run it at once.
 */
fun WatchedSeriesResponseHandler(liveData: AuthRepository, response: Response<*>, job: CompletableJob) {
    WatchedSeriesResponseHandler(liveData, response, job, null).invokeSuspend(Unit)
}
fun PagedListResponseContinuation(liveData: PageLiveData, response: Response<*>, job: CompletableJob): suspend CoroutineScope.() -> Any? =
    { PagedListResponseHandler(liveData, response, job, null).invokeSuspend(Unit) }
/**
 * One of the two response forms without a job. It builds and runs LiveDataRefresh immediately.
 */
fun LiveDataRefresh(liveData: PageLiveData, response: Response<*>) {
    LiveDataRefresh(liveData, response, null).invokeSuspend(Unit)
}
fun PlatformHomeResponseHandler(liveData: AuthRepository, response: Response<*>, job: CompletableJob) {
    PlatformHomeResponseHandler(liveData, response, job, null).invokeSuspend(Unit)
}
/**
 * ResultRouter only builds the body, so call run() on the result to execute it.
 */
fun ResultRouter(liveData: AuthRepository, response: Response<*>, job: CompletableJob) = ResultRouter(liveData, response, job, null)
fun ResultRouter.run(): Any? = invokeSuspend(Unit)
/**
 * Deferred: each call of the returned lambda builds a new body from liveData and response alone.
 */
fun LiveDataResponseContinuation(liveData: PageLiveData, response: Response<*>): suspend CoroutineScope.() -> Any? =
    { LiveDataResponseContinuation(liveData, response, null).invokeSuspend(Unit) }
fun MovieDetailsResponseContinuation(liveData: PageLiveData, response: Response<*>, job: CompletableJob): suspend CoroutineScope.() -> Any? =
    { MovieDetailsResponseHandler(liveData, response, job, null).invokeSuspend(Unit) }
/**
 * The lambda runs a WatchedListResponseHandler, whatever the function's name suggests.
 */
fun PageResponseHandler(liveData: PageLiveData, response: Response<*>, job: CompletableJob): suspend CoroutineScope.() -> Any? =
    { WatchedListResponseHandler(liveData, response, job, null).invokeSuspend(Unit) }
fun CacheSuccessHandler(liveData: AuthRepository, response: Response<*>, job: CompletableJob) {
    CacheSuccessHandler(liveData, response, job, null).invokeSuspend(Unit)
}
fun CategoryMoviesResponseHandler(liveData: PageLiveData, response: Response<*>, job: CompletableJob) {
    CategoryMoviesResponseHandler(liveData, response, job, null).invokeSuspend(Unit)
}
fun ItemFetchResponseHandler(liveData: PageLiveData, response: Response<*>, job: CompletableJob) {
    ItemFetchResponseHandler(liveData, response, job, null).invokeSuspend(Unit)
}
fun ApiErrorMapper.run(): Any? = invokeSuspend(Unit)
