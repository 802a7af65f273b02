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

import app.remote2.observer.ResponseObserver;

/**
 * Coroutine body that hands one Response to the observer, then calls complete() on $job and returns
 * its result.
 */
public final class SeriesFavouriteResponseHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CompletableJob $job;
    public final Response $response;
    public final ResponseObserver receiver$0;

    public SeriesFavouriteResponseHandler(ResponseObserver responseObserver, Response response, CompletableJob job, Continuation continuation) {
        super(2, continuation);
        this.receiver$0 = responseObserver;
        this.$response = response;
        this.$job = job;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SeriesFavouriteResponseHandler(this.receiver$0, this.$response, this.$job, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SeriesFavouriteResponseHandler) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // No status check is made here, so error responses reach handleResponse too; this runs
        // before the complete() call below.
        this.receiver$0.handleResponse(this.$response);
        return this.$job.complete();
    }
}
