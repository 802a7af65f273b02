package app.remote2.observer

import retrofit2.Response

/**
 * A request LiveData (NetworkStatusLiveData) as the response lambdas of its posts take it: the
 * response becomes its value.
 */
interface ResponseObserver {
    /** LiveData.setValue, made public by the LiveData. */
    fun setValue(value: Any?)

    fun handleResponse(response: Response<*>?) = setValue(response)
}
