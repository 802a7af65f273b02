/*
 * Turns a trigger value from one of GaldeTecViewModel's switchMaps into the LiveData for one
 * request, chosen by kind. Kind 0 builds SyncLiveData, 1 builds NetworkStatusLiveData from
 * publisherFavouriteBody, and any other kind builds MoviesLiveData for the selected publisher and
 * page. Each branch replaces AppContext.client with a new client from ApiClientFactory before
 * building its LiveData. The trigger value is only cast and never read.
 */
package app.galdetec

import android.util.Log
import app.core.AppContext
import app.auth.ApiClientFactory
import app.podcast.NetworkStatusLiveData
import app.remote2.MoviesLiveData
import app.remote2.SyncLiveData
import kotlin.jvm.internal.Lambda

class PublisherMapper(val viewModel: GaldeTecViewModel, val kind:  Int) :
    Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when(kind) {
            0->{
                p1 as Boolean?
                viewModel.run {
                    Log.d("ABC_V_ getFav: ", "v2/favourites")
                    val preferences = AppContext.sharedPrefUtil.preferences!!
                    Log.d(
                        "FAV__92: ", preferences.getString(
                            "USER_ID","").toString())
                    AppContext.client = ApiClientFactory.create()
                    SyncLiveData(viewModel, 1)
                }
            }

            1->{
                p1 as Boolean?
                viewModel.run {
                    val favouriteBody = viewModel.publisherFavouriteBody
                    Log.d("ABC_V_createUser ", "v2/createUser")
                    AppContext.client = ApiClientFactory.create()
                    NetworkStatusLiveData(
                        favouriteBody, viewModel, 11
                    )
                }
            }

            else->{
                p1 as Int?
                viewModel.run {
                    val pubId = viewModel.category
                    // The page comes from categoryId rather than p1. Both hold the same value,
                    // because this branch runs from categoryId's switchMap.
                    val page = viewModel.categoryId.value!!
                    Log.d("ABC_V_ getPostsOfPub: ", "v2/publishers")
                    AppContext.client = ApiClientFactory.create()
                    MoviesLiveData(pubId, page, viewModel, 2)
                }
            }
        }
    }
}
