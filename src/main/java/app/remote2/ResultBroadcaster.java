/*
 * Runs RemoteRepository.handleResponse on a captured response and then completes a CompletableJob,
 * in a coroutine body that never suspends. invoke passes the body's result back unchanged.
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
 * Coroutine body that hands a response to the remote repository and then returns
 * continuation.complete().
 */
public final class ResultBroadcaster extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RemoteRepository dataSource;
    public final Response response;
    /**
     * A job shared with the code that created this body; anything joined on it resumes once it is
     * completed here.
     */
    public final CompletableJob continuation;

    public ResultBroadcaster(RemoteRepository dataSource, Response response, CompletableJob continuation, Continuation completion) {
        super(2, completion);
        this.dataSource = dataSource;
        this.response = response;
        this.continuation = continuation;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ResultBroadcaster(this.dataSource, this.response, this.continuation, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ResultBroadcaster) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown, leaving the job uncompleted.
        ResultKt.throwOnFailure(result);
        this.dataSource.handleResponse(this.response);
        // complete() is true only when this call moves the job to completing; if it was already
        // complete, the coroutine result is false. That Boolean, not Unit, is what invoke returns.
        return this.continuation.complete();
    }
}
