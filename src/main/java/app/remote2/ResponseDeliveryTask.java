/*
 * Coroutine block that writes one Retrofit Response into a LikeDislikeLiveData and then completes
 * a CompletableJob. invoke rebuilds the block through create and calls invokeSuspend, which does
 * not suspend. Anything waiting on the job is released only after setValue has run.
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

public final class ResponseDeliveryTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LikeDislikeLiveData likeDislikeLiveData;
    public final Response response;
    public final CompletableJob deferred;

    public ResponseDeliveryTask(LikeDislikeLiveData likeDislikeLiveData, Response response, CompletableJob deferred, Continuation continuation) {
        super(2, continuation);
        this.likeDislikeLiveData = likeDislikeLiveData;
        this.response = response;
        this.deferred = deferred;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ResponseDeliveryTask(this.likeDislikeLiveData, this.response, this.deferred, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ResponseDeliveryTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Publish the response, then complete the waiting deferred
        this.likeDislikeLiveData.setValue(this.response);
        // complete() gives true only to the call that finishes the job, or false if it was already
        // completing; that value is the block's result.
        return this.deferred.complete();
    }
}
