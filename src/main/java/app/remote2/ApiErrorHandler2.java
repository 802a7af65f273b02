/*
 * Logs a failed remote call and reduces its exception to a single error signal on an
 * ErrorViewModel, inside a coroutine that never suspends. The coroutine runtime calls create to
 * bind a copy of the captured exception and view model to a continuation, and invoke runs that
 * copy's invokeSuspend once. HTTP 401 becomes SESSION_EXPIRED and any other HTTP status becomes a
 * generic error. Timeouts become TIMEOUT, other I/O failures NETWORK, and everything else UNKNOWN.
 */
package app.remote2;

import android.util.Log;

import app.auth.ErrorType;
import app.errors2.ErrorViewModel;
import app.feed.GeneralUtils;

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

public final class ApiErrorHandler2 extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Exception error;
    public final ErrorViewModel callback;

    public ApiErrorHandler2(Exception error, ErrorViewModel callback, Continuation completion) {
        super(2, completion);
        this.error = error;
        this.callback = callback;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The scope argument is not kept; only the exception and view model carry over to the new
        // instance.
        return new ApiErrorHandler2(this.error, this.callback, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ApiErrorHandler2 handler = (ApiErrorHandler2) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        handler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, so nothing is logged or posted in
        // that case.
        ResultKt.throwOnFailure(result);
        Throwable throwable = this.error;
        throwable.printStackTrace();
        Log.e("BaseRemoteRepo", GeneralUtils.concat("Call error: ", throwable.getLocalizedMessage()), throwable.getCause());
        boolean isHttp = throwable instanceof HttpException;
        ErrorViewModel callback = this.callback;
        if (isHttp) {
            HttpException httpException = (HttpException) throwable;
            // Example: status 401 posts SESSION_EXPIRED; 404 or 500 goes to the generic branch.
            if (httpException.code() == 401) {
                callback.postError(ErrorType.SESSION_EXPIRED);
            } else {
                Response response = httpException.response();
                if (response != null) {
                    response.errorBody();
                }
                Log.d("ABC_V_ getErrorMsg: ", "getErrorMessage");
                callback.postGenericError();
            }
        } else if (throwable instanceof SocketTimeoutException) {
            // SocketTimeoutException is a subclass of IOException, so its check must come first or
            // timeouts would post NETWORK.
            callback.postError(ErrorType.TIMEOUT);
        } else if (throwable instanceof IOException) {
            callback.postError(ErrorType.NETWORK);
        } else {
            callback.postError(ErrorType.UNKNOWN);
        }
        return Unit.INSTANCE;
    }
}
