package app.remote2;

import android.util.Log;

import java.io.IOException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;
import retrofit2.Response;

import app.auth.ErrorType;

import app.errors2.ErrorViewModel;

import app.feed.GeneralUtils;

/**
 * Logs $error and posts exactly one error to $callback, picked by the exception type.
 */
public final class ErrorHandlerB extends j9.i_2 implements q9.o_2 {
    public final ErrorViewModel $callback;
    public final Exception $error;

    @Override
    public final h9.f create(Object value, h9.f continuation2) {
        ErrorHandlerB errorHandlerB = new ErrorHandlerB(this.$error, this.$callback, continuation2);
        return errorHandlerB;
    }

    @Override
    public final Object invoke(Object p1, Object obj) {
        return ((ErrorHandlerB) create((B9.G_2) p1, (h9.f) obj)).invokeSuspend(c9.z_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        i9.a_2 coroutinesingletons = i9.a_2.COROUTINE_SUSPENDED;
        R3.a_2.r(obj);
        this.$error.printStackTrace();
        // The log entry carries getCause(), which may be null, rather than $error.
        Log.e("BaseRemoteRepo", GeneralUtils.concat("Call error: ", this.$error.getLocalizedMessage()), this.$error.getCause());
        if (this.$error instanceof HttpException) {
            // 401 posts SESSION_EXPIRED. All other HTTP codes post the generic error.
            if (((HttpException) this.$error).code() == 401) {
                this.$callback.postError(ErrorType.SESSION_EXPIRED);
            } else {
                Response response = ((HttpException) this.$error).response();
                // Guards against a null response() before errorBody().
                if (response != null) {
                    response.errorBody();
                }
                Log.d("ABC_V_ getErrorMsg: ", "getErrorMessage");
                this.$callback.postGenericError();
            }
        } else if (this.$error instanceof SocketTimeoutException) {
            this.$callback.postError(ErrorType.TIMEOUT);
        } else if (this.$error instanceof IOException) {
            this.$callback.postError(ErrorType.NETWORK);
        } else {
            this.$callback.postError(ErrorType.UNKNOWN);
        }
        return c9.z_2.a;
    }

    public ErrorHandlerB(Exception error, ErrorViewModel callback, h9.f completion) {
        this.$error = error;
        this.$callback = callback;
        super(2, completion);
    }
}
