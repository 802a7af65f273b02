/*
 * Writes one Retrofit Response into a SyncLiveData and then completes a CompletableJob, all inside
 * a two-argument coroutine lambda. Because the job completes only after setValue has returned,
 * code waiting on that job resumes after the write.
 */
package app.remote2;
import kotlinx.coroutines.CompletableJob;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import retrofit2.Response;

/**
 * Passes the stored Response to cache.setValue, then calls continuation.complete(); they always run
 * in that order, and complete()'s result is returned.
 */
public final class CacheResponseContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SyncLiveData cache;
    public final Response response;
    public final CompletableJob continuation;

    public CacheResponseContinuation(SyncLiveData detailsDao, Response response, CompletableJob continuation, Continuation completion) {
        super(2, completion);
        this.cache = detailsDao;
        this.response = response;
        this.continuation = continuation;
    }

    /**
     * Builds a new instance that holds the same three references and is tied to the given
     * completion. The scope argument is not used.
     */
    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new CacheResponseContinuation(cache, response, continuation, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((CacheResponseContinuation) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Throws if a Result failure is passed in. invoke always passes Unit, so on that path this
        // line never throws.
        ResultKt.throwOnFailure(result);
        cache.setValue(response);
        // complete() yields true if this call moved the job toward completion, and false if the
        // job was already completing or done.
        return continuation.complete();
    }
}
