package app.remote2;

import android.util.Log;

import app.auth.ErrorType;
import app.errors2.ErrorViewModel;
import app.feed.GeneralUtils;

import java.io.IOException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Coroutine block that logs one failed remote call and posts exactly one matching error to the
 * ErrorViewModel.
 */
public final class RemoteCallErrorRelay extends j9.i_2 implements q9.o_2 {
    public final ErrorViewModel errorViewModel;
    public final Exception exception;

    public RemoteCallErrorRelay(Exception exception, ErrorViewModel errorViewModel, h9.f continuation) {
        super(2, continuation);
        this.exception = exception;
        this.errorViewModel = errorViewModel;
    }

    /**
     * Builds a fresh block for the given continuation with the same exception and view model; the
     * first argument is ignored.
     */
    @Override
    public final h9.f create(Object obj, h9.f continuation) {
        return new RemoteCallErrorRelay(this.exception, this.errorViewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RemoteCallErrorRelay) create((B9.G_2) obj, (h9.f) obj2)).invokeSuspend(c9.z_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        i9.a_2 coroutineSingletons = i9.a_2.COROUTINE_SUSPENDED;
        R3.a_2.r(obj);
        Exception exception = this.exception;
        exception.printStackTrace();
        Log.e("BaseRemoteRepo", GeneralUtils.concat("Call error: ", exception.getLocalizedMessage()), exception.getCause());
        // SocketTimeoutException is a subclass of IOException, so the timeout branch must stay
        // ahead of the IOException branch or timeouts would post NETWORK.
        if (exception instanceof HttpException) {
            // HTTP 401 means the session is no longer valid
            if (((HttpException) exception).code() == 401) {
                this.errorViewModel.postError(ErrorType.SESSION_EXPIRED);
            } else {
                // Every HTTP status other than 401 ends in the generic error; response() may be
                // null here.
                Response response = ((HttpException) exception).response();
                if (response != null) {
                    response.errorBody();
                }
                Log.d("ABC_V_ getErrorMsg: ", "getErrorMessage");
                this.errorViewModel.postGenericError();
            }
        } else if (exception instanceof SocketTimeoutException) {
            this.errorViewModel.postError(ErrorType.TIMEOUT);
        } else if (exception instanceof IOException) {
            this.errorViewModel.postError(ErrorType.NETWORK);
        } else {
            this.errorViewModel.postError(ErrorType.UNKNOWN);
        }
        return c9.z_2.a;
    }
}
