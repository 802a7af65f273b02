package app.remote2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import android.util.Log;

import androidx.lifecycle.LiveData;

import retrofit2.Response;

/**
 * Hands the Response to the PageLiveData through setValue, then logs getValue() of that same object
 * under the tag 1266__.
 */
public final class LiveDataResponseContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PageLiveData liveData;
    public final Response response;


    public LiveDataResponseContinuation(PageLiveData data, Response response, Continuation completion) {
        super(2, completion);
        this.liveData = data;
        this.response = response;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new LiveDataResponseContinuation( liveData, response, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((LiveDataResponseContinuation) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        PageLiveData data = this.liveData;
        data.setValue(this.response);
        // The result is the boxed int from Log.d, not Unit.INSTANCE; a null getValue() is logged as
        // the text null.
        return new Integer(Log.d("1266__", String.valueOf(data.getValue())));
    }
}
