package app.others

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import app.errors2.ErrorViewModel

class OthersViewModel : ErrorViewModel()
{
    val categoriesResult = MutableLiveData<Any>()
    val loading: MutableLiveData<Boolean> = MutableLiveData(false)

    // Re-created from [loading] each time it is toggled.
    val categoriesData: LiveData<Any> = loading.switchMap(
        SourceTransform(
            this,
            0
        )
    )

    val othersResult = MutableLiveData<Any>()

    val othersData: LiveData<Any> = loading.switchMap(
        SourceTransform(
            this,
            1
        )
    )

    val extraData = MutableLiveData<Any>()

    val errorData = MutableLiveData<String>()

    /** The request errors (ErrorType), which the page shows as a retry alert. */
    val postsData: LiveData<app.auth.ErrorType> get() = errorTypes

    /** Asks for the page again (categories and sections): flips the loading trigger. */
    fun morePosts() {
        toggleLoading()
    }

    /** Asks for the page again (the alert's retry). */
    fun refresh() = toggleLoading()

    fun toggleLoading() {
        val loadingb = loading
        // loading starts as false. Each flip makes both switchMap sources drop their previous
        // source and ask SourceTransform for a new one.
        loadingb.value = !(loadingb.value!!)
    }
}
