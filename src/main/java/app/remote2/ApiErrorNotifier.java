/*
 * Logs a failed remote call and posts one matching error type to the callback it was built with,
 * inside a coroutine body that completes without suspending. create rebinds the captured exception
 * and callback to a new continuation; invoke runs that instance with Unit and returns Unit. The
 * classification checks HttpException first, then SocketTimeoutException, then IOException, and
 * ends with a catch-all.
 */
package app.remote2;

import android.util.Log;

import app.auth.ErrorType;
import app.errors.ApiErrorCallback;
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

public final class ApiErrorNotifier extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Exception error;
    public final ApiErrorCallback callback;

    public ApiErrorNotifier(Exception error, ApiErrorCallback callback, Continuation completion) {
        super(2, completion);
        this.error = error;
        this.callback = callback;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Copies only the two captured fields; the scope passed in is not stored.
        return new ApiErrorNotifier(this.error, this.callback, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ApiErrorNotifier notifier = (ApiErrorNotifier) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        notifier.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the coroutine was resumed with a failure, that failure is rethrown and no error is
        // posted.
        ResultKt.throwOnFailure(result);
        Throwable throwable = this.error;
        throwable.printStackTrace();
        Log.e("BaseRemoteRepo", GeneralUtils.concat("Call error: ", throwable.getLocalizedMessage()), throwable.getCause());
        boolean isHttp = throwable instanceof HttpException;
        ErrorViewModel callback = this.callback;
        if (isHttp) {
            HttpException httpException = (HttpException) throwable;
            // Status 401 maps to SESSION_EXPIRED; for example, a 500 instead reaches
            // postGenericError below.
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
            // Must precede the IOException test, since SocketTimeoutException extends IOException
            // and would otherwise post NETWORK.
            callback.postError(ErrorType.TIMEOUT);
        } else if (throwable instanceof IOException) {
            callback.postError(ErrorType.NETWORK);
        } else {
            // Covers every exception outside the HTTP and I/O families.
            callback.postError(ErrorType.UNKNOWN);
        }
        return Unit.INSTANCE;
    }
}
