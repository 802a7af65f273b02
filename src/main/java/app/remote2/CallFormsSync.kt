/*
 * Gives SyncLiveData's many fetch kinds a nearly uniform suspend signature of observer, job and
 * error view model, and exposes their response bodies as directly runnable calls. Most wrappers
 * forward to a lower-case function. The rest build an object by named arguments, usually awaiting
 * its fetch(), load(), run() or invoke operator. Response forms accept a RemoteRepository or a
 * SyncLiveData, and several cast between the two, so a value of the wrong kind throws
 * ClassCastException. Bodies are built with a null completion and are either run at once, returned
 * inside a lambda, or left for the invoke and run extensions.
 */
package app.remote2

import app.errors2.ErrorViewModel
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import retrofit2.Response

/* The call forms (see CallForms.kt) of SyncLiveData: its kinds' fetches and their response lambdas. */

suspend fun FetchWatchedMovies(dataObserver: SyncLiveData, settings: CompletableJob, userRepo: ErrorViewModel) =
    fetchWatchedMovies(dataObserver, settings, userRepo)
/**
 * dataObserver becomes the source and settings the scope of a fresh MovieListFetch, whose run() is
 * awaited.
 */
suspend fun MovieListFetch(dataObserver: SyncLiveData, settings: CompletableJob, userRepo: ErrorViewModel) =
    MovieListFetch(source = dataObserver, scope = settings, callback = userRepo).run()
suspend fun FavouriteCheckContinuation(dataObserver: SyncLiveData, settings: CompletableJob, userRepo: ErrorViewModel) =
    checkFavourite(dataObserver, settings, userRepo)
/**
 * WatchedGamesFetcher and HomeFeedFetcher both receive the observer as repository and are awaited
 * through fetch().
 */
suspend fun WatchedGamesFetcher(dataObserver: SyncLiveData, settings: CompletableJob, userRepo: ErrorViewModel) =
    WatchedGamesFetcher(repository = dataObserver, scope = settings, callback = userRepo).fetch()
suspend fun HomeFeedFetcher(dataObserver: SyncLiveData, settings: CompletableJob, userRepo: ErrorViewModel) =
    HomeFeedFetcher(repository = dataObserver, scope = settings, callback = userRepo).fetch()
/**
 * The only wrapper without a job. It builds FetchOnActiveCoroutine with store as the callback and
 * calls the object through its invoke operator.
 */
suspend fun FetchOnActiveCoroutine(dataObserver: SyncLiveData, store: ErrorViewModel) =
    FetchOnActiveCoroutine(repository = dataObserver, callback = store)()
suspend fun DefaultRequestContinuation(dataObserver: SyncLiveData, settings: CompletableJob, userRepo: ErrorViewModel) =
    defaultRequest(dataObserver, settings, userRepo)
suspend fun LifestyleMoviesFetch(dataObserver: SyncLiveData, settings: CompletableJob, userRepo: ErrorViewModel) =
    lifestyleMoviesFetch(dataObserver, settings, userRepo)
suspend fun CountryFetchJob(dataObserver: SyncLiveData, settings: CompletableJob, userRepo: ErrorViewModel) =
    countryFetchJob(dataObserver, settings, userRepo)
suspend fun MoviesFetch(dataObserver: SyncLiveData, settings: CompletableJob, userRepo: ErrorViewModel) =
    moviesFetch(dataObserver, settings, userRepo)
/**
 * Calls the built FetchMusicCoroutine object directly, so its invoke operator does the work.
 */
suspend fun FetchMusicCoroutine(dataObserver: SyncLiveData, settings: CompletableJob, userRepo: ErrorViewModel) =
    FetchMusicCoroutine(repository = dataObserver, scope = settings, callback = userRepo)()
suspend fun FetchNews(dataObserver: SyncLiveData, settings: CompletableJob, userRepo: ErrorViewModel) =
    fetchNews(dataObserver, settings, userRepo)
suspend fun OthersRequestContinuation(dataObserver: SyncLiveData, settings: CompletableJob, userRepo: ErrorViewModel) =
    othersRequest(dataObserver, settings, userRepo)
suspend fun WatchedMoviesFetch(dataObserver: SyncLiveData, settings: CompletableJob, userRepo: ErrorViewModel) =
    watchedMoviesFetch(dataObserver, settings, userRepo)
suspend fun HomeMoviesFetch(dataObserver: SyncLiveData, settings: CompletableJob, userRepo: ErrorViewModel) =
    homeMoviesFetch(dataObserver, settings, userRepo)
