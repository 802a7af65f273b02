/*
 * Builds the LiveData that a switchMap swaps in whenever its trigger changes, with kind choosing
 * the request. Each branch casts the trigger to its expected type and logs the endpoint. It then
 * replaces the shared AppContext.apiClient with a new client before building the request LiveData,
 * so every switch gets a new client. Kind 0 returns a SyncLiveData for favourites, kind 1 a
 * RequestLiveData carrying the view model's seriesFavouriteBody, and kind 2 a ScopedLiveData for
 * the season id.
 */
package tvdetails

import android.util.Log
import androidx.lifecycle.LiveData
import app.core.AppContext
import app.live.RequestLiveData
import app.auth.ApiClientFactory
import app.network.RatingHolder
import app.remote2.RemoteCallErrorLogger
import app.remote2.ScopedLiveData
import app.remote2.SyncLiveData

class TvDetailsTransformation(val viewModel: TvDetailsViewModel, val kind: Int) :
    (Any?) -> LiveData<Any> {
    override fun invoke(o1: Any?): LiveData<Any> {
        when (kind) {
            0 -> {
                val o1 = o1 as Boolean
                val tag = "ABC_V_ getFav: "
                val category = "v2/favourites"
                Log.d(tag, category)
                val prefUtil = AppContext.sharedPrefUtil

                Log.d("FAV__92: ", "${prefUtil.prefs!!.getString("USER_ID", "")}")
                AppContext.apiClient = ApiClientFactory.create()
                @Suppress("UNCHECKED_CAST")
                return SyncLiveData(viewModel, 1) as LiveData<Any>
            }

            1 -> {
                val o1 = o1 as Boolean
                // The body is read at switch time. Both saveFavourite and removeFavourite assign
                // seriesFavouriteBody before changing loading, so this lateinit read finds it set.
                val body = viewModel.seriesFavouriteBody
                val tag = "ABC_V_createUser "
                val category = "v2/createUser"
                Log.d(tag, category)
                AppContext.apiClient = ApiClientFactory.create()
                return RequestLiveData(body, viewModel, 12)
            }

            2 -> {
                val o1 = o1 as String
                // Reads the source's current value, not o1. The switchMap on seasonIdInput calls
                // this with that same value, and !! throws if it is null.
                val seasonId = viewModel.seasonIdInput.value!!
                val tag = "ABC_V_ getSeasnDetail: "
                val category = "v2/series"
                Log.d(tag, category)
                AppContext.apiClient = ApiClientFactory.create()
                @Suppress("UNCHECKED_CAST")
                return ScopedLiveData(RemoteCallErrorLogger(RatingHolder.DEFAULT), seasonId, viewModel) as LiveData<Any>
            }

            else -> {
                val o1 = o1 as Boolean
                // id1 is never initialized, so this source always fails here
                throw UninitializedPropertyAccessException("lateinit property id1 has not been initialized")
            }
        }
    }
}
