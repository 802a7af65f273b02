/*
 * Stores a captured Response in $liveData, writes its toString() to the debug log, and completes
 * $deferred last, so a coroutine joining the job resumes only after the value is set and logged.
 * invoke creates a copy bound to the given continuation and runs invokeSuspend at once, with no
 * suspension point.
 */
package app.remote2;
import kotlinx.coroutines.CompletableJob;

import android.util.Log;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import retrofit2.Response;

/**
 * Coroutine body that passes $response to $liveData.setValue, logs the response, then calls
 * $deferred.complete(). The value complete() returns is the result.
 */
public final class LogResponseSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
   public final SyncLiveData $liveData;
   public final Response $response;
   /**
    * complete() returns true only on the first move to completing, and false if the job was
    * already finished or cancelled.
    */
   public final CompletableJob $deferred;

   public LogResponseSuspend(SyncLiveData liveData, Response response, CompletableJob deferred, Continuation completion) {
      super(2, completion);
      this.$liveData = liveData;
      this.$response = response;
      this.$deferred = deferred;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      // The value argument is unused; the copy keeps the holder, response and job.
      return new LogResponseSuspend(this.$liveData, this.$response, this.$deferred, completion);
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      // If p1 is not a CoroutineScope, the cast throws ClassCastException and none of the steps
      // run.
      return ((LogResponseSuspend)this.create((CoroutineScope)p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // A failure in the resume result is rethrown here, skipping storing, logging and completion.
      ResultKt.throwOnFailure(result);
      // If setValue throws, nothing is logged and $deferred.complete() is never reached.
      this.$liveData.setValue(this.$response);
      // Comes after setValue, so this line is logged only once the holder already holds this
      // response.
      Log.d("HOME_DATA__", this.$response.toString());
      // The result is complete()'s boxed Boolean, for example false if the job had been cancelled
      // earlier.
      return this.$deferred.complete();
   }
}
