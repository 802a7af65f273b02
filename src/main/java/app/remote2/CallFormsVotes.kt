/*
 * Offers the series and movie vote requests as suspend calls and their response bodies as
 * immediate runs. seriesLikeDislikeCoroutine returns a new SeriesLikeDislikeCoroutine, whereas
 * likeDislikeRequest forwards to movieLikeDislikeFetch. Each response form builds its body with a
 * null completion, runs it at once and drops the result.
 */
package app.remote2

import app.errors2.ErrorViewModel
import com.pellenex.freelivetv.movies.models.MovieLikeDislike
import com.pellenex.freelivetv.movies.models.SeriesLikeDislike
import kotlinx.coroutines.CompletableJob
import retrofit2.Response

/* The call forms (see CallForms.kt) of the series and movie like/dislike requests (LikeDislikeLiveData2, MovieLikeDislikeLiveData). */

suspend fun seriesLikeDislikeCoroutine(dislike: SeriesLikeDislike, liveData: LikeDislikeLiveData2, job: CompletableJob, callback: ErrorViewModel) =
    SeriesLikeDislikeCoroutine(dislike, liveData, job, callback)
fun SeriesDownvoteResponseHandler(liveData: LikeDislikeLiveData2, response: Response<*>, job: CompletableJob) {
    ResponseDeliverer(liveData, response, job, null).invokeSuspend(Unit)
}
/**
 * reply runs a ResponseReplayer with the receiving response. movieDownvoteResponseHandler below
 * uses the same extension shape.
 */
fun Response<*>.reply(liveData: LikeDislikeLiveData2, job: CompletableJob) {
    ResponseReplayer(liveData, this, job, null).invokeSuspend(Unit)
}
suspend fun likeDislikeRequest(likeDislike: MovieLikeDislike, liveData: MovieLikeDislikeLiveData, job: CompletableJob, callback: ErrorViewModel) =
    movieLikeDislikeFetch(likeDislike, liveData, job, callback)

fun Response<*>.movieDownvoteResponseHandler(liveData: MovieLikeDislikeLiveData, job: CompletableJob) {
    MovieDownvoteResponseHandler(liveData, this, job, null).invokeSuspend(Unit)
}
fun MovieLikeDislikeResponseHandler(liveData: MovieLikeDislikeLiveData, response: Response<*>, job: CompletableJob) {
    MovieLikeDislikeResponseHandler(liveData, response, job, null).invokeSuspend(Unit)
}
