/*
 * Coroutine body that passes a Retrofit response to ApiRepository.handleResponse in a single
 * non-suspending step. create rebinds the captured repository and response to a continuation, and
 * invoke runs that copy with Unit.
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

public final class ResponseDispatch extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ApiRepository repository;
    public final Response response;

    public ResponseDispatch(ApiRepository repository, Response response, Continuation completion) {
        super(2, completion);
        this.repository = repository;
        this.response = response;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The value argument is discarded; only the repository and response carry over.
        return new ResponseDispatch(repository, response, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ResponseDispatch dispatch = (ResponseDispatch) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        dispatch.invokeSuspend(unit);
        // invoke's result is Unit, not the body's.
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure resume result is rethrown before the repository sees the response.
        ResultKt.throwOnFailure(result);
        this.repository.handleResponse(this.response);
        return Unit.INSTANCE;
    }
}
