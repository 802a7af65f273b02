package app.remote2;
import kotlinx.coroutines.CompletableJob;

import app.podcast.NetworkStatusLiveData;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import retrofit2.Response;

/**
 * Coroutine body taking a scope and a continuation. It hands the captured response to the
 * repository's setValue, then calls complete() on the captured CompletableJob.
 */
public final class SelectedMoviesPostResponseHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NetworkStatusLiveData $repository;
    public final Response $response;
    public final CompletableJob $job;

    public SelectedMoviesPostResponseHandler(NetworkStatusLiveData networkStatusLiveData, Response response, CompletableJob job, Continuation continuation2) {
        super(2, continuation2);
        this.$repository = networkStatusLiveData;
        this.$response = response;
        this.$job = job;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new SelectedMoviesPostResponseHandler(this.$repository, this.$response, this.$job, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SelectedMoviesPostResponseHandler) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        this.$repository.setValue(this.$response);
        // Reached only if setValue returns normally. If setValue throws, complete() is never called
        // and the exception leaves invokeSuspend.
        return this.$job.complete();
    }
}
