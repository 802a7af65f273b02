package app.auth

import app.core.AppContext
import com.pellenex.freelivetv.movies.R
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.Executor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Builds the Retrofit client of MoviesApiService, and the jobs and scopes the requests run in.
 *
 * The base URL is the LIVE_TV_BASE_URL pref (written from the menu), else the api_base_url setting
 * shipped with the app. One client is kept per base URL.
 */
class ApiClientFactory {

    val apiService: MoviesApiService
        get() = service(baseUrl())

    companion object {
        private val services = HashMap<String, MoviesApiService>()

        private fun baseUrl(): String {
            val stored = AppContext.prefUtil.preferences!!.getString("LIVE_TV_BASE_URL", null)
            return if (stored.isNullOrEmpty()) AppContext.context!!.getString(R.string.api_base_url) else stored
        }

        /**
         * A service's address: when the LIVE_TV_BASE_URL pref is set (the menu's debug field), [path] on that
         * machine, else [setting], the address shipped with the app.
         */
        @JvmStatic
        fun serviceUrl(setting: String, path: String): String {
            val stored = AppContext.prefUtil.preferences!!.getString("LIVE_TV_BASE_URL", null)
            return if (stored.isNullOrEmpty()) setting else stored.trimEnd('/') + "/" + path
        }

        @Synchronized
        private fun service(baseUrl: String): MoviesApiService = services.getOrPut(baseUrl) {
            Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(OkHttpClient.Builder().build())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(MoviesApiService::class.java)
        }

        /** A fresh job for the next request (see AppContext.job). */
        @JvmStatic
        fun create(): CompletableJob = Job()

        @JvmStatic
        fun getClient(): CompletableJob = create()

        @JvmStatic
        fun createService(): CompletableJob = create()

        @JvmStatic
        fun dispatcherOf(executor: Executor): CoroutineDispatcher = executor.asCoroutineDispatcher()

        @JvmStatic
        fun scope(context: CoroutineContext): CoroutineScope = CoroutineScope(context)

        /** launch with its defaults: a null context or start means the default one. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun launch(
            scope: CoroutineScope,
            context: CoroutineContext?,
            start: CoroutineStart?,
            block: Function2<*, *, *>,
            defaults: Int
        ): Job = scope.launch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT,
            block as suspend CoroutineScope.() -> Unit)
    }
}
