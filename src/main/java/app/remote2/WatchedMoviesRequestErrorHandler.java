/*
 * Handles a failed remote call inside a coroutine by logging the captured exception and posting
 * exactly one error to an ErrorViewModel. The error is picked in a fixed order: HTTP 401, other
 * HTTP statuses, socket timeout, other I/O failure, and finally any other exception.
 */
package app.remote2;

import android.util.Log;

import java.io.IOException;
import java.net.SocketTimeoutException;

import app.auth.ErrorType;
import app.errors2.ErrorViewModel;
import app.feed.GeneralUtils;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import retrofit2.HttpException;
import retrofit2.Response;

public final class WatchedMoviesRequestErrorHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Must be non-null, as invokeSuspend prints its stack trace before checking its type.
     */
    public final Exception $exception;
    public final ErrorViewModel $callback;

    public WatchedMoviesRequestErrorHandler(Exception exc, ErrorViewModel errorViewModel, Continuation continuation2) {
        // Arity 2 reflects the Function2 signature of invoke.
        super(2, continuation2);
        this.$exception = exc;
        this.$callback = errorViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new WatchedMoviesRequestErrorHandler(this.$exception, this.$callback, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The arguments must be a CoroutineScope and a Continuation, or the casts throw
        // ClassCastException.
        return ((WatchedMoviesRequestErrorHandler) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Exception exc = this.$exception;
        exc.printStackTrace();
        // getCause may return null; the localized message is appended to the "Call error: "
        // prefix.
        Log.e("BaseRemoteRepo", GeneralUtils.concat("Call error: ", exc.getLocalizedMessage()), exc.getCause());
        boolean z = exc instanceof HttpException;
        ErrorViewModel errorViewModel = this.$callback;
        if (z) {
            HttpException httpException = (HttpException) exc;
            // Only status 401 signals an expired session; 404, for example, goes to
            // postGenericError.
            if (httpException.code() == 401) {
                errorViewModel.postError(ErrorType.SESSION_EXPIRED);
            } else {
                Response<?> response = httpException.response();
                if (response != null) {
                    response.errorBody();
                }
                Log.d("ABC_V_ getErrorMsg: ", "getErrorMessage");
                errorViewModel.postGenericError();
            }
        } else if (exc instanceof SocketTimeoutException) {
            // SocketTimeoutException extends IOException, so this test must stay above the NETWORK
            // one.
            errorViewModel.postError(ErrorType.TIMEOUT);
        } else if (exc instanceof IOException) {
            errorViewModel.postError(ErrorType.NETWORK);
        } else {
            errorViewModel.postError(ErrorType.UNKNOWN);
        }
        // The body finishes without suspending and yields Unit.
        return Unit.INSTANCE;
    }
}
