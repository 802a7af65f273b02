package app.remote2;

import retrofit2.Response;

/**
 * Handles one Response through the MovieLikeDislikeLiveData held in repository, then calls E on
 * $continuation.
 */
public final class ResponseResumeB2 extends j9.i_2 implements q9.o_2 {
    public final B9.r0_2 $continuation;
    public final Response $response;
    public final MovieLikeDislikeLiveData repository;

    @Override
    public final h9.f create(Object value, h9.f continuation2) {
        MovieLikeDislikeLiveData movieLikeDislikeLiveData = this.repository;
        Response response = this.$response;
        B9.r0_2 cancellableContinuation = this.$continuation;
        return new ResponseResumeB2(movieLikeDislikeLiveData, response, cancellableContinuation, continuation2);
    }

    @Override
    public final Object invoke(Object p1, Object obj) {
        return ((ResponseResumeB2) create((B9.G_2) p1, (h9.f) obj)).invokeSuspend(c9.z_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        i9.a_2 coroutinesingletons = i9.a_2.COROUTINE_SUSPENDED;
        R3.a_2.r(obj);
        // handleResponse comes first. If it throws, E on $continuation is never called.
        this.repository.handleResponse(this.$response);
        B9.r0_2 cancellableContinuation = this.$continuation;
        c9.z_2 unit = c9.z_2.a;
        return cancellableContinuation.E(unit);
    }

    public ResponseResumeB2(MovieLikeDislikeLiveData movieLikeDislikeLiveData, Response response, B9.r0_2 cancellableContinuation, h9.f continuation2) {
        this.repository = movieLikeDislikeLiveData;
        this.$response = response;
        this.$continuation = cancellableContinuation;
        super(2, continuation2);
    }
}
