/*
 * Passes a stored Retrofit response to the auth repository's handleResponse and then completes the
 * stored job. invoke creates a fresh copy through create and returns invokeSuspend's result, which
 * is the Boolean from complete().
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

// Hands the response to the repository, then passes Unit on to the completion.
public final class WatchedSeriesResponseHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Completed only after handleResponse returns, so anything waiting on this job sees the
     * response already handled; if handleResponse throws, the job is never completed.
     */
    public final CompletableJob completion;
    public final Response response;
    public final AuthRepository repository;

    public WatchedSeriesResponseHandler(AuthRepository authRepository, Response response, CompletableJob completion, Continuation continuation) {
        super(2, continuation);
        this.repository = authRepository;
        this.response = response;
        this.completion = completion;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new WatchedSeriesResponseHandler(this.repository, this.response, this.completion, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((WatchedSeriesResponseHandler) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        this.repository.handleResponse(this.response);
        // complete() returns true if this call moves the job to completing, and false if the job
        // was already completing or complete.
        return this.completion.complete();
    }
}
