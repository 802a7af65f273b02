/*
 * Coroutine body that forwards one Retrofit response to ApiRepository.handleResponse without
 * suspending. create binds the captured repository and response to a new continuation, and invoke
 * runs that instance with Unit.
 */
package app.remote2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import retrofit2.Response;

public final class ItemPageResponseHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ApiRepository repository;
    public final Response response;

    public ItemPageResponseHandler(ApiRepository repository, Response response, Continuation completion) {
        super(2, completion);
        this.repository = repository;
        this.response = response;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The scope value is not stored; each run gets a fresh instance with the same repository
        // and response.
        return new ItemPageResponseHandler(this.repository, this.response, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ItemPageResponseHandler forwarder = (ItemPageResponseHandler) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        forwarder.invokeSuspend(unit);
        // Returns Unit, not invokeSuspend's result.
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume result, in which case the response is never handed on.
        ResultKt.throwOnFailure(result);
        this.repository.handleResponse(this.response);
        return Unit.INSTANCE;
    }
}
