package app.remote2;
import kotlinx.coroutines.CompletableJob;

import android.util.Log;

import androidx.lifecycle.LiveData;

import app.podcast.NetworkStatusLiveData;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import retrofit2.Response;

/**
 * Coroutine body that hands the response to setValue, calls complete() on the captured
 * CompletableJob, then logs the response.
 */
public final class LiveDataResponseLogger extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NetworkStatusLiveData $repository;
    public final Response $response;
    public final CompletableJob $job;

    public LiveDataResponseLogger(NetworkStatusLiveData networkStatusLiveData, Response response, CompletableJob job, Continuation continuation2) {
        super(2, continuation2);
        this.$repository = networkStatusLiveData;
        this.$response = response;
        this.$job = job;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new LiveDataResponseLogger(this.$repository, this.$response, this.$job, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LiveDataResponseLogger) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // NetworkStatusLiveData is used here through its LiveData type.
        Response response = this.$response;
        this.$repository.setValue(response);
        // Whatever complete() returns is discarded. Unlike the sibling bodies, this one does not
        // return complete()'s result.
        this.$job.complete();
        // Logging runs last, only if setValue and complete() both return normally. The result is
        // the byte count from Log.d, and a null response would throw in toString.
        return new Integer(Log.d("000___", response.toString()));
    }
}
