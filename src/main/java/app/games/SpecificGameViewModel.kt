/*
 * Holds the live data for a specific-game request and exposes it under two types.
 * specificGameApiResponse is lateinit, and both getters read it, so reading either one before it
 * is assigned throws UninitializedPropertyAccessException.
 */
package app.games

import retrofit2.Response
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.errors2.ErrorViewModel
import app.podcast.NetworkStatusLiveData

class SpecificGameViewModel : ErrorViewModel() {
    val specificGames: MutableLiveData<Any> = MutableLiveData<Any>()
    lateinit var specificGameApiResponse: NetworkStatusLiveData

    init {
        // live data instances that are never kept
        MutableLiveData<Any>()
        MutableLiveData<Any>()
    }

    val specificGameStatus: MutableLiveData<Any> = MutableLiveData<Any>()

    val getSpecificGameResponse: LiveData<Any>
        get() = specificGameApiResponse

    /** The request's answer, as SpecificGamesObserver reads it. */
    @Suppress("UNCHECKED_CAST")
    val specificGameResponse: LiveData<Response<*>>
        get() = specificGameApiResponse as LiveData<Response<*>>
}
