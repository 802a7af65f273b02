/*
 * Coroutine body that hands a captured Retrofit response to RemoteSource.handleResponse and then
 * finishes with Unit. The runtime gets an instance tied to a continuation from create, and invoke
 * executes it once.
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

public final class LoadMoviesResponseHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RemoteSource source;
    public final Response response;

    public LoadMoviesResponseHandler(RemoteSource source, Response response, Continuation completion) {
        super(2, completion);
        this.source = source;
        this.response = response;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Copies the source and response into a new instance for the given continuation.
        return new LoadMoviesResponseHandler(source, response, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        LoadMoviesResponseHandler relay = (LoadMoviesResponseHandler) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        relay.invokeSuspend(unit);
        // The body runs synchronously here; invoke reports Unit regardless of what it returned.
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the coroutine resumes with a failure, it is rethrown and handleResponse is skipped.
        ResultKt.throwOnFailure(result);
        source.handleResponse(response);
        return Unit.INSTANCE;
    }
}
