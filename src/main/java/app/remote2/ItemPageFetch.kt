/*
 * Loads one page of items for itemId through ImageViewUtils2.fetchItemPage, passing the API key
 * and the stored country, app version and user id. The result goes to ItemPageResponseHandler
 * together with listener, on the main thread.
 */
package app.remote2

import android.util.Log
import app.auth.ApiClientFactory
import app.core.AppContext
import app.errors2.ErrorViewModel
import app.utils.ImageViewUtils2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ItemPageFetch(
    private val itemId: String,
    private val page: Int,
    private val listener: ApiRepository,
    private val callback: ErrorViewModel
) {
    suspend fun run() {
        Log.e("Repository", "onActive:2")
        try {
            val apiClient = ApiClientFactory()

            // Missing preference keys fall back to US, 1.0.5 and an empty user id. The call runs
            // on whatever dispatcher the caller chose, because nothing switches context before it.
            val response = ImageViewUtils2.fetchItemPage(
                localApiService = apiClient.apiService,
                apiKey = AppContext.apiKey(),
                itemId,
                AppContext.prefUtil().preferences!!.getString("COUNTRYCODE", "US")!!,
                page,
                AppContext.prefUtil().preferences!!.getString("APPVERSION", "1.0.5")!!,
                AppContext.prefUtil().preferences!!.getString("USER_ID", "")!!
                )

            // ItemPageResponseHandler receives the response on Main. Any exception from the fetch,
            // including a null preferences object, goes to ApiErrorTranslator instead.
            withContext(Dispatchers.Main) {
                ItemPageResponseHandler(listener, response).run()
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                // Handle error on UI thread
                ApiErrorTranslator(e, callback).run()
            }

        }
    }
}
