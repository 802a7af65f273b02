/*
 * Runs as a coroutine body that logs one captured exception and posts a single categorized error
 * to $callback. invoke makes a fresh copy through create and runs invokeSuspend straight away,
 * with no suspension point. The category comes from the exception type, and for HttpException from
 * whether the status is 401 or not.
 */
package app.remote2;

import android.util.Log;

import app.auth.ErrorType;
import app.errors2.ErrorViewModel;

import java.io.IOException;
import java.net.SocketTimeoutException;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import retrofit2.HttpException;
import retrofit2.Response;

public final class FetchPagedErrorHandler extends SuspendLambda implements Function2<Object, Object, Object> {
   /**
    * Fixed at construction; every copy made by create carries the same exception.
    */
   public final Exception $error;
   public final ErrorViewModel $callback;

   public FetchPagedErrorHandler(Exception error, ErrorViewModel callback, Continuation completion) {
      // The 2 is the arity of Function2, matching the two arguments passed to invoke.
      super(2, completion);
      this.$error = error;
      this.$callback = callback;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      // The value argument is dropped; the copy keeps the error and callback and takes the new
      // completion.
      return new FetchPagedErrorHandler(this.$error, this.$callback, completion);
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      // The casts throw ClassCastException for a p1 that is not a CoroutineScope, before anything
      // is logged.
      return ((FetchPagedErrorHandler)this.create((CoroutineScope)p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // If the resume result is a failure, its exception is rethrown and no branch below runs.
      ResultKt.throwOnFailure(result);
      this.$error.printStackTrace();
      // The logged throwable is the cause; the error's own stack trace was printed just above.
      Log.e("BaseRemoteRepo", "Call error: " + this.$error.getLocalizedMessage(), this.$error.getCause());
      // SocketTimeoutException is a subclass of IOException, so the timeout test must stay before
      // the IOException test to keep TIMEOUT reachable.
      if (this.$error instanceof HttpException) {
         // HTTP 401 means the session has expired
         if (((HttpException)this.$error).code() == 401) {
            this.$callback.postError(ErrorType.SESSION_EXPIRED);
         } else {
            Response response = ((HttpException)this.$error).response();
            // The HTTP exception may carry a null response, so this check comes before errorBody.
            if (response != null) {
               response.errorBody();
            }

            Log.d("ABC_V_ getErrorMsg: ", "getErrorMessage");
            // Example: a 429 or 500 lands here, because only 401 has a dedicated error type.
            this.$callback.postGenericError();
         }
      } else if (this.$error instanceof SocketTimeoutException) {
         this.$callback.postError(ErrorType.TIMEOUT);
      } else if (this.$error instanceof IOException) {
         // A non-timeout IOException, such as a lost connection, is reported as NETWORK.
         this.$callback.postError(ErrorType.NETWORK);
      } else {
         // Any other exception type is reported as UNKNOWN.
         this.$callback.postError(ErrorType.UNKNOWN);
      }

      return Unit.INSTANCE;
   }
}
