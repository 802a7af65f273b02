/*
 * Every function here builds a handler from the error, the view model and a null third argument,
 * in one of three forms. Block-bodied forms run invokeSuspend(Unit) at once on the caller's thread
 * and return Unit. Expression-bodied forms only construct the handler and return it. Lambda forms
 * return a suspend block that builds and runs the handler only when it is invoked. Many functions
 * share their handler's name, and some wrap a handler with a different name, so a search by name
 * alone can miss the class that runs.
 */
package app.remote2

import app.errors2.ErrorViewModel
import kotlinx.coroutines.CoroutineScope

/*
 * The forms in which the request LiveData call their fetches, and the fetches call the lambdas
 * that deliver a response (value = response, then the request's job completes) or map a failure
 * to the view model (ErrorViewModel.postError / postGenericError). Each lambda class has one body;
 * these forms run it on the calling (main) thread or hand it to withContext as its block. Where a
 * fetch names a lambda that has no class of that name, it runs one of the same shape.
 * This file holds the failure forms the fetches share; the CallForms*.kt files beside it hold
 * the forms of each request LiveData.
 */

fun FetchWatchedMoviesErrorHandler(error: Exception, callback: ErrorViewModel) {
    // The three-argument call resolves to the three-parameter declaration of this name, not to
    // this two-parameter function, so it does not recurse. The value returned by invokeSuspend is
    // discarded.
    FetchWatchedMoviesErrorHandler(error, callback, null).invokeSuspend(Unit)
}
fun PushPublisherErrorHandler(error: Exception, callback: ErrorViewModel) {
    PushPublisherErrorHandler(error, callback, null).invokeSuspend(Unit)
}
fun FetchNewsErrorHandler(error: Exception, callback: ErrorViewModel) {
    FetchNewsErrorHandler(error, callback, null).invokeSuspend(Unit)
}
fun FetchNewsByCategoryErrorHandler(error: Exception, callback: ErrorViewModel) {
    FetchNewsByCategoryErrorHandler(error, callback, null).invokeSuspend(Unit)
}
/**
 * From here to 594, nothing runs: the new handler object is returned, and the caller must run it
 * itself.
 */
fun ApiErrorHandler2(error: Exception, callback: ErrorViewModel) = ApiErrorHandler2(error, callback, null)
fun ApiErrorLogger(error: Exception, callback: ErrorViewModel) = ApiErrorLogger(error, callback, null)
fun ApiErrorMapper(error: Exception, callback: ErrorViewModel) = ApiErrorMapper(error, callback, null)
fun ApiErrorPresenter(error: Exception, callback: ErrorViewModel) = ApiErrorPresenter(error, callback, null)
fun ApiErrorTranslator(error: Exception, callback: ErrorViewModel) = ApiErrorTranslator(error, callback, null)
fun HandleThrowableContinuation(error: Exception, callback: ErrorViewModel) = HandleThrowableContinuation(error, callback, null)
fun HandleExceptionContinuation(error: Exception, callback: ErrorViewModel) = HandleExceptionContinuation(error, callback, null)
fun HandleFailureContinuation(error: Exception, callback: ErrorViewModel) = HandleFailureContinuation(error, callback, null)
fun HandleCallErrorContinuation(error: Exception, callback: ErrorViewModel) = HandleCallErrorContinuation(error, callback, null)
fun FetchMusicErrorHandler(error: Exception, callback: ErrorViewModel) = FetchMusicErrorHandler(error, callback, null)
fun FetchPageErrorHandler(error: Exception, callback: ErrorViewModel) = FetchPageErrorHandler(error, callback, null)
fun FetchCategoryErrorHandler(error: Exception, callback: ErrorViewModel) = FetchCategoryErrorHandler(error, callback, null)
fun FetchOnActiveErrorHandler(error: Exception, callback: ErrorViewModel) = FetchOnActiveErrorHandler(error, callback, null)
/**
 * This is the last construct-only form; from 595 on, each function runs the handler body
 * immediately.
 */
fun FetchPagedErrorHandler(error: Exception, callback: ErrorViewModel) = FetchPagedErrorHandler(error, callback, null)
/**
 * Extension form, where the receiver is the error: e.defaultRequestErrorHandler(vm) runs
 * DefaultRequestErrorHandler(e, vm, null).invokeSuspend(Unit) and returns Unit.
 */
