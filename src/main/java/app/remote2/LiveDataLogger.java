package app.remote2;

import android.util.Log;

import androidx.lifecycle.LiveData;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import retrofit2.Response;

/**
 * Coroutine body that feeds a response into the live data through setValue and logs getValue()
 * under the tag "1266__".
 */
public final class LiveDataLogger extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LiveDataHolder liveData;
    public final Response response;

    public LiveDataLogger(LiveDataHolder liveData, Response response, Continuation completion) {
        super(2, completion);
        this.liveData = liveData;
        this.response = response;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new LiveDataLogger(this.liveData, this.response, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((LiveDataLogger) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // The holder is used as a LiveData here, so LiveDataHolder must be a LiveData subtype.
        LiveDataHolder liveData = this.liveData;
        liveData.setValue(this.response);
        // getValue() is read after setValue has run. The coroutine result is Log.d's return value
        // boxed as an Integer, not Unit.
        return new Integer(Log.d("1266__", String.valueOf(((LiveData<?>) liveData).getValue())));
    }
}
