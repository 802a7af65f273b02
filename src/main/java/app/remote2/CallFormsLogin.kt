/*
 * The factories here build error and response coroutine bodies without a completion, and run()
 * executes a built body directly by calling invokeSuspend with Unit. The lambda-returning forms
 * defer both building and running until a scope invokes them. AppConfigFetcher.run() simply awaits
 * fetch().
 */
package app.remote2

import retrofit2.Response
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope

/* The call forms (see CallForms.kt) of WatchedMoviesLiveData's requests (languages, login status). */

suspend fun AppConfigFetcher.run() = fetch()

fun ApiErrorNotifier(error: Exception, callback: app.errors.ApiErrorCallback) = ApiErrorNotifier(error, callback, null)
fun ApiErrorNotifier.run(): Any? = invokeSuspend(Unit)
fun ReportErrorToGateway(error: Exception, callback: app.login.ErrorCallback): suspend CoroutineScope.() -> Any? =
    { ReportErrorToGateway(error, callback, null).invokeSuspend(Unit) }
/**
 * The cast sits inside the lambda. A holder that is not a WatchedMoviesLiveData therefore fails
 * with ClassCastException only when the lambda runs, not when it is created.
 */
fun ForwardResponseSuspend(liveData: LiveDataHolder, response: Response<*>, job: CompletableJob): suspend CoroutineScope.() -> Any? =
    { ForwardResponseSuspend(liveData as WatchedMoviesLiveData, response, job, null).invokeSuspend(Unit) }
fun LiveDataLogger(liveData: LiveDataHolder, response: Response<*>) = LiveDataLogger(liveData, response, null)
fun LiveDataLogger.run(): Any? = invokeSuspend(Unit)
