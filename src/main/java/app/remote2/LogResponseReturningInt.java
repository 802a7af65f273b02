package app.remote2;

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
 * Coroutine body that passes $response to $liveData.setValue and then logs $liveData.getValue().
 * Its result is a number, not Unit.
 */
public final class LogResponseReturningInt extends SuspendLambda implements Function2<Object, Object, Object> {
   public final SyncLiveData $liveData;
   public final Response $response;

   public LogResponseReturningInt(SyncLiveData liveData, Response response, Continuation completion) {
      super(2, completion);
      this.$liveData = liveData;
      this.$response = response;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new LogResponseReturningInt(this.$liveData, this.$response, completion);
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      // Each call builds a fresh instance from the captured fields and ignores the scope argument.
      return ((LogResponseReturningInt)this.create((CoroutineScope)p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      this.$liveData.setValue(this.$response);
      // getValue() is read only after setValue has run. The result is the int Log.d returns, boxed
      // as Integer.
      return (Integer)Log.d("1266__", String.valueOf(this.$liveData.getValue()));
   }
}
