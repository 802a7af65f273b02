/*
 * Passes one captured Retrofit response to the captured SeriesItem through handleResponse and then
 * completes $job, so waiters on the job resume only after handling. Each invoke uses create to
 * make a new instance holding the same item, response and job, and runs the body once with Unit.
 * There is no suspension point, so the body completes in a single call.
 */
package app.remote2;
import kotlin.ResultKt;

import kotlinx.coroutines.CompletableJob;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import retrofit2.Response;

/**
 * Suspend lambda that hands one Retrofit response to the SeriesItem, then completes $job.
 */
public final class PushPublisherResponseHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The SeriesItem receiving the response; create hands the same reference to each new instance.
     */
    public final SeriesItem this$0;
    public final Response $response;
    public final CompletableJob $job;

    public PushPublisherResponseHandler(SeriesItem repository, Response response, CompletableJob job, Continuation completion) {
        // Arity 2 matches Function2; completion is resumed once the body returns.
        super(2, completion);
        this.this$0 = repository;
        this.$response = response;
        this.$job = job;
    }

    @Override
    @NotNull
    public final Continuation create(@Nullable Object value, @NotNull Continuation completion) {
        return new PushPublisherResponseHandler(this.this$0, this.$response, this.$job, completion);
    }

    @Override
    @Nullable
    public final Object invoke(@NotNull Object value, @NotNull Object completion) {
        // create drops value, so the body always starts with Unit, and throwOnFailure below
        // passes.
        return ((PushPublisherResponseHandler)this.create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object value) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(value);
        // Runs before complete(), so $job is completed only if handleResponse returns
        // without throwing.
        this.this$0.handleResponse(this.$response);
        // Gives back true if this call completed $job, or false if the job was already completed
        // or cancelled.
        return this.$job.complete();
    }
}
