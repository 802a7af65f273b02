package app.remote2;

import retrofit2.Response;

/**
 * Handles one Response through repository, then calls E on $continuation with c9.z_2.a.
 */
public final class ResponseResumeA0 extends j9.i_2 implements q9.o_2 {
    public final B9.r0_2 $continuation;
    public final Response $response;
    public final RemoteRepository repository;

    @Override
    public final h9.f create(Object value, h9.f continuation2) {
        ResponseResumeA0 responseResumeA0 = new ResponseResumeA0(this.repository, this.$response, this.$continuation, continuation2);
        return responseResumeA0;
    }

    @Override
    public final Object invoke(Object p1, Object obj) {
        return ((ResponseResumeA0) create((B9.G_2) p1, (h9.f) obj)).invokeSuspend(c9.z_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        i9.a_2 coroutinesingletons = i9.a_2.COROUTINE_SUSPENDED;
        R3.a_2.r(obj);
        // handleResponse runs before E. If it throws, E is never reached.
        this.repository.handleResponse(this.$response);
        B9.r0_2 cancellableContinuation = this.$continuation;
        c9.z_2 unit = c9.z_2.a;
        return cancellableContinuation.E(unit);
    }

    public ResponseResumeA0(RemoteRepository remoteRepository, Response response, B9.r0_2 cancellableContinuation, h9.f continuation2) {
        this.repository = remoteRepository;
        this.$response = response;
        this.$continuation = cancellableContinuation;
        super(2, continuation2);
    }
}
