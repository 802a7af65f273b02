/*
 * Adapts NetworkStatusLiveData's post and fetch operations, and the error handling of the view
 * models they report to, into forms that plain code or a coroutine builder can call. The request
 * forms from SeriesFavouriteSaver through UserDetailsSync all return a suspend CoroutineScope
 * lambda whose type matches the block parameter of launch, so nothing is built or sent until that
 * lambda is invoked. Response and error forms come in three shapes: factories that only build a
 * body, lambdas that build and run it later, and Unit functions that build and run it at once. The
 * run and invoke extensions at the end execute a body built earlier by a factory.
 */
package app.remote2

import app.callbacks.CategoryViewModel
import app.errors2.ErrorViewModel
import app.games.GameDetailsViewModel
import app.games.SpecificGameViewModel
import app.podcast.NetworkStatusLiveData
import app.recommendation.RecommendationViewModel
import app.tracks.player.TracksViewModel
import com.pellenex.freelivetv.movies.models.EmbedVideoPostResponse
import com.pellenex.freelivetv.movies.models.MovieFavourite
import com.pellenex.freelivetv.movies.models.PostFavourite
import com.pellenex.freelivetv.movies.models.PublisherFavourite
import com.pellenex.freelivetv.movies.models.SeriesFavourite
import com.pellenex.freelivetv.movies.models.UserDetails
import com.pellenex.freelivetv.movies.models.postrecommendation.SelectedMoviesPostResponse
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import livechannel.ChannelViewModel
import retrofit2.Response

/* The call forms (see CallForms.kt) of NetworkStatusLiveData's posts and fetches and of their view models. */

