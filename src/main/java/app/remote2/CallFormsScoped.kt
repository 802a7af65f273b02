package app.remote2

import app.errors2.ErrorViewModel
import kotlinx.coroutines.CompletableJob
import retrofit2.Response

/* The call forms (see CallForms.kt) of ScopedLiveData's fetch and its response lambda. */

suspend fun FetchReadMoviesJob(uid: String, liveData: ScopedLiveData, job: CompletableJob, callback: ErrorViewModel) =
    fetchReadMoviesJob(uid, liveData, job, callback)
fun liveDataActivationObserver(liveData: ScopedLiveData, response: Response<*>, job: CompletableJob) {
    LiveDataActivationObserver(liveData, response, job, null).invokeSuspend(Unit)
}
