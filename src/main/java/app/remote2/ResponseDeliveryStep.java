/*
 * Coroutine block that sets one Retrofit Response on a PageLiveData and then completes a
 * CompletableJob. invoke copies the block with create and runs invokeSuspend directly, without
 * suspending. Code that waits on the job therefore resumes after the page value is set.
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

public final class ResponseDeliveryStep extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PageLiveData pageLiveData;
    public final Response response;
    public final CompletableJob deferred;

    public ResponseDeliveryStep(PageLiveData pageLiveData, Response response, CompletableJob deferred, Continuation continuation) {
        super(2, continuation);
        this.pageLiveData = pageLiveData;
        this.response = response;
        this.deferred = deferred;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ResponseDeliveryStep(this.pageLiveData, this.response, this.deferred, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ResponseDeliveryStep) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Publish the response, then complete the waiting deferred
        this.pageLiveData.setValue(this.response);
        // complete() returns true only the first time the job is finished; a job that was already
        // completing yields false.
        return this.deferred.complete();
    }
}