suspend fun OldWatchedMoviesFetch(dataObserver: SyncLiveData, settings: CompletableJob, userRepo: ErrorViewModel) =
    oldWatchedMoviesFetch(dataObserver, settings, userRepo)
suspend fun HomeFetch(dataObserver: SyncLiveData, settings: CompletableJob, userRepo: ErrorViewModel) =
    homeFetch(dataObserver, settings, userRepo)
suspend fun GenresRequestContinuation(dataObserver: SyncLiveData, settings: CompletableJob, userRepo: ErrorViewModel) =
    genresRequest(dataObserver, settings, userRepo)
suspend fun CountryWatchedMoviesFetch(dataObserver: SyncLiveData, settings: CompletableJob, userRepo: ErrorViewModel) =
    countryWatchedMoviesFetch(dataObserver, settings, userRepo)
/**
 * Casts the SyncLiveData to RemoteRepository before constructing WatchedMoviesRequestCoroutine, so
 * the observer must also be a RemoteRepository.
 */
suspend fun WatchedMoviesRequestCoroutine(dataObserver: SyncLiveData, settings: CompletableJob, userRepo: ErrorViewModel) =
    WatchedMoviesRequestCoroutine(dataObserver as RemoteRepository, settings, userRepo)
suspend fun SeriesFetch(dataObserver: SyncLiveData, settings: CompletableJob, userRepo: ErrorViewModel) =
    seriesFetch(dataObserver, settings, userRepo)
/**
 * The only wrapper typed with a plain Job, which is cast to CompletableJob when the loader is
 * built.
 */
suspend fun SportsLoader(dataObserver: SyncLiveData, settings: Job, userRepo: ErrorViewModel) =
    SportsLoader(source = dataObserver, flow = settings as CompletableJob, callback = userRepo).load()

/**
 * Unit response forms such as this one build the body and run it immediately, discarding the
 * returned value.
 */
fun FetchWatchedMoviesResponseHandler(liveData: RemoteRepository, response: Response<*>, job: CompletableJob) {
    FetchWatchedMoviesResponseHandler(liveData, response, job, null).invokeSuspend(Unit)
}
fun FetchNewsResponseHandler(liveData: RemoteRepository, response: Response<*>, job: CompletableJob) {
    FetchNewsResponseHandler(liveData, response, job, null).invokeSuspend(Unit)
}
fun ResultSender(liveData: RemoteRepository, response: Response<*>, job: CompletableJob) = ResultSender(liveData, response, job, null)
fun ResultSender.run(): Any? = invokeSuspend(Unit)
/**
 * Unlike most neighbours, this factory takes a SyncLiveData directly, with no cast.
 */
fun RepositoryResponseContinuation(liveData: SyncLiveData, response: Response<*>, job: CompletableJob) =
    RepositoryResponseContinuation(liveData, response, job, null)
operator fun RepositoryResponseContinuation.invoke(): Any? = invokeSuspend(Unit)
/**
 * Each call of the lambda builds a ResponseCallbackRunner, not a type named after the function.
 */
fun GamesResponseHandler(liveData: RemoteRepository, response: Response<*>, job: CompletableJob): suspend CoroutineScope.() -> Any? =
    { ResponseCallbackRunner(liveData, response, job, null).invokeSuspend(Unit) }
/**
 * The cast to SyncLiveData sits inside the lambda, so a mismatch surfaces only when the lambda
 * runs, not when it is created.
 */
fun LogResponseSuspend(liveData: RemoteRepository, response: Response<*>, job: CompletableJob): suspend CoroutineScope.() -> Any? =
    { LogResponseSuspend(liveData as SyncLiveData, response, job, null).invokeSuspend(Unit) }
/**
 * Here the cast happens at build time and there is no job argument. Run the body afterwards with
 * the invoke operator.
 */
fun LogResponseReturningInt(liveData: RemoteRepository, response: Response<*>) = LogResponseReturningInt(liveData as SyncLiveData, response, null)
operator fun LogResponseReturningInt.invoke(): Any? = invokeSuspend(Unit)
/**
 * Extension forms treat the receiving response as the handler's response. This one and the next
 * two also cast the Job to CompletableJob before running.
 */
