/*
 * Feeds one Retrofit response to AuthRepository.handleResponse and afterwards completes a
 * CompletableJob, as a coroutine body with no suspension point. create copies the captured
 * repository, response and job onto each continuation, and invoke returns the body's own result.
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
 * Coroutine body that passes a response to the auth repository and then returns the value of
 * continuation.complete().
 */
public final class ResultRouter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AuthRepository router;
    public final Response response;
    /**
     * Shared job that marks the end of response handling for whoever holds it.
     */
    public final CompletableJob continuation;

    public ResultRouter(AuthRepository router, Response response, CompletableJob continuation, Continuation completion) {
        super(2, completion);
        this.router = router;
        this.response = response;
        this.continuation = continuation;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ResultRouter(this.router, this.response, this.continuation, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ResultRouter) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure passed in on resume is rethrown, so the repository is not called.
        ResultKt.throwOnFailure(result);
        // continuation.complete() is reached only after handleResponse has returned normally.
        this.router.handleResponse(this.response);
        // A Boolean: false when the job had already been completed, true otherwise.
        return this.continuation.complete();
    }
}
