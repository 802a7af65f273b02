/*
 * Publishes one captured Retrofit response to a NetworkStatusLiveData and then completes a
 * CompletableJob, as a two-argument coroutine body. invoke makes a copy of the lambda through
 * create with the caller's continuation and runs invokeSuspend once. The body never suspends, so
 * it finishes in a single pass.
 */
package app.remote2;
import kotlinx.coroutines.CompletableJob;

import app.podcast.NetworkStatusLiveData;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import retrofit2.Response;

/**
 * Coroutine body that hands the captured response to setValue on the NetworkStatusLiveData, then
 * calls complete() on the captured CompletableJob.
 */
public final class CategoryItemsResponseHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NetworkStatusLiveData repository1;
    public final Response $response;
    public final CompletableJob $job;

    public CategoryItemsResponseHandler(NetworkStatusLiveData networkStatusLiveData, Response response, CompletableJob job, Continuation continuation2) {
        super(2, continuation2);
        this.repository1 = networkStatusLiveData;
        this.$response = response;
        this.$job = job;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        // obj is ignored. The copy keeps the same response and job, so every run delivers the same
        // response and targets the same job.
        return new CategoryItemsResponseHandler(this.repository1, this.$response, this.$job, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj must be a CoroutineScope, or the cast throws before create runs.
        return ((CategoryItemsResponseHandler) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here, before setValue, so a failure publishes nothing.
        ResultKt.throwOnFailure(obj);
        this.repository1.setValue(this.$response);
        // Ordered after setValue. If setValue throws, complete() is never called and the exception
        // leaves this body.
        return this.$job.complete();
    }
}
