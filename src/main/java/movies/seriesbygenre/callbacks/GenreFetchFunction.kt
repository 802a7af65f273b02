/*
 * Builds the data source for the series-by-genre screen from the view model's current paging
 * state, and the type given at construction picks one of three sources. Each branch reads its page
 * from a view model LiveData, replaces AppContext.client with a newly created client, and returns
 * a new live data object bound to the view model. The invoke argument is ignored.
 */
package movies.seriesbygenre.callbacks

import android.util.Log
import app.auth.ApiClientFactory
import app.core.AppContext
import kotlin.jvm.internal.Lambda
import app.remote2.ListLiveData
import app.remote2.MoviesLiveData

class GenreFetchFunction(
    private val viewModel: SeriesByGenreViewModel,
    private val type: Int
) : Lambda<Any?>(1), (Any?) -> Any? {

    override fun invoke(t: Any?): Any? {
        when (type) {
            0 -> {
                val genreNames = viewModel.genreNames
                // Pages are unwrapped with !!, so ottPage, moviePage or genrePage must hold a
                // value before invoke, or a NullPointerException is thrown.
                val page = viewModel.ottPage.value!!
                val platformId = viewModel.platformId
                Log.d("ABC_V_ getMovByGenPgs: ", "v2/series")
                Log.e("Repository", "onActive:")
                AppContext.client = ApiClientFactory.create()
                return ListLiveData(genreNames, platformId, page, viewModel, 1)
            }
            1 -> {
                val genreNamesText = viewModel.genreNamesText
                val page = viewModel.moviePage.value!!
                Log.d("ABC_V_ getMovByGenPgs: ", "v2/series")
                Log.e("Repository", "onActive:")
                AppContext.client = ApiClientFactory.create()
                return MoviesLiveData(genreNamesText, page, viewModel, 5)
            }
            else -> {
                val genreName = viewModel.genreName
                val page = viewModel.genrePage.value!!
                Log.d("ABC_V_ getSerByGenPg: ", "v2/series")
                AppContext.client = ApiClientFactory.create()
                return MoviesLiveData(genreName, page, viewModel, 3)
            }
        }
    }
}
