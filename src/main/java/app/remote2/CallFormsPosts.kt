/*
 * The suspend wrapper passes named arguments whose names differ from its own parameters, so it
 * binds to another likeDislikeJob2 overload rather than calling itself. It also casts its Job to
 * CompletableJob, so a plain Job throws ClassCastException. Every other form here builds its body
 * with a null completion, runs it at once through invokeSuspend and drops the result.
 */
package app.remote2

import app.postdetails.callbacks.PostDetailsViewModel
import com.pellenex.freelivetv.movies.models.PostLikeDislike
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job
import retrofit2.Response

/* The call forms (see CallForms.kt) of the post like/dislike request (LikeDislikeLiveData), which reports to PostDetailsViewModel. */

suspend fun likeDislikeJob2(dislike: PostLikeDislike, instance: LikeDislikeLiveData, job: Job, callback: PostDetailsViewModel) =
    likeDislikeJob2(likeDislike = dislike, handler = instance, scope = job as CompletableJob, errorHandler = callback)
fun CallErrorReporterDetail(error: Exception, callback: PostDetailsViewModel) {
    CallErrorReporterDetail(error, callback, null).invokeSuspend(Unit)
}
fun remoteCallErrorDispatcher(error: Exception, callback: PostDetailsViewModel) {
    RemoteCallErrorDispatcher(error, callback, null).invokeSuspend(Unit)
}
fun responseDeliveryTask(liveData: LikeDislikeLiveData, response: Response<*>, job: CompletableJob) {
    ResponseDeliveryTask(liveData, response, job, null).invokeSuspend(Unit)
}
fun PostLikeDislikeResponseHandler(liveData: LikeDislikeLiveData, response: Response<*>, job: CompletableJob) {
    PostLikeDislikeResponseHandler(liveData, response, job, null).invokeSuspend(Unit)
}