fun Response<*>.defaultRequestResponseHandler(liveData: RemoteRepository, job: Job) {
    DefaultRequestResponseHandler(liveData, this, job as CompletableJob, null).invokeSuspend(Unit)
}
fun Response<*>.othersRequestResponseHandler(liveData: RemoteRepository, job: Job) {
    OthersRequestResponseHandler(liveData, this, job as CompletableJob, null).invokeSuspend(Unit)
}
fun Response<*>.genresRequestResponseHandler(liveData: RemoteRepository, job: Job) {
    GenresRequestResponseHandler(liveData, this, job as CompletableJob, null).invokeSuspend(Unit)
}
/**
 * Builds and runs a ResponseDispatcher, not a type named after the function.
 */
fun LifestyleMoviesResponseHandler(liveData: SyncLiveData, response: Response<*>, job: CompletableJob) {
    ResponseDispatcher(liveData, response, job, null).invokeSuspend(Unit)
}
/**
 * The repository is cast to SyncLiveData before the body exists, so a mismatch throws before
 * anything runs.
 */
fun ResponseSaveAndContinue(liveData: RemoteRepository, response: Response<*>, job: CompletableJob) {
    ResponseSaveAndContinue(liveData as SyncLiveData, response, job, null).invokeSuspend(Unit)
}
/**
 * submitData runs a ResponseNotifier at once, with the receiver as its response.
 */
fun Response<*>.submitData(liveData: RemoteRepository, job: CompletableJob) {
    ResponseNotifier(liveData, this, job, null).invokeSuspend(Unit)
}
fun ResultBroadcaster(liveData: RemoteRepository, response: Response<*>, job: CompletableJob) {
    ResultBroadcaster(liveData, response, job, null).invokeSuspend(Unit)
}
/**
 * Built with a cast to SyncLiveData. Run it through the invoke operator below.
 */
fun ForwardResponseWithSource(liveData: RemoteRepository, response: Response<*>, job: CompletableJob) =
    ForwardResponseWithSource(liveData as SyncLiveData, response, job, null)
operator fun ForwardResponseWithSource.invoke(): Any? = invokeSuspend(Unit)
/**
 * This form and the next run ResponseRelay and ResponseSubmitter respectively, immediately and
 * with the SyncLiveData passed directly.
 */
fun WatchedMoviesResponseHandler(liveData: SyncLiveData, response: Response<*>, job: CompletableJob) {
    ResponseRelay(liveData, response, job, null).invokeSuspend(Unit)
}
fun HomeMoviesResponseHandler(liveData: SyncLiveData, response: Response<*>, job: CompletableJob) {
    ResponseSubmitter(liveData, response, job, null).invokeSuspend(Unit)
}
/**
 * The job is already typed CompletableJob, so unlike the earlier extension forms no cast is
 * needed.
 */
fun Response<*>.oldWatchedMoviesResponseHandler(liveData: RemoteRepository, job: CompletableJob) {
    OldWatchedMoviesResponseHandler(liveData, this, job, null).invokeSuspend(Unit)
}
fun Response<*>.homeFetchResponseHandler(liveData: RemoteRepository, job: CompletableJob) {
    HomeFetchResponseHandler(liveData, this, job, null).invokeSuspend(Unit)
}
fun CountryWatchedMoviesResponseHandler(liveData: SyncLiveData, response: Response<*>, job: CompletableJob) {
    CountryWatchedMoviesResponseHandler(liveData, response, job, null).invokeSuspend(Unit)
}
fun WatchedMoviesRequestResponseHandler(liveData: RemoteRepository, response: Response<*>, job: CompletableJob) {
    WatchedMoviesRequestResponseHandler(liveData, response, job, null).invokeSuspend(Unit)
}
fun Response<*>.seriesFetchResponseHandler(liveData: RemoteRepository, job: CompletableJob) {
    SeriesFetchResponseHandler(liveData, this, job, null).invokeSuspend(Unit)
}
/**
 * Deferred: each invocation builds a fresh CacheResponseContinuation from the same liveData,
 * response and job.
 */
fun CacheResponseContinuation(liveData: SyncLiveData, response: Response<*>, job: CompletableJob): suspend CoroutineScope.() -> Any? =
    { CacheResponseContinuation(liveData, response, job, null).invokeSuspend(Unit) }
/**
 * These extensions execute a body built earlier, calling invokeSuspend with Unit and returning
 * what it yields.
 */
fun ApiErrorHandler2.run(): Any? = invokeSuspend(Unit)
operator fun HandleThrowableContinuation.invoke(): Any? = invokeSuspend(Unit)
operator fun FetchMusicErrorHandler.invoke(): Any? = invokeSuspend(Unit)
operator fun FetchOnActiveErrorHandler.invoke(): Any? = invokeSuspend(Unit)
