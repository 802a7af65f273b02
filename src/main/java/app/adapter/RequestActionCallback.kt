package app.adapter

import android.content.SharedPreferences
import android.util.Log
import app.auth.ApiClientFactory
import app.core.AppContext
import app.dbmovie.observers.DbMovieViewModel
import app.favourites.viewmodel.MainViewModel
import app.lantedor.SeriesViewModel
import app.network.RatingHolder
import app.remote2.MoviesLiveData
import app.remote2.PageLiveData
import app.remote2.RemoteCallErrorLogger
import app.remote2.ScopedLiveData
import app.remote2.SyncLiveData
import app.zalrotor.ZalroTorViewModel
import dbpost.DbPostViewModel
import kotlin.jvm.internal.Lambda
import livechannel.ChannelViewModel

/**
 * The detail screens' view-model cases of app.callbacks2.MultiActionCallback (the switchMap bodies
 * that make each request LiveData: 4 pushed movie's genre, 6 pushed post's category, 8 publisher's
 * posts, 10 season details, 12 favourites, 20 channel posts), standing alone so that these view
 * models and the request chain do not wait for the screens that class imports. Same case ids.
 */
class RequestActionCallback(
    @JvmField val target: Any?,
    @JvmField val caseId: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        return when (caseId) {
            4 -> {
                val email = p1 as String?
                val viewModel = target as DbMovieViewModel
                // selectedGenre must be non-null or this throws.
                val localVar = viewModel.selectedGenre.value!!
                Log.d(
                    "ABC_V_ getMovByGen: ",
                    "v2/movies"
                )
                AppContext.apiClient = ApiClientFactory.create()
                PageLiveData(
                    localVar, viewModel, 2
                )
            }
            6 -> {
                val email = p1 as String?
                val viewModel = target as DbPostViewModel
                val localVar = viewModel.categoryLiveData.value!!
                Log.d(
                    "ABC_V_ getPostsByCat: ",
                    "v2/posts"
                )
                AppContext.apiClient = ApiClientFactory.create()
                MoviesLiveData(
                    localVar, 1, viewModel, 1
                )
            }
            8 -> {
                // The Int argument is not used; the request uses category and categoryId, and
                // categoryId must be non-null before toInt().
                val email = p1 as Int?
                val viewModel = target as ZalroTorViewModel
                val str = viewModel.category
                val localVar = viewModel.categoryId.value!!.toInt()
                Log.d(
                    "ABC_V_ getPostsOfPub: ",
                    "v2/publishers"
                )
                AppContext.apiClient = ApiClientFactory.create()
                MoviesLiveData(
                    str, localVar,
                    viewModel, 2
                )
            }
            10 -> {
                val email = p1 as String?
                val viewModel = target as SeriesViewModel
                val localVar = viewModel.itemIdLiveData.value!! as String
                Log.d(
                    "ABC_V_ getSeasnDetail: ",
                    "v2/series"
                )
                AppContext.apiClient = ApiClientFactory.create()
                // The logger wraps RatingHolder.instance and is passed to the request together
                // with the item id.
                val localVar2 = RemoteCallErrorLogger(RatingHolder.instance)
                ScopedLiveData(
                    localVar2,
                    localVar, viewModel
                )
            }
            12 -> {
                val email = p1 as Boolean?
                val viewModel = target as MainViewModel
                Log.d(
                    "ABC_V_ getFav: ",
                    "v2/favourites"
                )
                // preferences must be non-null or the !! throws. A missing USER_ID yields "",
                // which is then logged.
                val localVar = AppContext.sharedPrefUtil.preferences as SharedPreferences?
                val string: String? = localVar!!.getString(
                    "USER_ID",
                    ""
                )
                Log.d(
                    "FAV__92: ",
                    string.toString()
                )
                AppContext.apiClient = ApiClientFactory.create()
                SyncLiveData(
                    viewModel,
                    1
                )
            }
            20 -> {
                val email = p1 as String?
                val viewModel = target as ChannelViewModel
                val localVar = viewModel.selectedChannel.value!!
                Log.d(
                    "ABC_V_ getPostsByCat: ",
                    "v2/posts"
                )
                AppContext.apiClient = ApiClientFactory.create()
                MoviesLiveData(
                    localVar, 1, viewModel, 1
                )
            }
            else -> Unit
        }
    }
}
