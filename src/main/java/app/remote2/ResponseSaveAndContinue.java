package app.remote2;

import retrofit2.Response;

/**
 * Coroutine body that hands one Response to receiver$0, then calls $continuation and returns its
 * result.
 */
public final class ResponseSaveAndContinue extends j9.i_2 implements q9.o_2 {
    public final B9.r0_2 $continuation;
    public final Response $response;
    public final SyncLiveData receiver$0;

    public ResponseSaveAndContinue(SyncLiveData syncLiveData, Response response, B9.r0_2 deferred, h9.f continuation) {
        super(2, continuation);
        this.receiver$0 = syncLiveData;
        this.$response = response;
        this.$continuation = deferred;
    }

    @Override
    public final h9.f create(Object obj, h9.f continuation) {
        return new ResponseSaveAndContinue(this.receiver$0, this.$response, this.$continuation, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ResponseSaveAndContinue) create((B9.G_2) obj, (h9.f) obj2)).invokeSuspend(c9.z_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        i9.a_2 suspended = i9.a_2.COROUTINE_SUSPENDED;
        R3.a_2.r(obj);
        // No status check is made, so error responses reach the receiver too; this runs before the
        // continuation call below.
        this.receiver$0.k(this.$response);
        return this.$continuation.E(c9.z_2.a);
    }
}
