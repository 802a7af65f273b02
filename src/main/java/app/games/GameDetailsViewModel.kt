/*
 * Requests one game's details and turns the HTTP answer into either a success value or an error
 * text for observers. fetchGameDetails must run first, because it assigns the lateinit
 * gameDetailsApiResponse that both getGameDetailsApiResponse and postResult read. postResult then
 * takes the Response held in that live data and sends its body to successData or a status text to
 * errorMessage4.
 */
package app.games

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.AppContext
import app.errors2.ErrorViewModel
import app.auth.ApiClientFactory
import app.podcast.NetworkStatusLiveData
import retrofit2.Response

class GameDetailsViewModel : ErrorViewModel() {

    lateinit var gameDetailsApiResponse: NetworkStatusLiveData
    val errorMessage4: MutableLiveData<Any> = MutableLiveData<Any>()

    init {
        // live data instance that is never kept
        MutableLiveData<Any>()
    }

    val successData: MutableLiveData<Any> = MutableLiveData<Any>()
    val isLoading: MutableLiveData<Boolean> = MutableLiveData(false)

    init {
        // live data instance that is never kept
        MutableLiveData<Any>()
    }

    fun fetchGameDetails(streamId: String) {
        Log.d("ABC_V_ getGamDetails: ", "v2/movies")
        AppContext.apiClient = ApiClientFactory.create()
        // Each call replaces the NetworkStatusLiveData, so an observer attached to an earlier
        // instance through getGameDetailsApiResponse stays on that old object.
        gameDetailsApiResponse = NetworkStatusLiveData(streamId, this, 2)
    }
    val getGameDetailsApiResponse: LiveData<*>
        get() = gameDetailsApiResponse

    fun postResult() {
        try {
            if ((getGameDetailsApiResponse.value as Response<*>?)!!.isSuccessful) {
                successData.k((getGameDetailsApiResponse.value as Response<*>?)!!.body()!!)
                return
            }
            // A failed response maps its code to text: 400, 401 and 500 get fixed wording, and any
            // other, say 404, becomes "Error fetching data 404".
            when ((getGameDetailsApiResponse.value as Response<*>?)!!.code()) {
                400 -> errorMessage4.k("Bad Request")
                401 -> errorMessage4.k("Unauthorized request")
                500 -> errorMessage4.k("Internal Error")
                else -> errorMessage4.k(
                    "Error fetching data " + (getGameDetailsApiResponse.value as Response<*>?)!!.code()
                )
            }
        } catch (e: Exception) {
            // A null value, a null body, a wrong type or an unassigned gameDetailsApiResponse all
            // throw into this block, so errorMessage4 gets an empty string.
            Log.e("GameDetailsViewModel", "postResult failed", e)
            errorMessage4.k("")
        }
    }
}
