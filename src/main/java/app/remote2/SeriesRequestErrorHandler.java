/*
 * Logs one captured exception from a network call and posts one matching error to $callback. The
 * checks run in order: HttpException, split on status 401, then SocketTimeoutException, then any
 * other IOException, then everything else. invoke makes a new instance through create carrying the
 * same exception and callback, and runs the body once with Unit.
 */
package app.remote2;
import kotlin.ResultKt;

import android.util.Log;

import java.io.IOException;
import java.net.SocketTimeoutException;

import app.errors2.ErrorViewModel;
import app.feed.GeneralUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import retrofit2.HttpException;
import retrofit2.Response;

public final class SeriesRequestErrorHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Exception $exception;
    public final ErrorViewModel $callback;

    public SeriesRequestErrorHandler(Exception exception, ErrorViewModel callback, Continuation completion) {
        // Arity 2 matches Function2; completion is the continuation resumed with the final Unit.
        super(2, completion);
        this.$exception = exception;
        this.$callback = callback;
    }

    @Override
    @NotNull
    public final Continuation create(@Nullable Object value, @NotNull Continuation completion) {
        return new SeriesRequestErrorHandler(this.$exception, this.$callback, completion);
    }

    @Override
    @Nullable
    public final Object invoke(@NotNull Object value, @NotNull Object completion) {
        // value is unused by create, so the body is always entered with Unit.
        return ((SeriesRequestErrorHandler)this.create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object value) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        Throwable error = this.$exception;

        // Throws only if the resumption value is a failed Result, which cannot happen through
        // invoke.
        ResultKt.throwOnFailure(value);
        error.printStackTrace();
        Log.e("BaseRemoteRepo", GeneralUtils.concat("Call error: ", error.getLocalizedMessage()), error.getCause());
        if (error instanceof HttpException) {
            // Status 401 maps to SESSION_EXPIRED; any other status, for example 422 or 504, goes
            // to the generic report.
            if (((HttpException)error).code() == 401) {
                this.$callback.postError(app.auth.ErrorType.SESSION_EXPIRED);
            } else {
                HttpException httpError = (HttpException)error;
                Response errorResponse = httpError.response();
                if (errorResponse != null) {
                    errorResponse.errorBody();
                }

                Log.d("ABC_V_ getErrorMsg: ", "getErrorMessage");
                // All non-401 HTTP failures end up in this single generic report.
                this.$callback.postGenericError();
            }
        } else if (error instanceof SocketTimeoutException) {
            // Kept ahead of the IOException test, since SocketTimeoutException is an IOException
            // subclass and would otherwise be reported as NETWORK.
            this.$callback.postError(app.auth.ErrorType.TIMEOUT);
        } else if (error instanceof IOException) {
            // The remaining IOExceptions, such as UnknownHostException, are reported as NETWORK.
            this.$callback.postError(app.auth.ErrorType.NETWORK);
        } else {
            // Catch-all for exceptions outside HttpException and IOException, for example an
            // UnsupportedOperationException.
            this.$callback.postError(app.auth.ErrorType.UNKNOWN);
        }

        return Unit.INSTANCE;
    }
}
