/*
 * Reports one failed remote call as exactly one ErrorViewModel event from inside a coroutine.
 * invoke takes a scope and a continuation, makes a new instance through create carrying the same
 * $error and $callback, and runs invokeSuspend with Unit straight away. Nothing in invokeSuspend
 * suspends, so the whole log-and-post sequence finishes before Unit is returned.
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

/**
 * Logs $error and posts exactly one error to $callback, picked by the exception type.
 */
public final class SeriesLikeDislikeErrorHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ErrorViewModel $callback;
    public final Exception $error;

    @Override
    public final Continuation create(Object value, Continuation continuation2) {
        return new SeriesLikeDislikeErrorHandler(this.$error, this.$callback, continuation2);
    }

    @Override
    public final Object invoke(Object p1, Object obj) {
        return ((SeriesLikeDislikeErrorHandler) create((CoroutineScope) p1, (Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutinesingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // A null $error fails here with a NullPointerException before any event is posted.
        this.$error.printStackTrace();
        // Only getCause(), possibly null, is attached as the throwable.
        Log.e("BaseRemoteRepo", GeneralUtils.concat("Call error: ", this.$error.getLocalizedMessage()), this.$error.getCause());
        // The tests run in order and the first match wins. For example, a SocketTimeoutException
        // skips this branch and the next one posts TIMEOUT.
        if (this.$error instanceof HttpException) {
            // 401 posts SESSION_EXPIRED. Any other HTTP code posts the generic error.
            if (((HttpException) this.$error).code() == 401) {
                this.$callback.postError(ErrorType.SESSION_EXPIRED);
            } else {
                Response response = ((HttpException) this.$error).response();
                // response() may be null, hence the guard around errorBody().
                if (response != null) {
                    response.errorBody();
                }
                Log.d("ABC_V_ getErrorMsg: ", "getErrorMessage");
                this.$callback.postGenericError();
            }
        } else if (this.$error instanceof SocketTimeoutException) {
            // SocketTimeoutException is a subclass of IOException. Keeping this test above the
            // next one is what makes a timeout post TIMEOUT rather than NETWORK.
            this.$callback.postError(ErrorType.TIMEOUT);
        } else if (this.$error instanceof IOException) {
            this.$callback.postError(ErrorType.NETWORK);
        } else {
            // Any exception not matched above, such as an IllegalStateException, posts UNKNOWN.
            this.$callback.postError(ErrorType.UNKNOWN);
        }
        return Unit.INSTANCE;
    }

    public SeriesLikeDislikeErrorHandler(Exception error, ErrorViewModel callback, Continuation completion) {
        super(2, completion);
        this.$error = error;
        this.$callback = callback;
    }
}
