/*
 * Publishes a captured Retrofit Response and then completes a job, so anything that joins
 * $deferred resumes only after the value is in place. invoke builds a copy bound to the given
 * continuation and runs invokeSuspend immediately, with no suspension point.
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
 * Coroutine body that passes $response to $source.setValue and then calls $deferred.complete().
 * Whatever complete() returns becomes this lambda's result.
 */
public final class ForwardResponseSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
   public final WatchedMoviesLiveData $source;
   public final Response $response;
   /**
    * complete() returns true only on the call that moves the job to completing, and false if the
    * job was already completed or cancelled.
    */
   public final CompletableJob $deferred;

   public ForwardResponseSuspend(WatchedMoviesLiveData source, Response response, CompletableJob deferred, Continuation completion) {
      super(2, completion);
      this.$source = source;
      this.$response = response;
      this.$deferred = deferred;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      // The value argument is unused; all three captured fields carry over to the copy.
      return new ForwardResponseSuspend(this.$source, this.$response, this.$deferred, completion);
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      // The casts throw ClassCastException when p1 is not a CoroutineScope, so neither step runs.
      return ((ForwardResponseSuspend)this.create((CoroutineScope)p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // A failure in the resume result is rethrown here, so neither setValue nor complete() runs.
      ResultKt.throwOnFailure(result);
      // This runs before complete(). If setValue throws, $deferred.complete() is never called.
      this.$source.setValue(this.$response);
      // The result is a boxed Boolean, not Unit; for example, it is false if $deferred was
      // cancelled before this ran.
      return this.$deferred.complete();
   }
}
