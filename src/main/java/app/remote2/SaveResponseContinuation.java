package app.remote2;

import app.podcast.NetworkStatusLiveData;
import retrofit2.Response;

/**
 * Passes the stored Response to handler.k, then calls continuation.E with c9.z_2.a; they always
 * run in that order, and E's result is what invokeSuspend returns.
 */
public final class SaveResponseContinuation extends j9.i_2 implements q9.o_2 {
    public final NetworkStatusLiveData handler;
    public final Response response;
    public final B9.r0_2 continuation;

    public SaveResponseContinuation(NetworkStatusLiveData detailsDao, Response response, B9.r0_2 continuation, h9.f completion) {
        super(2, completion);
        this.handler = detailsDao;
        this.response = response;
        this.continuation = continuation;
    }

    @Override
    public final h9.f create(Object obj, h9.f completion) {
        // obj is ignored; the copy keeps the same handler, response and continuation and takes
        // only the new completion.
        return new SaveResponseContinuation(handler, response, continuation, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((SaveResponseContinuation) create(coroutineScope, (h9.f) continuation)).invokeSuspend(c9.z_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        i9.a_2 coroutineSingletons = i9.a_2.COROUTINE_SUSPENDED;
        R3.a_2.r(result);
        handler.k(response);
        return continuation.E(c9.z_2.a);
    }
}
