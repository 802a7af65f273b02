/*
 * Coroutine block that places one Retrofit Response into a ResponseObserver and afterwards
 * completes a CompletableJob. invoke copies the block through create and runs invokeSuspend, which
 * never suspends. As a result, anything joined on the job sees the job complete only once setValue
 * has returned.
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

import app.remote2.observer.ResponseObserver;

import retrofit2.Response;

public final class ResponseDeliveryJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CompletableJob deferred;
    public final ResponseObserver responseObserver;
    public final Response response;

    /**
     * The parameters are positional: the first is the observer, the second the response and the
     * third the job to complete.
     */
    public ResponseDeliveryJob(ResponseObserver response, Response response2, CompletableJob response3, Continuation response4) {
        super(2, response4);
        this.responseObserver = response;
        this.response = response2;
        this.deferred = response3;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ResponseDeliveryJob(this.responseObserver, this.response, this.deferred, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ResponseDeliveryJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Publish the response, then complete the waiting deferred
        this.responseObserver.setValue(this.response);
        // The Boolean returned by complete() is true only if this call moved the job to completed,
        // and it becomes the block's result.
        return this.deferred.complete();
    }
}
