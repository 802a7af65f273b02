package app.games

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.errors2.ErrorViewModel
import app.podcast.NetworkStatusLiveData

class SpecificGameViewModel : ErrorViewModel() {
    val specificGames: MutableLiveData<Any> = MutableLiveData<Any>()
    /**
     * Must be assigned before getSpecificGameResponse is read, or the getter throws
     * UninitializedPropertyAccessException.
     */
    lateinit var specificGameApiResponse: NetworkStatusLiveData

    init {
        // live data instances that are never kept
        MutableLiveData<Any>()
        MutableLiveData<Any>()
    }

    val specificGameStatus: MutableLiveData<Any> = MutableLiveData<Any>()

    val getSpecificGameResponse: LiveData<Any>
        get() = specificGameApiResponse
}
