package app.remote2;

import android.util.Log;

import androidx.lifecycle.LiveData;

import retrofit2.Response;

/**
 * Hands the Response to the PageLiveData through k, then logs d() of that same object under the
 * tag 1266__.
 */
public final class LiveDataResponseContinuation extends j9.i_2 implements q9.o_2 {
    public final PageLiveData liveData;
    public final Response response;


    public LiveDataResponseContinuation(PageLiveData data, Response response, h9.f completion) {
        super(2, completion);
        this.liveData = data;
        this.response = response;
    }

    @Override
    public final h9.f create(Object obj, h9.f completion) {
        return new LiveDataResponseContinuation( liveData, response, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((LiveDataResponseContinuation) create(coroutineScope, (h9.f) continuation)).invokeSuspend(c9.z_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        i9.a_2 coroutineSingletons = i9.a_2.COROUTINE_SUSPENDED;
        R3.a_2.r(result);
        Response response = this.response;
        LiveData data = this.liveData;
        data.k(response);
        // The result is the boxed int from Log.d, not c9.z_2.a; a null d() is logged as the text
        // null.
        return new Integer(Log.d("1266__", String.valueOf(data.d())));
    }
}
