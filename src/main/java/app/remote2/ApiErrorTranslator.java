/*
 * Translates the exception of a failed remote call into an error posted on an ErrorViewModel,
 * after printing its trace and logging it with the Call error prefix. As a coroutine body it
 * finishes on its first run: invoke asks create for an instance bound to the given continuation
 * and calls its invokeSuspend with Unit. The order of tests matters: HttpException by status, then
 * timeout, then any other IOException, then a catch-all.
 */
package app.remote2;

import android.util.Log;

import app.auth.ErrorType;
import app.errors2.ErrorViewModel;
import app.feed.GeneralUtils;

import java.io.IOException;
import java.net.SocketTimeoutException;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import retrofit2.HttpException;
import retrofit2.Response;

public final class ApiErrorTranslator extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Exception error;
    public final ErrorViewModel callback;

    public ApiErrorTranslator(Exception error, ErrorViewModel callback, Continuation completion) {
        super(2, completion);
        this.error = error;
        this.callback = callback;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Carries the captured exception and view model into the new instance; the passed value is
        // ignored.
        return new ApiErrorTranslator(error, callback, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ApiErrorTranslator translator = (ApiErrorTranslator) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        translator.invokeSuspend(unit);
        // invoke returns Unit rather than the body's result.
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the coroutine is resumed with a failure, skipping the error posting.
        ResultKt.throwOnFailure(result);
        Throwable throwable = this.error;
        throwable.printStackTrace();
        Log.e("BaseRemoteRepo", GeneralUtils.concat("Call error: ", throwable.getLocalizedMessage()), throwable.getCause());
        boolean isHttp = throwable instanceof HttpException;
        ErrorViewModel callback = this.callback;
        if (isHttp) {
            HttpException httpException = (HttpException) throwable;
            if (httpException.code() == 401) {
                callback.postError(ErrorType.SESSION_EXPIRED);
            } else {
                Response response = httpException.response();
                if (response != null) {
                    response.errorBody();
                }
                Log.d("ABC_V_ getErrorMsg: ", "getErrorMessage");
                callback.postGenericError();
            }
        } else if (throwable instanceof SocketTimeoutException) {
            // A SocketTimeoutException would also pass the IOException test below, so this
            // ordering is what keeps timeouts distinct from NETWORK.
            callback.postError(ErrorType.TIMEOUT);
        } else if (throwable instanceof IOException) {
            callback.postError(ErrorType.NETWORK);
        } else {
            callback.postError(ErrorType.UNKNOWN);
        }
        return Unit.INSTANCE;
    }
}
