/*
 * Delivers a captured Retrofit response to a NetworkStatusLiveData and finishes a CompletableJob
 * in one non-suspending coroutine step. create copies the listener, response and job onto each new
 * continuation, and invoke returns whatever invokeSuspend yields.
 */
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
 * Coroutine body that hands a response to the network-status live data and then returns
 * continuation.complete().
 */
public final class ResultNotifier extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NetworkStatusLiveData listener;
    public final Response response;
    /**
     * Job owned outside this class; completing it resumes coroutines waiting on it with join.
     */
    public final CompletableJob continuation;

    public ResultNotifier(NetworkStatusLiveData listener, Response response, CompletableJob continuation, Continuation completion) {
        super(2, completion);
        this.listener = listener;
        this.response = response;
        this.continuation = continuation;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ResultNotifier(this.listener, this.response, this.continuation, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Unlike the Unit-returning forwarders, this passes the body's Boolean through as the
        // result.
        return ((ResultNotifier) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure resume result is rethrown before the listener is called.
        ResultKt.throwOnFailure(result);
        // The listener must see the response before continuation.complete() runs. A throw here
        // skips that call.
        this.listener.handleResponse(this.response);
        // Yields false if the job was already completed, e.g. when a second run shares the same
        // job.
        return this.continuation.complete();
    }
}
