package app.remote2;

import android.util.Log;

import androidx.lifecycle.LiveData;

import retrofit2.Response;

/**
 * Coroutine body that hands one Response to receiver$0 and logs what is read back; unlike the
 * forwarders it has no continuation.
 */
public final class LiveDataRefresh extends j9.i_2 implements q9.o_2 {
    public final Response $response;
    public final PageLiveData receiver$0;

    public LiveDataRefresh(PageLiveData liveData, Response response, h9.f continuation) {
        super(2, continuation);
        this.receiver$0 = liveData;
        this.$response = response;
    }

    @Override
    public final h9.f create(Object obj, h9.f completion) {
        return new LiveDataRefresh(this.receiver$0, this.$response, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LiveDataRefresh) create((B9.G_2) obj, (h9.f) obj2)).invokeSuspend(c9.z_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        i9.a_2 suspended = i9.a_2.COROUTINE_SUSPENDED;
        R3.a_2.r(obj);
        LiveData liveData = this.receiver$0;
        liveData.k(this.$response);
        // String.valueOf logs "null" for a null value, and the block's result is the int that
        // Log.d returns.
        return Log.d("1266__", String.valueOf(liveData.d()));
    }
}