fun Exception.defaultRequestErrorHandler(callback: ErrorViewModel) {
    DefaultRequestErrorHandler(this, callback, null).invokeSuspend(Unit)
}
fun Exception.othersRequestErrorHandler(callback: ErrorViewModel) {
    OthersRequestErrorHandler(this, callback, null).invokeSuspend(Unit)
}
fun Exception.genresRequestErrorHandler(callback: ErrorViewModel) {
    GenresRequestErrorHandler(this, callback, null).invokeSuspend(Unit)
}
fun Exception.movieLikeDislikeErrorHandler(callback: ErrorViewModel) {
    MovieLikeDislikeErrorHandler(this, callback, null).invokeSuspend(Unit)
}
fun Exception.seriesRequestErrorHandler(callback: ErrorViewModel) {
    SeriesRequestErrorHandler(this, callback, null).invokeSuspend(Unit)
}
/**
 * From here to 626, each extension's name differs from the handler it runs; for example,
 * dispatchErrorResponse runs CallFailureHandler.
 */
fun Exception.dispatchErrorResponse(callback: ErrorViewModel) {
    CallFailureHandler(this, callback, null).invokeSuspend(Unit)
}
fun Exception.dispatchError(callback: ErrorViewModel) {
    ErrorResponseHandler(this, callback, null).invokeSuspend(Unit)
}
fun Exception.handleErrorResponse(callback: ErrorViewModel) {
    HomeFetchErrorHandler(this, callback, null).invokeSuspend(Unit)
}
/**
 * handleCallFailure runs SeriesFetchErrorHandler, not a handler named after the call failure.
 */
fun Exception.handleCallFailure(callback: ErrorViewModel) {
    SeriesFetchErrorHandler(this, callback, null).invokeSuspend(Unit)
}
fun Exception.dispatchApiError(callback: ErrorViewModel) {
    SessionErrorHandler(this, callback, null).invokeSuspend(Unit)
}
fun Exception.dispatchLikeDislikeError(callback: ErrorViewModel) {
    SeriesLikeDislikeErrorHandler(this, callback, null).invokeSuspend(Unit)
}
/**
 * This is the named two-argument form again, resolved against the three-parameter declaration as
 * at 570.
 */
fun CallErrorDispatcher(error: Exception, callback: ErrorViewModel) {
    CallErrorDispatcher(error, callback, null).invokeSuspend(Unit)
}
fun CallErrorLogger(error: Exception, callback: ErrorViewModel) {
    CallErrorLogger(error, callback, null).invokeSuspend(Unit)
}
fun CallErrorMapper(error: Exception, callback: ErrorViewModel) {
    CallErrorMapper(error, callback, null).invokeSuspend(Unit)
}
fun CallErrorNotifier(error: Exception, callback: ErrorViewModel) {
    CallErrorNotifier(error, callback, null).invokeSuspend(Unit)
}
fun CallErrorPresenter(error: Exception, callback: ErrorViewModel) {
    CallErrorPresenter(error, callback, null).invokeSuspend(Unit)
}
fun CallErrorReporter(error: Exception, callback: ErrorViewModel) {
    CallErrorReporter(error, callback, null).invokeSuspend(Unit)
}
fun RemoteCallErrorFallback(error: Exception, callback: ErrorViewModel) {
    RemoteCallErrorFallback(error, callback, null).invokeSuspend(Unit)
}
fun RemoteCallErrorHandler(error: Exception, callback: ErrorViewModel) {
    RemoteCallErrorHandler(error, callback, null).invokeSuspend(Unit)
}
fun RemoteCallErrorNotifier(error: Exception, callback: ErrorViewModel) {
    RemoteCallErrorNotifier(error, callback, null).invokeSuspend(Unit)
}
fun RemoteCallErrorReporter(error: Exception, callback: ErrorViewModel) {
    RemoteCallErrorReporter(error, callback, null).invokeSuspend(Unit)
}
/**
 * Names from here to 664 start in lower case but run the capitalised handlers of the same words.
 */
fun remoteCallErrorPresenter(error: Exception, callback: ErrorViewModel) {
    RemoteCallErrorPresenter(error, callback, null).invokeSuspend(Unit)
}
fun remoteCallErrorRelay(error: Exception, callback: ErrorViewModel) {
    RemoteCallErrorRelay(error, callback, null).invokeSuspend(Unit)
}
fun remoteCallErrorTracer(error: Exception, callback: ErrorViewModel) {
    RemoteCallErrorTracer(error, callback, null).invokeSuspend(Unit)
}
/**
 * The name and the handler differ: the lifestyle movies failure runs ApiErrorReporter.
 */
