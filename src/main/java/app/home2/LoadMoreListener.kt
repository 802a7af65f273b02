/*
 * Extends EndlessScrollListener with a loadMore that picks one of ten screens by kind, which is
 * fixed at construction, and casts target to that screen's class, so a mismatched target throws
 * ClassCastException. Each branch shows the screen's progress bar, increments the screen's own
 * page counter and passes the new number to its view model, either through a load method or by
 * setting a page LiveData. Every branch except the home one first checks a flag on the screen, and
 * when that flag blocks loading it hides the bar and leaves the counter unchanged.
 */
package app.home2

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import ads.adapters.EndlessScrollListener
import com.pellenex.freelivetv.movies.ui.home.HomeFragment
import com.pellenex.freelivetv.movies.ui.moviesbygenre.MoviesByGenreActivity
import com.pellenex.freelivetv.movies.ui.moviesbygenre.SimilarOttMoviesByGenreActivity
import com.pellenex.freelivetv.movies.ui.moviesbygenre.SimilarOttSeriesByGenreActivity
import com.pellenex.freelivetv.movies.ui.popularmovies.PopularMoviesActivity
import com.pellenex.freelivetv.movies.ui.popularseries.PopularSeriesActivity
import com.pellenex.freelivetv.movies.ui.seriesbygenre.SeriesByGenreActivity
import com.pellenex.freelivetv.movies.ui.userspecific.UserOttMovSerActivity
import com.pellenex.freelivetv.movies.ui.userspecific.UserSpecificMoviesActivity
import com.pellenex.freelivetv.movies.ui.userspecific.UserSpecificSeriesActivity

// Requests the next page for the screen selected by kind once the list is scrolled to its end.
class LoadMoreListener(val kind: Int, manager : LinearLayoutManager, val target: Any) : EndlessScrollListener(manager)
{

    override fun loadMore() {
       when(kind)
       {
          0->
          {
              // The home screen has no guard: dataReady and paused are set to true, and then
              // pageNumber goes up by one. For example, pageNumber 1 becomes 2, and updatePage(2)
              // sets page to 2, so HomeViewModel.pageState requests NewsLiveData(2, this, 0).
              val j1 = target as HomeFragment
              j1.dataReady = true
              j1.paused = true
              (j1.binding!!.g as android.widget.ProgressBar).visibility = View.VISIBLE
              j1.pageNumber++
              j1.homeViewModel.updatePage(j1.pageNumber)
          }
           1->
           {
               val j1 = target as MoviesByGenreActivity
               // Skipped while the screen is refreshing. Otherwise the incremented page goes to
               // one of two requests: a non-empty OTT movie list pages by platform id and genre
               // names, and any other case pages by the genre's name.
               if (!j1.isRefreshing) {
                   j1.binding.progressBar.visibility = View.VISIBLE
                   j1.page++
                   if (j1.getOttMovieList() != null && j1.getOttMovieList()
                           .isNotEmpty()
                   ) {
                       j1.moviesByGenreViewModel
                           .loadPlatformMovies(j1.page, j1.getOttPlatformId(), j1.getOttGenreNames())
                   } else {
                       j1.moviesByGenreViewModel
                           .loadGenreMovies(j1.page, j1.genre.genre_name)
                   }
               } else {
                   j1.binding.progressBar.visibility = View.INVISIBLE
               }

           }
           2 ->
           {
               val j1 = target as SimilarOttMoviesByGenreActivity
               if (!j1.isRefreshing) {
                   j1.binding.progressBar.visibility = View.VISIBLE
                   j1.page++
                   j1.moviesByGenreViewModel
                       .loadOttMovies(j1.page, j1.ottGenreName)
               } else {
                   j1.binding.progressBar.visibility = View.GONE
               }
           }
           3->
           {
               val j1 = target as SimilarOttSeriesByGenreActivity
               if (!j1.isRefreshing) {
                   j1.binding.progressBar.visibility = View.VISIBLE
                   j1.page++
                   j1.seriesByGenreViewModel
                       .loadOttSeries(j1.page, j1.ottGenreName)
               } else {
                   j1.binding.progressBar.visibility = View.GONE
               }
           }
           4->
           {
               val j1 = target as PopularMoviesActivity
               // Pages only after the first load has finished, that is while isFirstLoad is false;
               // during the first load the bar is hidden and page stays as it is.
               if (!j1.isFirstLoad) {
                   j1.binding.loadingBar.visibility = View.VISIBLE
                   j1.page++
                   j1.popularMoviesViewModel.loadPopularMovies(j1.page)
               } else {
                   j1.binding.loadingBar.visibility = View.INVISIBLE
               }
           }
           5->
           {
               val j1 = target as PopularSeriesActivity
               if (!j1.isFirstLoad) {
                   j1.binding.loadingBar.visibility = View.VISIBLE
                   j1.page++
                   j1.seriesByGenreViewModel.page.value = j1.page
               } else {
                   j1.binding.loadingBar.visibility = View.GONE
               }
           }
           6->
           {
               val j1 = target as SeriesByGenreActivity
               // Loading happens only while hasMore is false. When hasMore is true, the bar is
               // made invisible and currentPage is not incremented.
               if (!j1.hasMore) {
                   j1.binding.progressBar.visibility = View.VISIBLE

                   j1.currentPage++
                   if (j1.getOttSeriesList() != null && j1.getOttSeriesList()
                           .isNotEmpty()
                   ) {
                       j1.seriesByGenreViewModel
                           .loadPlatformSeries(j1.currentPage, j1.getOttPlatformId(), j1.getOttGenreNames())
                   } else {
                       // genreName is assigned before page.value, so the genre is already in place
                       // on the view model when the new page value is published.
                       val seriesByGenreViewModel = j1.seriesByGenreViewModel
                       seriesByGenreViewModel.genreName = j1.genre.genre_name
                       seriesByGenreViewModel.page.value = j1.currentPage
                   }
               } else {
                   j1.binding.progressBar.visibility = View.INVISIBLE
               }
           }
           7->
           {
               val j1 = target as UserOttMovSerActivity
               // The three user-specific branches share one pattern: they stop while isLastPage is
               // true, and otherwise they publish the incremented currentPage on the view model's
               // page LiveData.
               if (!j1.isLastPage) {
                   j1.binding.progressBar.visibility = View.VISIBLE
                   j1.currentPage++
                   j1.userOttMovSerViewModel
                       .page.value = j1.currentPage
               } else {
                   j1.binding.progressBar.visibility = View.GONE
               }

           }
           8->
           {
               val j1 = target as UserSpecificMoviesActivity
               if (!j1.isLastPage) {
                   j1.binding.progressBar.visibility = View.VISIBLE
                   j1.currentPage++
                   j1.userSpecificMoviesViewModel
                       .page.value = j1.currentPage
               } else {
                   j1.binding.progressBar.visibility = View.GONE
               }
           }
           else->
           {
               // Any kind other than 0 to 8 lands here, so target must then be a
               // UserSpecificSeriesActivity.
               val j1 = target as UserSpecificSeriesActivity
               if (!j1.isLastPage) {
                   j1.binding.progressBar.visibility = View.VISIBLE
                   j1.currentPage++
                   j1.userSpecificSeriesViewModel
                       .page.value = j1.currentPage
               } else {
                   j1.binding.progressBar.visibility = View.GONE
               }
           }
       }
    }

}
