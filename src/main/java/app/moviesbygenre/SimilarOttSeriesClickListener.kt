/*
 * Handles clicks for the series-by-genre screen. Kind 0 closes the activity. Any other kind asks
 * the view model to load activity.page for ottGenreName again, and the series observer uses this
 * as its alert's retry action.
 */
package app.moviesbygenre

import android.view.View
import android.view.View.OnClickListener
import com.pellenex.freelivetv.movies.ui.moviesbygenre.SimilarOttSeriesByGenreActivity

class SimilarOttSeriesClickListener(private val activity: SimilarOttSeriesByGenreActivity, private val kind: Int) : OnClickListener {
        override fun onClick(v: View) {
            when(kind){
                0->{
                    activity.finish()
                }else->{
                activity.seriesByGenreViewModel.loadSeriesByGenre(activity.page, activity.ottGenreName)
                }

            }
            return

        }
    }
