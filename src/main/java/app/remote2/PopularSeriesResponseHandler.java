/*
 * Coroutine body that stores one captured Response through a SeriesItem and then completes a
 * CompletableJob. invoke builds a copy through create and runs invokeSuspend. invokeSuspend
 * returns complete()'s Boolean: false when the job had already completed, true when this call
 * finished it.
 */
package app.remote2;
import kotlinx.coroutines.CompletableJob;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import retrofit2.Response;

/**
 * Coroutine body that saves the captured response through SeriesItem and then calls
 * complete() on the captured CompletableJob.
 */
public final class PopularSeriesResponseHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * SeriesItem extends RemoteRepository, whose default save is setValue(response).
     */
    public final SeriesItem $repository;
    public final Response $response;
    public final CompletableJob $job;

    public PopularSeriesResponseHandler(SeriesItem seriesItem, Response response, CompletableJob job, Continuation continuation2) {
        super(2, continuation2);
        this.$repository = seriesItem;
        this.$response = response;
        this.$job = job;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        // The value argument is ignored. The copy shares every captured field and takes the new
        // continuation.
        return new PopularSeriesResponseHandler(this.$repository, this.$response, this.$job, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj must be a CoroutineScope and obj2 a Continuation, or the casts throw
        // ClassCastException.
        return ((PopularSeriesResponseHandler) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed Result is rethrown here, before save runs.
        ResultKt.throwOnFailure(obj);
        this.$repository.save(this.$response);
        // Runs only after save returns normally. A throwing save skips complete() and propagates.
        return this.$job.complete();
    }
}
