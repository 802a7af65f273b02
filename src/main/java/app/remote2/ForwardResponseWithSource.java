/*
 * Hands one captured Response to $source and then completes $deferred, so waiters on the job
 * resume only after the value is stored. invoke creates a copy for the passed continuation and
 * runs invokeSuspend straight through, with no suspension point.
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
 * complete()'s return value is the lambda's result.
 */
public final class ForwardResponseWithSource extends SuspendLambda implements Function2<Object, Object, Object> {
   public final SyncLiveData $source;
   public final Response $response;
   /**
    * complete() returns true only when it moves the job to completing, and false if the job was
    * already done or cancelled.
    */
   public final CompletableJob $deferred;

   public ForwardResponseWithSource(SyncLiveData source, Response response, CompletableJob deferred, Continuation completion) {
      super(2, completion);
      this.$source = source;
      this.$response = response;
      this.$deferred = deferred;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      // The value parameter is unused; the source, response and job all pass to the copy
      // unchanged.
      return new ForwardResponseWithSource(this.$source, this.$response, this.$deferred, completion);
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      // The cast throws ClassCastException unless p1 is a CoroutineScope, and then neither step
      // happens.
      return ((ForwardResponseWithSource)this.create((CoroutineScope)p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // A failure in the resume result is rethrown here, before the source or the job is touched.
      ResultKt.throwOnFailure(result);
      // This must come first. If it throws, complete() is never called.
      this.$source.setValue(this.$response);
      // The result is a boxed Boolean, for example false if $deferred was cancelled first.
      return this.$deferred.complete();
   }
}
