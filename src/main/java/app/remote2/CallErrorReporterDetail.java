/*
 * Handles the exception from one failed remote call for a PostDetailsViewModel by printing and
 * logging it, then posting one error chosen by its type, as a coroutine body. create rebuilds the
 * instance with the same exception and view model for a new continuation, and invoke starts that
 * copy at once. Each run makes exactly one post and returns Unit.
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
import app.postdetails.callbacks.PostDetailsViewModel;
import app.feed.GeneralUtils;

public final class CallErrorReporterDetail extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Exception $exception;
    /**
     * This receives the single error of each run, through postError or postGenericError.
     */
    public final PostDetailsViewModel $listener;

    /**
     * The second argument must be a PostDetailsViewModel, and arity 2 matches the scope and
     * continuation that invoke takes.
     */
    public CallErrorReporterDetail(Exception exc, PostDetailsViewModel postViewModel, Continuation continuation) {
        super(2, continuation);
        this.$exception = exc;
        this.$listener = postViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CallErrorReporterDetail(this.$exception, this.$listener, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CallErrorReporterDetail) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        this.$exception.printStackTrace();
        Log.e("BaseRemoteRepo", GeneralUtils.concat("Call error: ", this.$exception.getLocalizedMessage()), this.$exception.getCause());
        // The tests run in the order HttpException, SocketTimeoutException, IOException, then
        // anything else; the timeout test must come before the IOException test because timeouts
        // are IOExceptions.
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
                // All HTTP failures other than 401 end here, for example 400 or 500.
                this.$listener.postGenericError();
            }
        } else if (this.$exception instanceof SocketTimeoutException) {
            this.$listener.postError(ErrorType.TIMEOUT);
        } else if (this.$exception instanceof IOException) {
            this.$listener.postError(ErrorType.NETWORK);
        } else {
            this.$listener.postError(ErrorType.UNKNOWN);
        }
        return Unit.INSTANCE;
    }
}
