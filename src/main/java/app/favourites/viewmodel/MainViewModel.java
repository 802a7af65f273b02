package app.favourites.viewmodel;

import app.callbacks2.MultiActionCallback;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import app.errors2.ErrorViewModel;

public final class MainViewModel extends ErrorViewModel {

    public final MutableLiveData items = new MutableLiveData<>();
    public final MutableLiveData selection = new MutableLiveData<>();
    public final MutableLiveData errorMessage3 = new MutableLiveData<>();
    /**
     * Starts as FALSE rather than null, so observers and loadingState see a defined value first.
     */
    public final MutableLiveData loading = new MutableLiveData<>(Boolean.FALSE);
    // Derived from the loading flag.
    public final MediatorLiveData loadingState = Transformations.a(loading, new MultiActionCallback(this, 12));

}
