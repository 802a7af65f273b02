package app.remote2;

import retrofit2.Response;

/**
 * Passes the stored Response to repository.k, then calls continuation.E with c9.z_2.a; they always
 * run in that order, and E's result is returned.
 */
public final class RepositoryResponseContinuation extends j9.i_2 implements q9.o_2 {
    public final SyncLiveData repository;
    public final Response response;
    public final B9.r0_2 continuation;

    public RepositoryResponseContinuation(SyncLiveData detailsDao, Response response, B9.r0_2 continuation, h9.f completion) {
        super(2, completion);
        this.repository = detailsDao;
        this.response = response;
        this.continuation = continuation;
    }

    @Override
    public final h9.f create(Object obj, h9.f completion) {
        // obj is ignored; the copy keeps the same repository, response and continuation and takes
        // only the new completion.
        return new RepositoryResponseContinuation(repository, response, continuation, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((RepositoryResponseContinuation) create(coroutineScope, (h9.f) continuation)).invokeSuspend(c9.z_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        i9.a_2 coroutineSingletons = i9.a_2.COROUTINE_SUSPENDED;
        R3.a_2.r(result);
        repository.k(response);
        return continuation.E(c9.z_2.a);
    }
}
