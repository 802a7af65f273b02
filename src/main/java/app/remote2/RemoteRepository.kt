package app.remote2

import retrofit2.Response
import java.io.ByteArrayInputStream

/**
 * A request LiveData as its fetch sees it: on the main thread the fetch hands it the Retrofit
 * response, which becomes the LiveData's value (observers check isSuccessful and read body()).
 */
interface RemoteRepository {
    /** LiveData.setValue, made public by each request LiveData. */
    fun setValue(value: Response<*>?)

    fun handleResponse(response: Response<*>?) = setValue(response)

    fun save(response: Response<*>?) = setValue(response)

    companion object {
        /** Reads a buffered body to its end (PostDetailsRunnable type 2, run off the caller's thread). */
        fun readStream(stream: ByteArrayInputStream): ByteArray = stream.readBytes()
    }
}

/** The names under which the fetches and their response lambdas take particular request LiveData. */
interface AuthRepository : RemoteRepository

interface SeriesItem : RemoteRepository

interface RemoteSource : RemoteRepository

interface RemoteSource2 : RemoteRepository

interface ApiRepository : RemoteRepository

interface LiveDataHolder : RemoteRepository
