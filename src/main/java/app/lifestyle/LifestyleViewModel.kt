package app.lifestyle

import app.callbacks2.MultiActionCallback
import androidx.lifecycle.switchMap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.errors2.ErrorViewModel
import com.pellenex.freelivetv.movies.models.LifestyleResponse
import com.pellenex.freelivetv.movies.models.Publisher

class LifestyleViewModel : ErrorViewModel() {
    val lifestyleData = MutableLiveData<ArrayList<LifestyleResponse>>()
    val publisherData = MutableLiveData<ArrayList<Publisher>>()
    val isLoading = MutableLiveData(false)
    val errorMessage5 = MutableLiveData<Any>()
    /**
     * isLoading starts false and is only set in toggleLoading, so t is never null.
     */
    val loadingVisibility: LiveData<Boolean> = isLoading.map { t -> t!! }
    /**
     * The page's request (MultiActionCallback 19, SyncLiveData 6), sent again each time
     * toggleLoading flips the flag; FragmentObserver 2 checks its answer.
     */
    val lifestyleResponse: LiveData<Any?> =
        isLoading.switchMap { MultiActionCallback(this, 19).invoke(it) as LiveData<Any?> }

    /** The answer's list, as FragmentObserver names it. */
    val lifestyleList: MutableLiveData<ArrayList<LifestyleResponse>> get() = lifestyleData

    /** Asks for the page again (the alert's retry). */
    fun refresh() = toggleLoading()

    fun toggleLoading() {
        // This flips the flag rather than setting it, so callers must pair their calls.
        isLoading.setValue(!isLoading.value!!)
    }
}
