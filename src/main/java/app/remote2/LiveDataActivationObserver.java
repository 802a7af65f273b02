package app.remote2;

import android.util.Log;

import retrofit2.Response;

/**
 * Coroutine block that pushes one response into the ScopedLiveData, logs it, then calls the
 * deferred.
 */
public final class LiveDataActivationObserver extends j9.i_2 implements q9.o_2 {
    public final ScopedLiveData scopedLiveData;
    public final Response response;
    public final B9.r0_2 deferred;

    public LiveDataActivationObserver(ScopedLiveData scopedLiveData, Response response, B9.r0_2 deferred, h9.f continuation) {
        super(2, continuation);
        this.scopedLiveData = scopedLiveData;
        this.response = response;
        this.deferred = deferred;
    }

    /**
     * Copies the same live data, response and deferred into a new instance for the given
     * continuation.
     */
    @Override
    public final h9.f create(Object obj, h9.f continuation) {
        return new LiveDataActivationObserver(this.scopedLiveData, this.response, this.deferred, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LiveDataActivationObserver) create((B9.G_2) obj, (h9.f) obj2)).invokeSuspend(c9.z_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        i9.a_2 coroutineSingletons = i9.a_2.COROUTINE_SUSPENDED;
        R3.a_2.r(obj);
        ScopedLiveData scopedLiveData = this.scopedLiveData;
        Response response = this.response;
        scopedLiveData.k(response);
        String str = "Repository";
        // Logged at error level under the Repository tag; a null response prints as the text null.
        Log.e(str, "onActive:" + response);
        return this.deferred.E(c9.z_2.a);
    }
}
