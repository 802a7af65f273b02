/*
 * Coroutine block that publishes one Retrofit Response into a ScopedLiveData, logs it under the
 * "Repository" tag, and then completes a CompletableJob. invoke copies the block through create
 * and runs invokeSuspend straight away. Nothing suspends in between, so the value is already set
 * when the job completes, and code waiting on that job sees it.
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

import android.util.Log;

import retrofit2.Response;

public final class LiveDataActivationObserver extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ScopedLiveData scopedLiveData;
    public final Response response;
    public final CompletableJob deferred;

    public LiveDataActivationObserver(ScopedLiveData scopedLiveData, Response response, CompletableJob deferred, Continuation continuation) {
        super(2, continuation);
        this.scopedLiveData = scopedLiveData;
        this.response = response;
        this.deferred = deferred;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LiveDataActivationObserver(this.scopedLiveData, this.response, this.deferred, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope argument is only cast and never read; each run works on the fresh copy that
        // create returns.
        return ((LiveDataActivationObserver) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the block was resumed with a failure, so neither setValue nor complete runs
        // in that case.
        ResultKt.throwOnFailure(obj);
        Response response = this.response;
        this.scopedLiveData.setValue(response);
        Log.e("Repository", "onActive:" + response);
        // complete() gives true only to the call that finishes the job; if the job was already
        // completing it gives false, and that Boolean becomes the block's result.
        return this.deferred.complete();
    }
}
