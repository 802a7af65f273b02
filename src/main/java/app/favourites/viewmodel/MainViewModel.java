/*
 * Holds four public MutableLiveData fields for the screen to set and observe, plus a loadingState
 * LiveData rebuilt from whatever the loading flag holds.
 */
package app.favourites.viewmodel;

import app.adapter.RequestActionCallback;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.pellenex.freelivetv.movies.models.FavouriteList;
import com.pellenex.freelivetv.movies.models.TokenResponse;

import app.errors2.ErrorViewModel;
import kotlin.jvm.functions.Function1;
import retrofit2.Response;

public final class MainViewModel extends ErrorViewModel {

    public final MutableLiveData<String> items = new MutableLiveData<>();
    public final MutableLiveData<TokenResponse> selection = new MutableLiveData<>();
    public final MutableLiveData<FavouriteList> errorMessage3 = new MutableLiveData<>();
    /**
     * Starting at FALSE gives switchMap a value at once, so loadingState gets a source as soon as
     * it is observed. The raw Function1 cast needs the unchecked suppression.
     */
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>(Boolean.FALSE);
    // Derived from the loading flag.
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final LiveData<Response<FavouriteList>> loadingState = Transformations.switchMap(loading, (Function1) new RequestActionCallback(this, 12));

}
