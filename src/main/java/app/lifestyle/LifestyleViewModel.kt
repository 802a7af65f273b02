package app.lifestyle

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
    fun toggleLoading() {
        // This flips the flag rather than setting it, so callers must pair their calls.
        isLoading.setValue(!isLoading.value!!)
    }
}
