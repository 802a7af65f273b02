/*
 * Logs an exception from a remote call and posts one matching error type to the view model. invoke
 * creates a fresh copy through create and runs invokeSuspend at once, so nothing suspends and the
 * caller gets Unit. Checks go from HTTP status to timeout to general I/O, with UNKNOWN catching
 * anything else, and every path posts exactly one error.
 */
package app.remote2;
import kotlin.ResultKt;

import android.util.Log;

import app.auth.ErrorType;
import app.errors2.ErrorViewModel;
import app.feed.GeneralUtils;

import java.io.IOException;
import java.net.SocketTimeoutException;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import retrofit2.HttpException;
import retrofit2.Response;

// Logs a failed remote call and reports the matching error type to the error view model.
public final class SeriesDownvoteErrorHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ErrorViewModel callback;
    public final Exception error;

    public SeriesDownvoteErrorHandler(Exception exc, ErrorViewModel errorViewModel, Continuation continuation) {
        super(2, continuation);
        this.error = exc;
        this.callback = errorViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is not used; the same exception and view model are copied, so each
        // started coroutine reports the same failure to the same place.
        return new SeriesDownvoteErrorHandler(this.error, this.callback, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((SeriesDownvoteErrorHandler) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Throws only when obj is a failed Result; invoke always passes Unit, so this does not
        // throw on that path.
        ResultKt.throwOnFailure(obj);
        Throwable throwable = this.error;
        throwable.printStackTrace();
        Log.e("BaseRemoteRepo", GeneralUtils.concat("Call error: ", throwable.getLocalizedMessage()), throwable.getCause());
        if (throwable instanceof HttpException) {
            // Example: status 401 maps to SESSION_EXPIRED; statuses such as 403 or 500 fall to
            // postGenericError below.
            if (((HttpException) throwable).code() == 401) {
                this.callback.postError(ErrorType.SESSION_EXPIRED);
            } else {
                Response<?> response = ((HttpException) throwable).response();
                if (response != null) {
                    response.errorBody();
                }
                Log.d("ABC_V_ getErrorMsg: ", "getErrorMessage");
                this.callback.postGenericError();
            }
        } else if (throwable instanceof SocketTimeoutException) {
            // Must stay before the IOException check, since SocketTimeoutException is an
            // IOException subclass; reversing the two would report timeouts as NETWORK and leave
            // this line unreachable.
            this.callback.postError(ErrorType.TIMEOUT);
        } else if (throwable instanceof IOException) {
            this.callback.postError(ErrorType.NETWORK);
        } else {
            this.callback.postError(ErrorType.UNKNOWN);
        }
        return Unit.INSTANCE;
    }
}
