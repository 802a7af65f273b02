package app.remote2;

import retrofit2.Response;

/**
 * Coroutine block that hands one response to the LikeDislikeLiveData and then calls the deferred
 * it was given.
 */
public final class ResponseDeliveryTask extends j9.i_2 implements q9.o_2 {
    public final LikeDislikeLiveData likeDislikeLiveData;
    public final Response response;
    public final B9.r0_2 deferred;

    public ResponseDeliveryTask(LikeDislikeLiveData likeDislikeLiveData, Response response, B9.r0_2 deferred, h9.f continuation) {
        super(2, continuation);
        this.likeDislikeLiveData = likeDislikeLiveData;
        this.response = response;
        this.deferred = deferred;
    }

    /**
     * Copies the same live data, response and deferred into a new instance for the given
     * continuation.
     */
    @Override
    public final h9.f create(Object obj, h9.f continuation) {
        return new ResponseDeliveryTask(this.likeDislikeLiveData, this.response, this.deferred, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ResponseDeliveryTask) create((B9.G_2) obj, (h9.f) obj2)).invokeSuspend(c9.z_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        i9.a_2 coroutineSingletons = i9.a_2.COROUTINE_SUSPENDED;
        R3.a_2.r(obj);
        // Publish the response, then complete the waiting deferred
        this.likeDislikeLiveData.k(this.response);
        // The block returns whatever this deferred call returns.
        return this.deferred.E(c9.z_2.a);
    }
}
