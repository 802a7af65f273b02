/*
 * Coroutine body that hands one captured Response to a RemoteRepository and then completes a
 * CompletableJob. invoke copies the lambda through create and runs invokeSuspend. invokeSuspend
 * returns complete()'s Boolean, which is false when the job had already finished.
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
 * Handles one Response through repository, then calls complete() on $job.
 */
public final class OldWatchedMoviesResponseHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CompletableJob $job;
    public final Response $response;
    public final RemoteRepository repository;

    @Override
    public final Continuation create(Object value, Continuation continuation2) {
        // The value argument is ignored. Only the continuation differs in the copy.
        return new OldWatchedMoviesResponseHandler(this.repository, this.$response, this.$job, continuation2);
    }

    @Override
    public final Object invoke(Object p1, Object obj) {
        // p1 must be a CoroutineScope and obj a Continuation, or the casts throw
        // ClassCastException.
        return ((OldWatchedMoviesResponseHandler) create((CoroutineScope) p1, (Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutinesingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed Result before anything is handled.
        ResultKt.throwOnFailure(obj);
        // handleResponse precedes complete(). An exception here means complete() is never called.
        this.repository.handleResponse(this.$response);
        return this.$job.complete();
    }

    public OldWatchedMoviesResponseHandler(RemoteRepository repository, Response response, CompletableJob job, Continuation completion) {
        super(2, completion);
        this.repository = repository;
        this.$response = response;
        this.$job = job;
    }
}
