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
 * Coroutine body that hands one Response to receiver$0, then calls complete() on $job and returns
 * its result.
 */
public final class PagedFetchResponseHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CompletableJob $job;
    public final Response $response;
    public final MoviesLiveData receiver$0;

    public PagedFetchResponseHandler(MoviesLiveData moviesLiveData, Response response, CompletableJob job, Continuation continuation) {
        super(2, continuation);
        this.receiver$0 = moviesLiveData;
        this.$response = response;
        this.$job = job;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PagedFetchResponseHandler(this.receiver$0, this.$response, this.$job, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PagedFetchResponseHandler) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // No status check is made, so error responses reach the receiver too; this runs before the
        // complete() call.
        this.receiver$0.setValue(this.$response);
        return this.$job.complete();
    }
}
