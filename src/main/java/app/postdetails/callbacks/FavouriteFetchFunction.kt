/*
 * Turns an integer type code into a request object. invoke reads state from the
 * PostDetailsViewModel, replaces AppContext.apiClient with a client from
 * ApiClientFactory.create(), and returns a live data object that carries the request. Type 0 gives
 * SyncLiveData, type 1 gives PostFavouriteLiveData built from postFavouriteBody, and type 2 gives
 * PostsLiveData for the selected category.
 */
package app.postdetails.callbacks

import android.util.Log
import app.core.AppContext
import app.livedata.PostFavouriteLiveData
import app.auth.ApiClientFactory
import app.remote2.PostsLiveData
import app.remote2.SyncLiveData

class FavouriteFetchFunction(val activity: PostDetailsViewModel, val type: Int) : Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any {
        if (type == 0) {
            val forceRefresh = p1 as Boolean?
            activity.run {
                Log.d("ABC_V_ getFav: ", "v2/favourites")
                // The !! throws a NullPointerException if the shared preferences were never
                // loaded.
                val preferences = AppContext.sharedPrefUtil.preferences!!
                Log.d("FAV__92: ", preferences.getString("USER_ID", "").toString())
                // The client is replaced before the live data is built, so each returned object is
                // made after AppContext.apiClient holds the result of ApiClientFactory.create().
                AppContext.apiClient = ApiClientFactory.create()
                return SyncLiveData(this, 1)

            }

        } else if (type == 1) {
            val forceRefresh = p1 as Boolean?
            activity.run {
                val body = postFavouriteBody
                Log.d("ABC_V_createUser ", "v2/createUser")
                AppContext.apiClient = ApiClientFactory.create()
                return PostFavouriteLiveData(body, this, 10)
            }
        } else if (type == 2) {
            val category = p1 as String?
            activity.run {
                // The category is read from the view model's categoryName. A null value throws at
                // the !!, and a value that is not a String fails the cast.
                val selectedCategory = categoryName.value!! as String
                Log.d("ABC_V_ getPostsByCat: ", "v2/posts")
                AppContext.apiClient = ApiClientFactory.create()
                return PostsLiveData(selectedCategory, 1, this, 1)
            }
        } else {
            val forceRefresh = p1 as Boolean?
            // id1 is never assigned, so this path always fails
            throw UninitializedPropertyAccessException("lateinit property id1 has not been initialized")
        }


    }

}
