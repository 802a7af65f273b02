package app.remote2;

import android.util.Log;

import java.io.IOException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;
import retrofit2.Response;

import app.auth.ErrorType;
import app.postdetails.callbacks.PostViewModel;
import app.feed.GeneralUtils;

/**
 * Coroutine body that maps one failed call to exactly one error post on $listener; each branch
 * below posts once.
 */
public final class CallErrorReporterDetail extends j9.i_2 implements q9.o_2 {
    public final Exception $exception;
    public final PostViewModel $listener;

    public CallErrorReporterDetail(Exception exc, PostViewModel postViewModel, h9.f continuation) {
        super(2, continuation);
        this.$exception = exc;
        this.$listener = postViewModel;
    }

    @Override
    public final h9.f create(Object obj, h9.f continuation) {
        return new CallErrorReporterDetail(this.$exception, this.$listener, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CallErrorReporterDetail) create((B9.G_2) obj, (h9.f) obj2)).invokeSuspend(c9.z_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        i9.a_2 suspended = i9.a_2.COROUTINE_SUSPENDED;
        R3.a_2.r(obj);
        this.$exception.printStackTrace();
        // The throwable given to Log.e is the cause, which may be null; the exception's own trace
        // comes only from printStackTrace above.
        Log.e("BaseRemoteRepo", GeneralUtils.concat("Call error: ", this.$exception.getLocalizedMessage()), this.$exception.getCause());
        // HttpException is not an IOException, so HTTP failures need this branch to avoid falling
        // through to UNKNOWN.
        if (this.$exception instanceof HttpException) {
            // 401 means the session is no longer valid
            if (((HttpException) this.$exception).code() == 401) {
                this.$listener.postError(ErrorType.SESSION_EXPIRED);
            } else {
                Response response = ((HttpException) this.$exception).response();
                if (response != null) {
                    response.errorBody();
                }
                Log.d("ABC_V_ getErrorMsg: ", "getErrorMessage");
                this.$listener.postGenericError();
            }
        } else if (this.$exception instanceof SocketTimeoutException) {
            // SocketTimeoutException extends IOException, so this test must stay ahead of the
            // IOException one or timeouts would post NETWORK.
            this.$listener.postError(ErrorType.TIMEOUT);
        } else if (this.$exception instanceof IOException) {
            this.$listener.postError(ErrorType.NETWORK);
        } else {
            this.$listener.postError(ErrorType.UNKNOWN);
        }
        return c9.z_2.a;
    }
}