fun LifestyleMoviesErrorHandler(error: Exception, callback: ErrorViewModel) {
    ApiErrorReporter(error, callback, null).invokeSuspend(Unit)
}
fun CountryWatchedMoviesErrorHandler(error: Exception, callback: ErrorViewModel) {
    CountryWatchedMoviesErrorHandler(error, callback, null).invokeSuspend(Unit)
}
fun WatchedMoviesRequestErrorHandler(error: Exception, callback: ErrorViewModel) {
    WatchedMoviesRequestErrorHandler(error, callback, null).invokeSuspend(Unit)
}
fun WatchedSeriesErrorHandler(error: Exception, callback: ErrorViewModel) {
    WatchedSeriesErrorHandler(error, callback, null).invokeSuspend(Unit)
}
/**
 * ErrorHandler runs HandleErrorContinuation.
 */
fun ErrorHandler(error: Exception, callback: ErrorViewModel) {
    HandleErrorContinuation(error, callback, null).invokeSuspend(Unit)
}
/**
 * Same named form as 628; the error and the view model pass through unchanged.
 */
fun SeriesDownvoteErrorHandler(error: Exception, callback: ErrorViewModel) {
    SeriesDownvoteErrorHandler(error, callback, null).invokeSuspend(Unit)
}
/**
 * Nothing runs at this call. Each time the returned block is invoked, for example as withContext's
 * block, it builds a new ApiErrorHandler and runs it there. The block's value is whatever
 * invokeSuspend returns.
 */
fun GamesErrorHandler(error: Exception, callback: ErrorViewModel): suspend CoroutineScope.() -> Any? =
    { ApiErrorHandler(error, callback, null).invokeSuspend(Unit) }
/**
 * Runs RemoteErrorReporter, not a handler named after the home feed.
 */
fun HomeFeedErrorHandler(error: Exception, callback: ErrorViewModel): suspend CoroutineScope.() -> Any? =
    { RemoteErrorReporter(error, callback, null).invokeSuspend(Unit) }
/**
 * Runs ErrorDispatch.
 */
fun WatchedMoviesErrorHandler(error: Exception, callback: ErrorViewModel): suspend CoroutineScope.() -> Any? =
    { ErrorDispatch(error, callback, null).invokeSuspend(Unit) }
/**
 * The name ends in Continuation, but the block runs PagedListErrorHandler.
 */
fun PagedListErrorContinuation(error: Exception, callback: ErrorViewModel): suspend CoroutineScope.() -> Any? =
    { PagedListErrorHandler(error, callback, null).invokeSuspend(Unit) }
/**
 * Runs HttpErrorHandler for movie details failures.
 */
fun MovieDetailsErrorContinuation(error: Exception, callback: ErrorViewModel): suspend CoroutineScope.() -> Any? =
    { HttpErrorHandler(error, callback, null).invokeSuspend(Unit) }
/**
 * Runs NetworkErrorHandler.
 */
fun WatchedListErrorHandler(error: Exception, callback: ErrorViewModel): suspend CoroutineScope.() -> Any? =
    { NetworkErrorHandler(error, callback, null).invokeSuspend(Unit) }
fun SeriesFavouriteErrorContinuation(error: Exception, callback: ErrorViewModel): suspend CoroutineScope.() -> Any? =
    { SeriesFavouriteErrorHandler(error, callback, null).invokeSuspend(Unit) }
/**
 * Inside the block, the three-argument call resolves to the three-parameter declaration, not back
 * to this function. Invoking the block twice builds and runs two handlers.
 */
fun HandleApiErrorContinuation(error: Exception, callback: ErrorViewModel): suspend CoroutineScope.() -> Any? =
    { HandleApiErrorContinuation(error, callback, null).invokeSuspend(Unit) }
fun HandleRequestErrorContinuation(error: Exception, callback: ErrorViewModel): suspend CoroutineScope.() -> Any? =
    { HandleRequestErrorContinuation(error, callback, null).invokeSuspend(Unit) }
/**
 * The same lambda form as 699; it runs nothing until the returned block is invoked.
 */
fun HandleTransportErrorContinuation(error: Exception, callback: ErrorViewModel): suspend CoroutineScope.() -> Any? =
    { HandleTransportErrorContinuation(error, callback, null).invokeSuspend(Unit) }
