/*
 * Turns the exception of a failed network call into an ErrorType posted to an ErrorViewModel,
 * after printing its stack trace and writing an error log under the tag BaseRemoteRepo. The class
 * is a non-suspending coroutine body: create copies the captured exception and view model onto a
 * new continuation, and invoke runs that copy immediately with Unit. Retrofit HttpExceptions are
 * split by status code, and non-HTTP failures by exception type.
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

public final class ApiErrorMapper extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Exception error;
    public final ErrorViewModel callback;

    public ApiErrorMapper(Exception error, ErrorViewModel callback, Continuation completion) {
        super(2, completion);
        this.error = error;
        this.callback = callback;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ApiErrorMapper(error, callback, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ApiErrorMapper mapper = (ApiErrorMapper) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        mapper.invokeSuspend(unit);
        // Whatever invokeSuspend returns is dropped; the caller gets Unit when the body completes
        // normally.
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, before the error is logged.
        ResultKt.throwOnFailure(result);
        Throwable throwable = this.error;
        throwable.printStackTrace();
        Log.e("BaseRemoteRepo", GeneralUtils.concat("Call error: ", throwable.getLocalizedMessage()), throwable.getCause());
        boolean isHttp = throwable instanceof HttpException;
        ErrorViewModel callback = this.callback;
        if (isHttp) {
            HttpException httpException = (HttpException) throwable;
            // Only 401 is treated as an expired session; every other status, including 403, posts
            // the generic error.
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
            callback.postError(ErrorType.TIMEOUT);
        } else if (throwable instanceof IOException) {
            callback.postError(ErrorType.NETWORK);
        } else {
            // Fallback for exceptions that are neither HttpException nor IOException, e.g. an
            // IllegalStateException.
            callback.postError(ErrorType.UNKNOWN);
        }
        return Unit.INSTANCE;
    }
}
