package app.games;

import retrofit2.Response;
import kotlin.jvm.functions.Function1;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import app.callbacks2.MultiActionCallback;
import app.errors2.ErrorViewModel;

public final class ViewAllLatestGamesViewModel extends ErrorViewModel {
    public final MutableLiveData pendingData = new MutableLiveData();

    {
        // Created but not kept in a field
        new MutableLiveData();
    }

    public final MutableLiveData<Object> sourceData = new MutableLiveData();
    /**
     * Derived from sourceData through MultiActionCallback. It must be declared after sourceData,
     * because field initializers run in order.
     */
    public final LiveData<Response<?>> mediatorData = Transformations.switchMap(sourceData, (Function1) new MultiActionCallback(this, 16));

    public final MutableLiveData resultData = new MutableLiveData();

    // The same streams under the names ViewAllLatestGamesActivity observes them by (observer modes
    // of LatestGamesObserver): 0 the messages, 2 the answer, 3 the page's list; pageNumber starts a
    // request.
    public MutableLiveData getLatestGamesResponse() {
        return pendingData;
    }

    public MutableLiveData<Object> getPageNumber() {
        return sourceData;
    }

    public LiveData<Response<?>> getLoadingState() {
        return mediatorData;
    }

    public MutableLiveData getEmptyState() {
        return resultData;
    }
}
