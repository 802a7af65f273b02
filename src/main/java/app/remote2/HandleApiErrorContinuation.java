package app.remote2;

import android.util.Log;

import java.io.IOException;
import java.net.SocketTimeoutException;

import app.errors2.ErrorViewModel;
import app.auth.ErrorType;
import app.feed.GeneralUtils;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Turns one failed call's exception into exactly one error posted to the ErrorViewModel.
 */
public final class HandleApiErrorContinuation extends j9.i_2 implements q9.o_2 {
    public final Exception error;
    public final ErrorViewModel callback;


    public HandleApiErrorContinuation(Exception exception, ErrorViewModel errorViewModel, h9.f completion) {
        super(2, completion);
        this.error = exception;
        this.callback = errorViewModel;
    }

    @Override
    public final h9.f create(Object obj, h9.f completion) {
        return new HandleApiErrorContinuation( error, callback, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((HandleApiErrorContinuation) create(coroutineScope, (h9.f) continuation)).invokeSuspend(c9.z_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        i9.a_2 coroutineSingletons = i9.a_2.COROUTINE_SUSPENDED;
        R3.a_2.r(result);
        Exception exception = this.error;
        ErrorViewModel errorViewModel = this.callback;
        // A null exception throws NullPointerException here, before anything is posted.
        exception.printStackTrace();
        Log.e("BaseRemoteRepo", GeneralUtils.concat("Call error: ", exception.getLocalizedMessage()), exception.getCause());
        // Keep this order: SocketTimeoutException is an IOException, so testing IOException first
        // would report timeouts as NETWORK.
        if (exception instanceof HttpException) {
            // Only 401 maps to SESSION_EXPIRED; every other status, such as 404 or 500, posts the
            // generic error.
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
            errorViewModel.postError(ErrorType.TIMEOUT);
        } else if (exception instanceof IOException) {
            errorViewModel.postError(ErrorType.NETWORK);
        } else {
            // Exceptions that are neither HTTP nor I/O land here.
            errorViewModel.postError(ErrorType.UNKNOWN);
        }
        return c9.z_2.a;
    }
}
