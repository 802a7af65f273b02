package app.games;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import app.callbacks2.MultiActionCallback;
import app.errors2.ErrorViewModel;

public final class GamesViewModel2 extends ErrorViewModel {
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
    public final MediatorLiveData mediatorData = Transformations.a(sourceData, new MultiActionCallback(this, 16));

    public final MutableLiveData resultData = new MutableLiveData();
}
