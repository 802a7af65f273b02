package app.remote2;

import retrofit2.Response;

import app.remote2.observer.ResponseObserver;

/**
 * Coroutine body that hands one Response to the observer, then calls $continuation and returns its
 * result.
 */
public final class ResponseForwarderP extends j9.i_2 implements q9.o_2 {
    public final B9.r0_2 $continuation;
    public final Response $response;
    public final ResponseObserver receiver$0;

    public ResponseForwarderP(ResponseObserver responseObserver, Response response, B9.r0_2 deferred, h9.f continuation) {
        super(2, continuation);
        this.receiver$0 = responseObserver;
        this.$response = response;
        this.$continuation = deferred;
    }

    @Override
    public final h9.f create(Object obj, h9.f continuation) {
        return new ResponseForwarderP(this.receiver$0, this.$response, this.$continuation, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ResponseForwarderP) create((B9.G_2) obj, (h9.f) obj2)).invokeSuspend(c9.z_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        i9.a_2 suspended = i9.a_2.COROUTINE_SUSPENDED;
        R3.a_2.r(obj);
        // No status check is made here, so error responses reach handleResponse too; this runs
        // before the continuation call below.
        this.receiver$0.handleResponse(this.$response);
        return this.$continuation.E(c9.z_2.a);
    }
}
