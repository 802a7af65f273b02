package app.remote2;

import podcast.ResponseObserver;

import retrofit2.Response;

/**
 * Coroutine block that hands one response to the observer and then calls the deferred it was
 * given.
 */
public final class ResponseDeliveryJob extends j9.i_2 implements q9.o_2 {
    public final B9.r0_2 deferred;
    public final ResponseObserver responseObserver;
    public final Response response;

    /**
     * The parameters map in order to observer, response, deferred and continuation, whatever their
     * names say.
     */
    public ResponseDeliveryJob(ResponseObserver response, Response response2, B9.r0_2 response3, h9.f response4) {
        super(2, response4);
        this.responseObserver = response;
        this.response = response2;
        this.deferred = response3;
    }

    /**
     * Copies the same three references into a new instance bound to the given continuation.
     */
    @Override
    public final h9.f create(Object obj, h9.f continuation) {
        return new ResponseDeliveryJob(this.responseObserver, this.response, this.deferred, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ResponseDeliveryJob) create((B9.G_2) obj, (h9.f) obj2)).invokeSuspend(c9.z_2.a);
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
