/*
 * Makes NewsLiveData's paged fetches callable as suspend functions and its response bodies
 * runnable without a builder. Three wrappers forward to lower-case functions, while
 * WatchedMoviesFetcher2 builds an object by name and awaits fetch(). Response forms either build
 * and run at once, return a lambda, or only build the body for an invoke operator to run.
 */
package app.remote2

import app.errors2.ErrorViewModel
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import retrofit2.Response

/* The call forms (see CallForms.kt) of NewsLiveData: its modes' fetches and their response lambdas. */

suspend fun LoadSeriesContinuation(page: Int, liveData: NewsLiveData, job: CompletableJob, callback: ErrorViewModel) =
    loadSeries(page, liveData, job, callback)
suspend fun FetchCountryMoviesJob(page: Int, liveData: NewsLiveData, job: CompletableJob, callback: ErrorViewModel) =
    fetchCountryMoviesJob(page, liveData, job, callback)
suspend fun WatchedMoviesFetcher2(page: Int, liveData: NewsLiveData, job: CompletableJob, callback: ErrorViewModel) =
    WatchedMoviesFetcher2(page = page, repository = liveData, scope = job, callback = callback).fetch()
suspend fun SeriesRequestContinuation(seriesId: Int, liveData: NewsLiveData, job: CompletableJob, callback: ErrorViewModel) =
    seriesRequest(seriesId, liveData, job, callback)
fun PushPublisherResponseHandler(liveData: SeriesItem, response: Response<*>, job: CompletableJob) {
    PushPublisherResponseHandler(liveData, response, job, null).invokeSuspend(Unit)
}
/**
 * The Job parameter is cast to CompletableJob before construction, so a plain Job fails here with
 * ClassCastException.
 */
fun Response<*>.seriesRequestResponseHandler(liveData: SeriesItem, job: Job) {
    SeriesRequestResponseHandler(liveData, this, job as CompletableJob, null).invokeSuspend(Unit)
}
/**
 * Accepts any SeriesItem but casts it to NewsLiveData when the body is built, so any other
 * SeriesItem throws ClassCastException at once.
 */
fun StoreResponseContinuation(liveData: SeriesItem, response: Response<*>, job: CompletableJob) =
    StoreResponseContinuation(liveData as NewsLiveData, response, job, null)
operator fun StoreResponseContinuation.invoke(): Any? = invokeSuspend(Unit)
fun responseDeliveryWorker(liveData: NewsLiveData, response: Response<*>, job: CompletableJob) {
    ResponseDeliveryWorker(liveData, response, job, null).invokeSuspend(Unit)
}
/**
 * Each invocation of the lambda builds a PopularSeriesResponseHandler, whatever the function's
 * name suggests.
 */
fun SeriesResponseHandler(liveData: SeriesItem, response: Response<*>, job: CompletableJob): suspend CoroutineScope.() -> Any? =
    { PopularSeriesResponseHandler(liveData, response, job, null).invokeSuspend(Unit) }
fun ForwardResponseWithStore(liveData: NewsLiveData, response: Response<*>, job: CompletableJob) =
    ForwardResponseWithStore(liveData, response, job, null)
operator fun ForwardResponseWithStore.invoke(): Any? = invokeSuspend(Unit)
operator fun HandleExceptionContinuation.invoke(): Any? = invokeSuspend(Unit)
operator fun FetchCategoryErrorHandler.invoke(): Any? = invokeSuspend(Unit)
