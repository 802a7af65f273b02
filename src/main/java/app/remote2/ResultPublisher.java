/*
 * Pushes one Retrofit response into a NetworkStatusLiveData and then completes a shared
 * CompletableJob, without ever suspending. create binds the three captured references to a
 * continuation, and invoke runs that instance with Unit.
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
 * Coroutine body that passes a response to the network-status live data and then returns whatever
 * continuation.complete() yields.
 */
public final class ResultPublisher extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NetworkStatusLiveData listener;
    public final Response response;
    /**
     * The job to finish once the response is published; others can join or await it.
     */
    public final CompletableJob continuation;

    public ResultPublisher(NetworkStatusLiveData listener, Response response, CompletableJob continuation, Continuation completion) {
        super(2, completion);
        this.listener = listener;
        this.response = response;
        this.continuation = continuation;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ResultPublisher(this.listener, this.response, this.continuation, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Returns the body's result directly, so the coroutine yields complete()'s Boolean rather
        // than Unit.
        return ((ResultPublisher) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume result; in that case neither handleResponse nor complete()
        // runs.
        ResultKt.throwOnFailure(result);
        // handleResponse runs first. continuation.complete() is reached only if it returns without
        // throwing.
        this.listener.handleResponse(this.response);
        // complete() is true on the first completion of this job and false if it is already
        // completing or complete.
        return this.continuation.complete();
    }
}
