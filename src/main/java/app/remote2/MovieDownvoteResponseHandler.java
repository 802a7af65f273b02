/*
 * Coroutine body that passes one captured Retrofit Response to a MovieLikeDislikeLiveData and then
 * completes a CompletableJob. invoke makes a fresh copy through create and runs invokeSuspend on
 * it. invokeSuspend rethrows a failed input, calls handleResponse and returns the Boolean from
 * complete().
 */
package app.remote2;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import retrofit2.Response;

/**
 * Handles one Response through the MovieLikeDislikeLiveData held in repository, then calls complete() on
 * $job.
 */
public final class MovieDownvoteResponseHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * complete() returns false when the job was already completing or finished.
     */
    public final CompletableJob $job;
    public final Response $response;
    public final MovieLikeDislikeLiveData repository;

    @Override
    public final Continuation create(Object value, Continuation continuation2) {
        // The value argument is ignored. The copy keeps the same three captured fields and takes
        // the new continuation.
        return new MovieDownvoteResponseHandler(this.repository, this.$response, this.$job, continuation2);
    }

    @Override
    public final Object invoke(Object p1, Object obj) {
        // p1 must be a CoroutineScope and obj a Continuation, or the casts throw
        // ClassCastException.
        return ((MovieDownvoteResponseHandler) create((CoroutineScope) p1, (Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutinesingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when obj is a failed Result, so nothing is handled in that case.
        ResultKt.throwOnFailure(obj);
        // handleResponse comes first. If it throws, complete() on $job is never called.
        this.repository.handleResponse(this.$response);
        return this.$job.complete();
    }

    public MovieDownvoteResponseHandler(MovieLikeDislikeLiveData movieLikeDislikeLiveData, Response response, CompletableJob job, Continuation continuation2) {
        super(2, continuation2);
        this.repository = movieLikeDislikeLiveData;
        this.$response = response;
        this.$job = job;
    }
}
