/*
 * Runs once per caught exception. invoke copies the block through create and calls invokeSuspend,
 * which prints and logs the exception and then chooses the post by exception type. HttpException
 * is tested first and split on its status code, SocketTimeoutException is tested before
 * IOException, and anything left over becomes UNKNOWN.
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
import app.feed.GeneralUtils;
import app.postdetails.callbacks.PostDetailsViewModel;

import java.io.IOException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Coroutine block that logs one failed remote call and posts exactly one matching error to the
 * PostDetailsViewModel.
 */
public final class RemoteCallErrorDispatcher extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PostDetailsViewModel postViewModel;
    public final Exception exception;

    public RemoteCallErrorDispatcher(Exception exception, PostDetailsViewModel postViewModel, Continuation continuation) {
        super(2, continuation);
        this.exception = exception;
        this.postViewModel = postViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RemoteCallErrorDispatcher(this.exception, this.postViewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RemoteCallErrorDispatcher) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Exception exception = this.exception;
        exception.printStackTrace();
        // The throwable logged here is the cause, not the exception itself, so an exception
        // without a cause logs only the message line; its own trace comes from printStackTrace
        // just above.
        Log.e("BaseRemoteRepo", GeneralUtils.concat("Call error: ", exception.getLocalizedMessage()), exception.getCause());
        if (exception instanceof HttpException) {
            // HTTP 401 means the session is no longer valid
            if (((HttpException) exception).code() == 401) {
                this.postViewModel.postError(ErrorType.SESSION_EXPIRED);
            } else {
                // HttpException.response() may be null, so it is checked before errorBody is
                // called.
                Response response = ((HttpException) exception).response();
                if (response != null) {
                    response.errorBody();
                }
                Log.d("ABC_V_ getErrorMsg: ", "getErrorMessage");
                // Every status other than 401, for example 404 or 500, reaches this generic post
                // instead of a typed one.
                this.postViewModel.postGenericError();
            }
        } else if (exception instanceof SocketTimeoutException) {
            // SocketTimeoutException is a subclass of IOException, so this test must come before
            // the IOException branch, or timeouts would be posted as NETWORK.
            this.postViewModel.postError(ErrorType.TIMEOUT);
        } else if (exception instanceof IOException) {
            this.postViewModel.postError(ErrorType.NETWORK);
        } else {
            // Any exception outside the HTTP and IO families, such as an IllegalStateException,
            // ends here.
            this.postViewModel.postError(ErrorType.UNKNOWN);
        }
        return Unit.INSTANCE;
    }
}
