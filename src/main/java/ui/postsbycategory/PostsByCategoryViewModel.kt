/*
 * Holds the LiveData for a category-posts screen. loadCategory records the category and posts a
 * page number into pageRequest, and responseResult switchMaps each page onto a fresh request
 * LiveData from RequestSwitchLambda. loadingState, postsResult and the error streams are plain
 * holders that observers fill in.
 */
package ui.postsbycategory

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.LiveData
import app.errors2.ErrorViewModel
import app.lambdas.RequestSwitchLambda

class PostsByCategoryViewModel : ErrorViewModel() {
    @JvmField
    val errorMessage1: MutableLiveData<String> = MutableLiveData()
    // The same messages, as the posts screen observes them.
    val errorMessage12: MutableLiveData<String>
        get() = errorMessage1
    @JvmField
    val loadingState: MutableLiveData<Any?>

    @JvmField
    val postsResult: MutableLiveData<Any?>

    @JvmField
    var currentCategory = ""

    @JvmField
    val pageRequest: MutableLiveData<Int>
    @JvmField
    val responseResult: LiveData<Any?>

    init {
        loadingState = MutableLiveData<Any?>()
        postsResult = MutableLiveData<Any?>()
        pageRequest = MutableLiveData<Int>()
        // Every new page request triggers a fresh load of the current category.
        responseResult = pageRequest.switchMap { RequestSwitchLambda(this, 5).invoke(it) as LiveData<Any?> }
    }

    fun loadCategory(page: Int, cat: String) {
        // The category is stored before the page is posted, so it is already in place when the
        // switchMap reacts; setting value must happen on the main thread.
        currentCategory = cat
        pageRequest.value = page
    }
}
