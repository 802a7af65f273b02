package app.lambdas

import android.util.Log
import app.auth.ApiClientFactory
import app.core.AppContext
import app.recommendation.GenreSelectViewModel
import app.recommendation.PlatformSelectViewModel
import app.recommendation.RecommendationViewModel
import app.remote2.MoviesLiveData
import app.remote2.NewsLiveData
import app.remote2.SearchLiveData
import app.remote2.SyncLiveData
import app.sports.SportsViewModel
import app.userspecific.UserOttMovSerViewModel
import app.userspecific.UserSpecificMoviesViewModel
import app.userspecific.UserSpecificPlatformViewModel
import app.userspecific.UserSpecificSeriesViewModel
import com.google.firebase.perf.metrics.Trace
import kotlin.jvm.internal.Lambda
import metrics.PerfLoggerHolder
import movies.seriesbygenre.callbacks.SeriesByGenreViewModel
import search.ElasticSearchViewModel
import search.SearchViewModel
import ui.postsbycategory.PostsByCategoryViewModel

/**
 * The cases of SwitchLambda that the view models' switchMap calls: each makes the request LiveData
 * for the captured view model (a fresh job first). They stand apart from the screen cases so that
 * the view models and the request chain need none of the screens.
 */
class RequestSwitchLambda(val captured: Any?, val caseIndex: Int) : Lambda<Any?>(1), (Any?) -> Any? {

    override fun invoke(o: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val integer = o as Int
                val viewModel = captured as PopularMoviesViewModel
                val page = viewModel.page.value
                // The page number is read from the view model, not from the argument. The !!
                // throws if the page value has not been set yet.
                val intValue = (page!! as Number).toInt()
                Log.d("ABC_V_ getMovies: ", "v2/movies?is_popular=true")
                // Rebuilds the process-wide client before every request, so later readers of
                // AppContext.apiClient get this new instance.
                AppContext.apiClient = ApiClientFactory.create()
                // The trailing number selects the request variant inside NewsLiveData. Each caller
                // passes its own value; values 1 to 5 are used here.
                return NewsLiveData(intValue, viewModel, 1)
            }

            1 -> {
                val integer = o as Int
                val viewModel = captured as SeriesByGenreViewModel
                val page = viewModel.page.value
                val intValue = (page!! as Number).toInt()
                Log.d("ABC_V_ getSeries ", "getSeries.getTvShows:=> v2/series?is_popular=true")
                AppContext.apiClient = ApiClientFactory.create()
                return NewsLiveData(intValue, viewModel, 3)
            }

            5 -> {
                val integer = o as Int
                val viewModel = captured as PostsByCategoryViewModel
                val category = viewModel.currentCategory
                val page = viewModel.pageRequest.value
                val intValue = (page!! as Number).toInt()
                Log.d("ABC_V_ getPostsByCat: ", "v2/posts")
                AppContext.apiClient = ApiClientFactory.create()
                // Both the current category and the page come from the view model. A null page
                // throws before any request is made.
                return MoviesLiveData(category, intValue, viewModel, 1)
            }

            7 -> {
                val b = o as Boolean
                val viewModel = captured as GenreSelectViewModel
                Log.d("ABC_V_ getSerScreen", "getSeriesScreen.getSeriesScreen: v2/home")
                AppContext.apiClient = ApiClientFactory.create()
                // Each screen passes its own selector number to SyncLiveData (13, 15, 17, 21, 22
                // here), so reusing a number would run another screen's request.
                return SyncLiveData(viewModel, 13)
            }

            8 -> {
                val b = o as Boolean
                val viewModel = captured as RecommendationViewModel
                Log.d("ABC_V_ getSerScreen", "getSeriesScreen.getSeriesScreen: v2/home")
                AppContext.apiClient = ApiClientFactory.create()
                return SyncLiveData(viewModel, 17)
            }

            9 -> {
                val b = o as Boolean
                val viewModel = captured as PlatformSelectViewModel
                Log.d("ABC_V_ getSerScreen", "getSeriesScreen.getSeriesScreen: v2/home")
                AppContext.apiClient = ApiClientFactory.create()
                return SyncLiveData(viewModel, 15)
            }

            11 -> {
                val s = o as String
                Log.d("454__", "swwitch")
                val viewModel = captured as ElasticSearchViewModel
                // The query is taken from the view model. The !! throws if no query has been
                // posted yet.
                val query = viewModel.searchQuery.value!! as String
                Log.d("ABC_V_ getSearchRes: ", "v2/search")
                AppContext.apiClient = ApiClientFactory.create()
                return SearchLiveData(query, viewModel, 5)
            }

            12 -> {
                val s = o as String
                val searchViewModel = captured as SearchViewModel
                val query = searchViewModel.searchQuery.value!! as String
                Log.d("ABC_V_ getSearchRes: ", "v2/search")
                AppContext.apiClient = ApiClientFactory.create()
                return SearchLiveData(query, searchViewModel, 10)
            }

            13 -> {
                val b = o as Boolean
                val perfLogger = PerfLoggerHolder.logger
                // The trace spans only rebuilding the client and constructing the LiveData; it
                // stops before the result is returned.
                val trace = Trace.create("getSportsScreen")
                trace.start()
                val viewModel = captured as SportsViewModel
                Log.d("ABC_V_ getNewsScreen: ", "v2/home")
                AppContext.apiClient = ApiClientFactory.create()
                val syncLiveData = SyncLiveData(viewModel, 21)
                trace.stop()
                return syncLiveData
            }

            16 -> {
                val integer = o as Int
                val viewModel = captured as UserOttMovSerViewModel
                val page = viewModel.pageNumber.value
                val intValue = (page!! as Number).toInt()
                Log.d("ABC_V_ getSerByGenPg: ", "v2/series")
                AppContext.apiClient = ApiClientFactory.create()
                return NewsLiveData(intValue, viewModel, 2)
            }

            17 -> {
                val integer = o as Int
                val viewModel = captured as UserSpecificMoviesViewModel
                val page = viewModel.pageNumber.value
                val intValue = (page!! as Number).toInt()
                Log.d("ABC_V_ getSerByGenPg: ", "v2/series")
                AppContext.apiClient = ApiClientFactory.create()
                return NewsLiveData(intValue, viewModel, 4)
            }

            18 -> {
                val integer = o as Int
                val viewModel = captured as UserSpecificPlatformViewModel
                Log.d("ABC_V_ getSerByGenPg: ", "v2/series")
                AppContext.apiClient = ApiClientFactory.create()
                return SyncLiveData(viewModel, 22)
            }

            19 -> {
                val integer = o as Int
                val viewModel = captured as UserSpecificSeriesViewModel
                val page = viewModel.pageNumber.value
                val intValue = (page!! as Number).toInt()
                Log.d("ABC_V_ getSerByGenPg: ", "v2/series")
                AppContext.apiClient = ApiClientFactory.create()
                return NewsLiveData(intValue, viewModel, 5)
            }

            else -> throw IllegalArgumentException("no request case $caseIndex")
        }
    }
}
