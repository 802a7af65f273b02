package app.remote2;
import kotlinx.coroutines.CompletableJob;

import android.util.Log;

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
 * Coroutine body that passes $response to $observer.setValue and calls $deferred.complete(), then
 * logs the response. complete()'s return value is discarded.
 */
public final class LogResponseThenForward extends SuspendLambda implements Function2<Object, Object, Object> {
   public final NetworkStatusLiveData $observer;
   public final Response $response;
   public final CompletableJob $deferred;

   public LogResponseThenForward(NetworkStatusLiveData observer, Response response, CompletableJob deferred, Continuation completion) {
      super(2, completion);
      this.$observer = observer;
      this.$response = response;
      this.$deferred = deferred;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new LogResponseThenForward(this.$observer, this.$response, this.$deferred, completion);
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      // A fresh instance is built per call from the same fields. The scope argument is ignored.
      return ((LogResponseThenForward)this.create((CoroutineScope)p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      this.$observer.setValue(this.$response);
      // The log below is reached only if neither setValue nor complete() throws. The lambda's
      // result is the boxed int from Log.d.
      this.$deferred.complete();
      return (Integer)Log.d("000___", this.$response.toString());
   }
}
