package app.remote2;

import podcast.ResponseObserver;

import retrofit2.Response;

/**
 * Coroutine block that hands one response to the observer and then calls the deferred it was
 * given.
 */
public final class ResponseDeliveryAction extends j9.i_2 implements q9.o_2 {
    public final ResponseObserver responseObserver;
    public final Response response;
    public final B9.r0_2 deferred;

    public ResponseDeliveryAction(ResponseObserver responseObserver, Response response, B9.r0_2 deferred, h9.f continuation) {
        super(2, continuation);
        this.responseObserver = responseObserver;
        this.response = response;
        this.deferred = deferred;
    }

    /**
     * Copies the same observer, response and deferred into a new instance for the given
     * continuation.
     */
    @Override
    public final h9.f create(Object obj, h9.f continuation) {
        return new ResponseDeliveryAction(this.responseObserver, this.response, this.deferred, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ResponseDeliveryAction) create((B9.G_2) obj, (h9.f) obj2)).invokeSuspend(c9.z_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        i9.a_2 coroutineSingletons = i9.a_2.COROUTINE_SUSPENDED;
        R3.a_2.r(obj);
        // Publish the response, then complete the waiting deferred
        this.responseObserver.k(this.response);
        return this.deferred.E(c9.z_2.a);
    }
}
