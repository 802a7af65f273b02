/*
 * Publishes one captured Response to $sink and then completes $deferred, so a coroutine joining
 * the job sees the value already set. invoke builds a copy for the given continuation and runs
 * invokeSuspend directly, without suspending.
 */
package app.remote2;
import kotlinx.coroutines.CompletableJob;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import retrofit2.Response;

/**
 * Coroutine body that passes $response to $sink.setValue and then calls $deferred.complete().
 * complete()'s return value is the lambda's result.
 */
public final class ForwardResponseWithSink extends SuspendLambda implements Function2<Object, Object, Object> {
   public final MoviesLiveData $sink;
   public final Response $response;
   /**
    * complete() gives true only on the first transition to completing, and false once the job is
    * already finished or cancelled.
    */
   public final CompletableJob $deferred;

   public ForwardResponseWithSink(MoviesLiveData sink, Response response, CompletableJob deferred, Continuation completion) {
      super(2, completion);
      this.$sink = sink;
      this.$response = response;
      this.$deferred = deferred;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      // The value argument is ignored; the copy shares the sink, response and job.
      return new ForwardResponseWithSink(this.$sink, this.$response, this.$deferred, completion);
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      // A p1 that is not a CoroutineScope makes the cast throw ClassCastException, so nothing is
      // set or completed.
      return ((ForwardResponseWithSink)this.create((CoroutineScope)p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // A failed resume result is rethrown, which skips both setValue and complete().
      ResultKt.throwOnFailure(result);
      // This runs first. If setValue throws, complete() is never reached.
      this.$sink.setValue(this.$response);
      // The result is a boxed Boolean: true on the first completion, false if the job had already
      // completed or been cancelled.
      return this.$deferred.complete();
   }
}
