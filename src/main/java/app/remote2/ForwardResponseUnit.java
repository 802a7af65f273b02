/*
 * Publishes one captured Retrofit Response to $sink and stops. invoke creates a copy bound to the
 * given continuation and runs invokeSuspend at once, with no suspension point. Without a job to
 * complete, a caller can tell this body has finished only through the coroutine that runs it.
 */
package app.remote2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import retrofit2.Response;

/**
 * Coroutine body that only passes $response to $sink.setValue and finishes with Unit. It has no
 * deferred value, so nothing else is signalled on completion.
 */
public final class ForwardResponseUnit extends SuspendLambda implements Function2<Object, Object, Object> {
   /**
    * Receives the response; set once by the constructor and reused by every copy.
    */
   public final MoviesLiveData $sink;
   public final Response $response;

   public ForwardResponseUnit(MoviesLiveData sink, Response response, Continuation completion) {
      super(2, completion);
      this.$sink = sink;
      this.$response = response;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      // The value argument is ignored; the sink and response are reused, and only the continuation
      // changes.
      return new ForwardResponseUnit(this.$sink, this.$response, completion);
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      // A p1 that is not a CoroutineScope makes the cast throw ClassCastException before the sink
      // is touched.
      return ((ForwardResponseUnit)this.create((CoroutineScope)p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // Rethrows a failure carried in the resume result, so setValue is skipped.
      ResultKt.throwOnFailure(result);
      this.$sink.setValue(this.$response);
      return Unit.INSTANCE;
   }
}