fun SeriesFavouriteSaver(favourite: SeriesFavourite, liveData: NetworkStatusLiveData, job: CompletableJob, callback: ErrorViewModel,
                         completion: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { SeriesFavouriteSaver(favourite = favourite, repository = liveData, flow = job, callback = callback).save() }
/**
 * Each call of the returned lambda constructs a fresh saver and awaits its save(), so the same
 * lambda can be invoked more than once. liveData is handed over as repository and job as flow.
 */
fun PublisherFavouriteSaver(favourite: PublisherFavourite, liveData: NetworkStatusLiveData, job: CompletableJob, callback: ErrorViewModel,
                            completion: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { PublisherFavouriteSaver(favourite = favourite, repository = liveData, flow = job, callback = callback).save() }
/**
 * Delegates to postFavouriteRequest in the same argument order. Only the favourite type differs
 * from the saver forms around it.
 */
fun PostFavouriteContinuation(favourite: PostFavourite, liveData: NetworkStatusLiveData, job: CompletableJob, callback: ErrorViewModel,
                              completion: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { postFavouriteRequest(favourite, liveData, job, callback) }
/**
 * The job is handed on under the name scope and liveData as apiService, then run() is awaited
 * inside the lambda.
 */
fun FavouriteSync(favourite: MovieFavourite, liveData: NetworkStatusLiveData, job: CompletableJob, callback: ErrorViewModel,
                  completion: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { FavouriteSync(favourite = favourite, apiService = liveData, scope = job, callback = callback).run() }
/**
 * Each request form pairs a request with a specific callback type, and this one reports to a
 * RecommendationViewModel.
 */
fun SelectedMoviesPostCoroutine(request: SelectedMoviesPostResponse, liveData: NetworkStatusLiveData, job: CompletableJob,
                                callback: RecommendationViewModel, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { SelectedMoviesPostCoroutine(request, liveData, job, callback) }
fun PostEmbedCoroutine(request: EmbedVideoPostResponse, liveData: NetworkStatusLiveData, job: CompletableJob, callback: ErrorViewModel,
                       completion: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { PostEmbedCoroutine(request, liveData, job, callback) }
fun LoadWatchedContinuation(gameId: String, liveData: NetworkStatusLiveData, job: CompletableJob, callback: SpecificGameViewModel,
                            completion: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { loadWatched(gameId, liveData, job, callback) }
/**
 * Builds FetchItemCoroutine with playlistId as query and liveData as paging, then calls the object
 * itself through its invoke operator.
 */
fun FetchItemCoroutine(playlistId: String, liveData: NetworkStatusLiveData, job: CompletableJob, callback: TracksViewModel,
                       completion: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { FetchItemCoroutine(query = playlistId, paging = liveData, scope = job, callback = callback)() }
/**
 * categoryId is passed on as userId and liveData as view, and fetch() is awaited inside the
 * lambda.
 */
fun WatchedItemsByUserFetcher(categoryId: String, liveData: NetworkStatusLiveData, job: CompletableJob, callback: CategoryViewModel,
                              completion: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { WatchedItemsByUserFetcher(userId = categoryId, view = liveData, scope = job, callback = callback).fetch() }
fun FetchWatchedMoviesJob(keyId: String, liveData: NetworkStatusLiveData, job: CompletableJob, callback: ChannelViewModel,
                          completion: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { fetchWatchedMoviesJob(keyId, liveData, job, callback) }
/**
 * streamId becomes the query of a new CategoryItemsLoader whose load() is awaited.
 */
fun CategoryItemsLoader(streamId: String, liveData: NetworkStatusLiveData, job: CompletableJob, callback: GameDetailsViewModel,
                        completion: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { CategoryItemsLoader(query = streamId, repository = liveData, flow = job, callback = callback).load() }
fun UserDetailsSync(userDetails: UserDetails, liveData: NetworkStatusLiveData, job: CompletableJob, callback: ErrorViewModel,
                    completion: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { UserDetailsSync(userDetails = userDetails, apiService = liveData, scope = job, callback = callback).run() }

/**
 * This and the other bare factories below only build the body with a null completion. The matching
 * run() or invoke() near the end of the file executes it.
 */
fun ResultNotifier(liveData: NetworkStatusLiveData, response: Response<*>, job: CompletableJob) = ResultNotifier(liveData, response, job, null)
fun ResultPublisher(liveData: NetworkStatusLiveData, response: Response<*>, job: CompletableJob) = ResultPublisher(liveData, response, job, null)
fun SaveResponseContinuation(networkStatusLiveData: NetworkStatusLiveData, response: Response<*>, job: CompletableJob) =
    SaveResponseContinuation(networkStatusLiveData, response, job, null)
/**
 * The lambda forms build a new body on each invocation, so both construction and execution wait
 * until the lambda is called.
 */
fun PublishResponseContinuation(repository: NetworkStatusLiveData, response: Response<*>, job: CompletableJob): suspend CoroutineScope.() -> Any? =
    { PublishResponseContinuation(repository, response, job, null).invokeSuspend(Unit) }
fun SeriesFavouriteResponseContinuation(repository: NetworkStatusLiveData, response: Response<*>, job: CompletableJob): suspend CoroutineScope.() -> Any? =
    { SeriesFavouriteResponseHandler(repository, response, job, null).invokeSuspend(Unit) }
/**
 * Unit-returning forms like this build the body and run it at once on the calling thread. They
 * drop whatever invokeSuspend returns, including a suspension marker.
 */
fun ResponseDeliveryAction(liveData: NetworkStatusLiveData, response: Response<*>, job: CompletableJob) {
    ResponseDeliveryAction(liveData, response, job, null).invokeSuspend(Unit)
}
fun responseDeliveryJob(liveData: NetworkStatusLiveData, response: Response<*>, job: CompletableJob) {
    ResponseDeliveryJob(liveData, response, job, null).invokeSuspend(Unit)
}
fun ForwardResponseContinuation(liveData: NetworkStatusLiveData, response: Response<*>, job: CompletableJob) =
    ForwardResponseContinuation(liveData, response, job, null)
fun LogResponseThenForward(liveData: NetworkStatusLiveData, response: Response<*>, job: CompletableJob) =
    LogResponseThenForward(liveData, response, job, null)
fun LiveDataResponseLogger(liveData: NetworkStatusLiveData, response: Response<*>, job: CompletableJob): suspend CoroutineScope.() -> Any? =
    { LiveDataResponseLogger(liveData, response, job, null).invokeSuspend(Unit) }
fun SelectedMoviesPostResponseHandler(liveData: NetworkStatusLiveData, response: Response<*>, job: CompletableJob) {
    SelectedMoviesPostResponseHandler(liveData, response, job, null).invokeSuspend(Unit)
}
/**
 * The name and the built type differ: each invocation of this lambda runs a
 * CategoryItemsResponseHandler.
 */
fun CategoryItemsResponseContinuation(liveData: NetworkStatusLiveData, response: Response<*>, job: CompletableJob): suspend CoroutineScope.() -> Any? =
    { CategoryItemsResponseHandler(liveData, response, job, null).invokeSuspend(Unit) }
/**
 * The error forms take the exception and a view model. These two only build the body, which the
 * invoke operators at the end of the file run.
 */
fun HandleListenerErrorContinuation(error: Exception, callback: SpecificGameViewModel) = HandleListenerErrorContinuation(error, callback, null)
fun ReportErrorToFailureCallback(error: Exception, callback: TracksViewModel) = ReportErrorToFailureCallback(error, callback, null)
fun remoteCallErrorSink(error: Exception, callback: ChannelViewModel) {
    RemoteCallErrorSink(error, callback, null).invokeSuspend(Unit)
}
/**
 * Builds and runs a CallErrorTracker, not a type named after the function, for the
 * RecommendationViewModel.
 */
fun SelectedMoviesPostErrorHandler(error: Exception, callback: RecommendationViewModel) {
    CallErrorTracker(error, callback, null).invokeSuspend(Unit)
}
fun CategoryErrorHandler(error: Exception, callback: CategoryViewModel): suspend CoroutineScope.() -> Any? =
    { WatchedItemsByUserErrorHandler(error, callback, null).invokeSuspend(Unit) }
/**
 * CategoryItemsErrorHandler consumes the exception. It logs it, then maps 401 to SESSION_EXPIRED,
 * any other HTTP code to a generic error, a socket timeout to TIMEOUT, any other IOException to
 * NETWORK, and anything else to UNKNOWN.
 */
fun CategoryItemsErrorContinuation(error: Exception, callback: GameDetailsViewModel): suspend CoroutineScope.() -> Any? =
    { CategoryItemsErrorHandler(error, callback, null).invokeSuspend(Unit) }
/**
 * Each extension below runs a body built earlier by a factory, calling invokeSuspend with Unit and
 * returning its result.
 */
fun ResultNotifier.run(): Any? = invokeSuspend(Unit)
fun ResultPublisher.run(): Any? = invokeSuspend(Unit)
operator fun SaveResponseContinuation.invoke(): Any? = invokeSuspend(Unit)
operator fun ForwardResponseContinuation.invoke(): Any? = invokeSuspend(Unit)
operator fun LogResponseThenForward.invoke(): Any? = invokeSuspend(Unit)
fun ApiErrorLogger.run(): Any? = invokeSuspend(Unit)
fun ApiErrorPresenter.run(): Any? = invokeSuspend(Unit)
operator fun HandleCallErrorContinuation.invoke(): Any? = invokeSuspend(Unit)
operator fun HandleListenerErrorContinuation.invoke(): Any? = invokeSuspend(Unit)
operator fun ReportErrorToFailureCallback.invoke(): Any? = invokeSuspend(Unit)
