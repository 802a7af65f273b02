/*
 * Lets MoviesLiveData's fetches be called as ordinary suspend functions, and lets its response and
 * error bodies be built and run without a coroutine builder. Three suspend wrappers forward their
 * arguments unchanged. ItemPageFetch instead builds an object through named arguments and awaits
 * its run(). Factories pass a null completion, and the invoke and run extensions execute a body by
 * calling invokeSuspend with Unit and returning the result.
 */
package app.remote2

import app.errors2.ErrorViewModel
import kotlinx.coroutines.CompletableJob
import retrofit2.Response

/* The call forms (see CallForms.kt) of MoviesLiveData: its types' fetches and their response lambdas. */

suspend fun ListFetchJob(genre: String, page: Int, liveData: MoviesLiveData, callback: ErrorViewModel) =
    listFetchJob(genre, page, liveData, callback)
suspend fun PagedFetchJob(genre: String, page: Int, liveData: MoviesLiveData, job: CompletableJob, callback: ErrorViewModel) =
    pagedFetchJob(genre, page, liveData, job, callback)
suspend fun SeriesDetailFetch(id: String, page: Int, liveData: MoviesLiveData, callback: ErrorViewModel) =
    seriesDetailFetch(id, page, liveData, callback)
suspend fun ItemPageFetch(id: String, page: Int, liveData: MoviesLiveData, callback: ErrorViewModel) =
    ItemPageFetch(itemId = id, page = page, listener = liveData, callback = callback).run()
fun ForwardResponseUnit(liveData: MoviesLiveData, response: Response<*>) = ForwardResponseUnit(liveData, response, null)
operator fun ForwardResponseUnit.invoke(): Any? = invokeSuspend(Unit)
fun ForwardResponseWithSink(liveData: MoviesLiveData, response: Response<*>, job: CompletableJob) =
    ForwardResponseWithSink(liveData, response, job, null)
operator fun ForwardResponseWithSink.invoke(): Any? = invokeSuspend(Unit)
fun PagedFetchResponseHandler(liveData: MoviesLiveData, response: Response<*>, job: CompletableJob) {
    PagedFetchResponseHandler(liveData, response, job, null).invokeSuspend(Unit)
}
/**
 * In this extension form the receiving response becomes the handler's response argument. The body
 * runs immediately and its result is dropped.
 */
fun Response<*>.respondDetail(liveData: MoviesLiveData) {
    ResponseDispatch(liveData, this, null).invokeSuspend(Unit)
}
/**
 * Unlike its neighbours, this handler is built from an ApiRepository rather than a MoviesLiveData.
 */
fun ItemPageResponseHandler(liveData: ApiRepository, response: Response<*>) = ItemPageResponseHandler(liveData, response, null)
fun ItemPageResponseHandler.run(): Any? = invokeSuspend(Unit)
fun ApiErrorTranslator.run(): Any? = invokeSuspend(Unit)
operator fun FetchPageErrorHandler.invoke(): Any? = invokeSuspend(Unit)
operator fun FetchPagedErrorHandler.invoke(): Any? = invokeSuspend(Unit)
