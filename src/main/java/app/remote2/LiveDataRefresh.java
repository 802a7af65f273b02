/*
 * Publishes one Response into a PageLiveData and logs what it then holds, as a coroutine body.
 * create rebuilds it with the same receiver and response for a new continuation, and invoke runs
 * it at once.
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

import androidx.lifecycle.LiveData;

import retrofit2.Response;

public final class LiveDataRefresh extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Response $response;
    public final PageLiveData receiver$0;

    public LiveDataRefresh(PageLiveData liveData, Response response, Continuation continuation) {
        super(2, continuation);
        this.receiver$0 = liveData;
        this.$response = response;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new LiveDataRefresh(this.receiver$0, this.$response, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LiveDataRefresh) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        PageLiveData liveData = this.receiver$0;
        // No status check is made, so error responses are published too.
        liveData.setValue(this.$response);
        // String.valueOf turns a null value into the text null instead of throwing; the method
        // returns the int result of Log.d, not Unit.
        return Log.d("1266__", String.valueOf(liveData.getValue()));
    }
}
