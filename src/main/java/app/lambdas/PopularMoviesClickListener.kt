/*
 * Handles clicks on the popular-movies screen, where type picks the action. Type 0 closes the
 * activity, and any other type asks the view model to fetch the activity's current page again.
 */
package app.lambdas

import android.view.View
import com.pellenex.freelivetv.movies.ui.popularmovies.PopularMoviesActivity

class PopularMoviesClickListener(
    val activity: PopularMoviesActivity,
    val type:Int
): View.OnClickListener {
    override fun onClick(v: View?) {
        with(activity){
            when(type){
                0->{
                    finish()
                }
                else->{
                    popularMoviesViewModel.fetchMovies(page)
                }
            }
        }
    }
}
