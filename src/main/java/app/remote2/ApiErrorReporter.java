/*
 * Handles a failed network call in a coroutine that does not suspend. After logging the exception,
 * it posts SESSION_EXPIRED for HTTP 401 and a generic error for other HTTP statuses. Timeouts post
 * TIMEOUT, other I/O failures NETWORK, and all remaining exceptions UNKNOWN. The exception and the
 * ErrorViewModel are captured at construction and copied into each new instance that create makes
 * for a continuation; invoke runs that instance.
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

public final class ApiErrorReporter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Exception error;
    public final ErrorViewModel callback;

    public ApiErrorReporter(Exception error, ErrorViewModel callback, Continuation completion) {
        super(2, completion);
        this.error = error;
        this.callback = callback;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // A new object per continuation keeps the coroutine state of separate runs apart.
        return new ApiErrorReporter(this.error, this.callback, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ApiErrorReporter reporter = (ApiErrorReporter) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        reporter.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Propagates a failed resume result as an exception before any logging.
        ResultKt.throwOnFailure(result);
        Throwable throwable = this.error;
        throwable.printStackTrace();
        Log.e("BaseRemoteRepo", GeneralUtils.concat("Call error: ", throwable.getLocalizedMessage()), throwable.getCause());
        boolean isHttp = throwable instanceof HttpException;
        ErrorViewModel callback = this.callback;
        if (isHttp) {
            HttpException httpException = (HttpException) throwable;
            // Example: a 401 posts SESSION_EXPIRED and returns; a 502 goes to the else branch and
            // posts a generic error.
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
            // Checked before IOException because a SocketTimeoutException is also an IOException.
            callback.postError(ErrorType.TIMEOUT);
        } else if (throwable instanceof IOException) {
            callback.postError(ErrorType.NETWORK);
        } else {
            // Any exception outside those families, such as a NullPointerException, posts UNKNOWN.
            callback.postError(ErrorType.UNKNOWN);
        }
        return Unit.INSTANCE;
    }
}
