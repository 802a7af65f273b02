/*
 * Coroutine body that prints and logs a failed call's exception, then classifies it and posts one
 * error to an ErrorViewModel. It runs to completion on first resume: invoke creates a fresh
 * instance through create, feeds it Unit and returns Unit itself. The branches are tested in the
 * order HTTP, timeout, other I/O, anything else. Within HTTP, only status 401 is singled out, as
 * SESSION_EXPIRED.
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

public final class ApiErrorLogger extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Exception error;
    public final ErrorViewModel callback;

    public ApiErrorLogger(Exception error, ErrorViewModel callback, Continuation completion) {
        super(2, completion);
        this.error = error;
        this.callback = callback;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Each call yields a new instance holding the same captured exception and view model, so
        // each run has its own coroutine state.
        return new ApiErrorLogger(error, callback, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ApiErrorLogger logger = (ApiErrorLogger) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        logger.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        Throwable throwable = this.error;
        throwable.printStackTrace();
        // The log's throwable argument is the cause, which can be null; the exception's own trace
        // comes from printStackTrace just above.
        Log.e("BaseRemoteRepo", GeneralUtils.concat("Call error: ", throwable.getLocalizedMessage()), throwable.getCause());
        boolean isHttp = throwable instanceof HttpException;
        ErrorViewModel callback = this.callback;
        if (isHttp) {
            HttpException httpException = (HttpException) throwable;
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
            // Reached by I/O failures other than timeouts, which the earlier branch has already
            // taken, e.g. a refused connection.
            callback.postError(ErrorType.NETWORK);
        } else {
            callback.postError(ErrorType.UNKNOWN);
        }
        return Unit.INSTANCE;
    }
}
