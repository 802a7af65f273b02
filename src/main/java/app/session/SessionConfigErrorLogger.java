/*
 * Kotlin suspend lambda that takes an error message and logs it as a failure to fetch the remote
 * configs. Calling it as a two-argument function creates a fresh copy that holds the message, then
 * runs that copy's body at once with a Unit result. The body finishes without suspending.
 */
package app.session;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.Unit;

import com.applovin.impl.N0_2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SessionConfigErrorLogger extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object errorMessage; // the error message passed to the lambda

    public SessionConfigErrorLogger(int innerSize, Continuation continuation) {
        super(innerSize, continuation);
    }

    @Override
    public final Continuation create(Object errorMessage, Continuation continuation) {
        // A new instance for each call keeps every message separate from other invocations.
        SessionConfigErrorLogger clone = new SessionConfigErrorLogger(2, continuation);
        clone.errorMessage = errorMessage;
        return clone;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((SessionConfigErrorLogger) create((String) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // This throws if the lambda was resumed with a failure, so logging happens only on a
        // successful resume.
        ResultKt.throwOnFailure(result);
        // Always logs under the SessionConfigFetcher tag and returns Unit.INSTANCE; the error is never
        // rethrown.
        N0_2.logError("Error failing to fetch the remote configs: ", (String) errorMessage, "SessionConfigFetcher");
        return Unit.INSTANCE;
    }
}
