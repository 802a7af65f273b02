/*
 * Hands a Retrofit response to RemoteRepository.handleResponse and then completes a CompletableJob
 * in a single coroutine step that never suspends. The Boolean from complete() becomes the
 * coroutine's result.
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
 * Coroutine body that passes a response to the remote repository and then returns the value of
 * continuation.complete().
 */
public final class ResultSender extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RemoteRepository dataSource;
    public final Response response;

    public final CompletableJob continuation;

    public ResultSender(RemoteRepository dataSource, Response response, CompletableJob holder, Continuation completion) {
        super(2, completion);
        this.dataSource = dataSource;
        this.response = response;
        // The constructor's holder argument is the job stored as continuation.
        this.continuation = holder;
    }

    @Override
    public final Continuation create(Object o, Continuation completion) {
        return new ResultSender(dataSource, response, continuation, completion);
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        // Passes invokeSuspend's result straight through instead of substituting Unit.
        return ((ResultSender) create((CoroutineScope) o, (Continuation) o2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // If this throws, complete() is not reached and the job stays active.
        dataSource.handleResponse(response);
        // True the first time the job is completed, false when it was already completing or done.
        return continuation.complete();
    }
}
