/*
 * Turns one failed network call into a logged stack trace and a single error on an ErrorViewModel,
 * wrapped as a two-argument coroutine lambda. invoke creates a fresh copy and resumes it with
 * Unit. invokeSuspend then runs an if/else chain, and the first matching exception type picks the
 * post. The return value is always Unit.
 */
package app.remote2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import android.util.Log;

import java.io.IOException;
import java.net.SocketTimeoutException;

import app.errors2.ErrorViewModel;
import app.auth.ErrorType;
import app.feed.GeneralUtils;
import retrofit2.HttpException;
import retrofit2.Response;

public final class HandleTransportErrorContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Must be non-null, because it is dereferenced before any branch.
     */
    public final Exception error;
    public final ErrorViewModel callback;


    public HandleTransportErrorContinuation(Exception exception, ErrorViewModel errorViewModel, Continuation completion) {
        super(2, completion);
        this.error = exception;
        this.callback = errorViewModel;
    }

    /**
     * Builds a new instance that keeps the same exception and view model for the given completion.
     * The scope argument is not read.
     */
    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new HandleTransportErrorContinuation( error, callback, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((HandleTransportErrorContinuation) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        Exception exception = this.error;
        ErrorViewModel errorViewModel = this.callback;
        exception.printStackTrace();
        Log.e("BaseRemoteRepo", GeneralUtils.concat("Call error: ", exception.getLocalizedMessage()), exception.getCause());
        if (exception instanceof HttpException) {
            // Only 401 maps to SESSION_EXPIRED. For example, 500 goes to the generic error branch.
            if (((HttpException) exception).code() == 401) {
                errorViewModel.postError(ErrorType.SESSION_EXPIRED);
            } else {
                Response response = ((HttpException) exception).response();
                if (response != null) {
                    response.errorBody();
                }
                Log.d("ABC_V_ getErrorMsg: ", "getErrorMessage");
                errorViewModel.postGenericError();
            }
        } else if (exception instanceof SocketTimeoutException) {
            // Stays ahead of the IOException check because SocketTimeoutException extends
            // IOException. Otherwise timeouts would be reported as NETWORK.
            errorViewModel.postError(ErrorType.TIMEOUT);
        } else if (exception instanceof IOException) {
            // Other I/O failures, such as a ConnectException, are posted as NETWORK.
            errorViewModel.postError(ErrorType.NETWORK);
        } else {
            // The fallback for any remaining type, for example IllegalStateException.
            errorViewModel.postError(ErrorType.UNKNOWN);
        }
        return Unit.INSTANCE;
    }
}
