/*
 * Turns one failed remote call into a single error on a GameDetailsViewModel, run as a coroutine
 * body. invokeSuspend logs the captured exception, then posts one error chosen by the exception's
 * type and, for HTTP failures, by its status code.
 */
package app.remote2;

import android.util.Log;

import java.io.IOException;
import java.net.SocketTimeoutException;

import app.auth.ErrorType;
import app.feed.GeneralUtils;
import app.games.GameDetailsViewModel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import retrofit2.HttpException;
import retrofit2.Response;

public final class CategoryItemsErrorHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Must be non-null, since invokeSuspend calls printStackTrace on it before any type check.
     */
    public final Exception $exception;
    public final GameDetailsViewModel $callback;

    public CategoryItemsErrorHandler(Exception exc, GameDetailsViewModel gameDetailsViewModel, Continuation continuation2) {
        super(2, continuation2);
        this.$exception = exc;
        this.$callback = gameDetailsViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new CategoryItemsErrorHandler(this.$exception, this.$callback, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CategoryItemsErrorHandler) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when resumed with a failed Result, in which case nothing is logged or posted.
        ResultKt.throwOnFailure(obj);
        Exception exc = this.$exception;
        exc.printStackTrace();
        Log.e("BaseRemoteRepo", GeneralUtils.concat("Call error: ", exc.getLocalizedMessage()), exc.getCause());
        boolean z = exc instanceof HttpException;
        GameDetailsViewModel gameDetailsViewModel = this.$callback;
        if (z) {
            HttpException httpException = (HttpException) exc;
            // Example: status 401 posts SESSION_EXPIRED, while 404 or 500 takes the else branch
            // and posts the generic error.
            if (httpException.code() == 401) {
                gameDetailsViewModel.postError(ErrorType.SESSION_EXPIRED);
            } else {
                Response<?> response = httpException.response();
                if (response != null) {
                    response.errorBody();
                }
                Log.d("ABC_V_ getErrorMsg: ", "getErrorMessage");
                gameDetailsViewModel.postGenericError();
            }
        } else if (exc instanceof SocketTimeoutException) {
            // SocketTimeoutException is a subclass of IOException, so this check must stay ahead
            // of the next one or timeouts would be posted as NETWORK.
            gameDetailsViewModel.postError(ErrorType.TIMEOUT);
        } else if (exc instanceof IOException) {
            gameDetailsViewModel.postError(ErrorType.NETWORK);
        } else {
            // Reached by any exception that is neither an HttpException nor an IOException, such
            // as an IllegalStateException.
            gameDetailsViewModel.postError(ErrorType.UNKNOWN);
        }
        return Unit.INSTANCE;
    }
}
