package app.session;

import c9.z_2;

import com.applovin.impl.N0_2;

import h9.f;
import j9.i_2;
import q9.o_2;

public final class SessionConfigErrorLogger extends i_2 implements o_2 {
    public Object errorMessage; // the error message passed to the lambda

    public SessionConfigErrorLogger(int innerSize, f continuation) {
        super(innerSize, continuation);
    }

    @Override
    public final f create(Object errorMessage, f continuation) {
        // Each call builds a fresh instance, so separate invocations never share errorMessage.
        SessionConfigErrorLogger clone = new SessionConfigErrorLogger(2, continuation);
        clone.errorMessage = errorMessage;
        return clone;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p1 must be a String; any other type throws ClassCastException before anything is logged.
        return ((SessionConfigErrorLogger) create((String) p1, (f) p2)).invokeSuspend(z_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        i9.a_2 coroutineSingletons = i9.a_2.COROUTINE_SUSPENDED;
        R3.a_2.r(result);
        // Always logs under the SessionConfigFetcher tag and returns z_2.a; the error is never
        // rethrown.
        N0_2.E("Error failing to fetch the remote configs: ", (String) errorMessage, "SessionConfigFetcher");
        return z_2.a;
    }
}
