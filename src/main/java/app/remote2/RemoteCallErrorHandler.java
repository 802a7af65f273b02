/*
 * Turns one caught exception from a remote call into log output and exactly one error post on an
 * ErrorViewModel. invoke copies the block through create and runs invokeSuspend, which does not
 * suspend. The branch order matters: an HttpException is split on status 401, a
 * SocketTimeoutException is caught before the wider IOException, and every remaining exception
 * falls back to UNKNOWN.
 */
package app.remote2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import android.util.Log;

import app.auth.ErrorType;
import app.errors2.ErrorViewModel;
import app.feed.GeneralUtils;

import java.io.IOException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;
import retrofit2.Response;

public final class RemoteCallErrorHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ErrorViewModel errorViewModel;
    public final Exception exception;

    public RemoteCallErrorHandler(Exception exception, ErrorViewModel errorViewModel, Continuation continuation) {
        super(2, continuation);
        this.exception = exception;
        this.errorViewModel = errorViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RemoteCallErrorHandler(this.exception, this.errorViewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RemoteCallErrorHandler) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Exception exception = this.exception;
        exception.printStackTrace();
        // The third Log.e argument is the cause, not the exception, so without a cause only the
        // message is logged; printStackTrace above supplies the exception's own trace.
        Log.e("BaseRemoteRepo", GeneralUtils.concat("Call error: ", exception.getLocalizedMessage()), exception.getCause());
        if (exception instanceof HttpException) {
            // HTTP 401 means the session is no longer valid
            if (((HttpException) exception).code() == 401) {
                this.errorViewModel.postError(ErrorType.SESSION_EXPIRED);
            } else {
                // response() may return null on an HttpException, so errorBody is only called
                // after the null check.
                Response response = ((HttpException) exception).response();
                if (response != null) {
                    response.errorBody();
                }
                Log.d("ABC_V_ getErrorMsg: ", "getErrorMessage");
                // Statuses other than 401, for example 400 or 500, all share this generic post.
                this.errorViewModel.postGenericError();
            }
        } else if (exception instanceof SocketTimeoutException) {
            // SocketTimeoutException extends IOException, so swapping this test with the next
            // would post NETWORK for timeouts.
            this.errorViewModel.postError(ErrorType.TIMEOUT);
        } else if (exception instanceof IOException) {
            this.errorViewModel.postError(ErrorType.NETWORK);
        } else {
            // Catches everything outside the HTTP and IO branches, such as an
            // IllegalStateException.
            this.errorViewModel.postError(ErrorType.UNKNOWN);
        }
        return Unit.INSTANCE;
    }
}
