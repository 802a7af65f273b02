/*
 * Maps the exception from one failed remote call to one error post on an ErrorViewModel, logging
 * it first, and runs as a coroutine body. create and invoke only rebuild the instance around a new
 * continuation and start it; invokeSuspend holds the logic. Status 401 yields SESSION_EXPIRED,
 * other HTTP failures a generic error, a socket timeout TIMEOUT, other I/O errors NETWORK, and
 * everything else UNKNOWN.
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

import java.io.IOException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;
import retrofit2.Response;

import app.auth.ErrorType;
import app.errors2.ErrorViewModel;
import app.feed.GeneralUtils;

public final class CallErrorPresenter extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Every copy that create makes shares this view model, and each run posts to it once.
     */
    public final ErrorViewModel $callback;
    public final Exception $exception;

    public CallErrorPresenter(Exception exc, ErrorViewModel errorViewModel, Continuation continuation) {
        super(2, continuation);
        this.$exception = exc;
        this.$callback = errorViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CallErrorPresenter(this.$exception, this.$callback, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // create ignores the scope argument, so only the continuation differs in the new instance;
        // wrong argument types fail in the casts.
        return ((CallErrorPresenter) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        this.$exception.printStackTrace();
        Log.e("BaseRemoteRepo", GeneralUtils.concat("Call error: ", this.$exception.getLocalizedMessage()), this.$exception.getCause());
        // HttpException is tested first, and the timeout test comes before the general I/O test
        // because SocketTimeoutException is a subclass of IOException.
        if (this.$exception instanceof HttpException) {
            // 401 means the session is no longer valid
            if (((HttpException) this.$exception).code() == 401) {
                this.$callback.postError(ErrorType.SESSION_EXPIRED);
            } else {
                Response response = ((HttpException) this.$exception).response();
                if (response != null) {
                    response.errorBody();
                }
                Log.d("ABC_V_ getErrorMsg: ", "getErrorMessage");
                this.$callback.postGenericError();
            }
        } else if (this.$exception instanceof SocketTimeoutException) {
            this.$callback.postError(ErrorType.TIMEOUT);
        } else if (this.$exception instanceof IOException) {
            this.$callback.postError(ErrorType.NETWORK);
        } else {
            // This is the catch-all for exceptions outside the HTTP and I/O families.
            this.$callback.postError(ErrorType.UNKNOWN);
        }
        return Unit.INSTANCE;
    }
}
