/*
 * Observes two kinds of data for the OTT movie details screen and reacts according to mode. In
 * mode 0 it turns the view model's stored detail response into either a body pushed into
 * errorLiveData or a status message posted to detailLiveData. In other modes it stores the parsed
 * OttMovieDetails on the activity and fills the title, description, poster, metadata, trailer and
 * similar-titles views. Each group of views sits in its own try block, so a missing field only
 * leaves that group unset while the rest of the screen still binds.
 */
package app.home

import android.view.View
import androidx.lifecycle.Observer
import com.pellenex.freelivetv.movies.models.ott.OttMovieDetails
import com.pellenex.freelivetv.movies.ui.OttMovieDetailsActivity
import retrofit2.Response

// mode 0 handles the raw detail response, any other mode binds the parsed details to the screen
class OttMovieDetailsHandler(val activity: OttMovieDetailsActivity, val mode: Int): Observer<Any?> {
    override fun onChanged(t: Any?) {
        val act = activity
        when (mode) {
            0 -> {
                // The cast sits outside the try, so a value that is not a Response throws
                // ClassCastException to the caller; the branches below read the response again
                // from getMovieDetailResponse() rather than from t.
                t as Response<*>

                val viewModel = act.ottMovieDetailViewModel

                val postValue = viewModel.detailLiveData
                // Status codes map to messages: 400, 401 and 500 get fixed text, and any other
                // failure gets its number appended, e.g. 404 posts "Error fetching data 404".
                try {
                    if (viewModel.getMovieDetailResponse().value!!.isSuccessful) {
                        val noNetworkResponse = viewModel.getMovieDetailResponse().value!!.body()!!
                        viewModel.errorLiveData.value = noNetworkResponse
                    } else if (viewModel.getMovieDetailResponse().value!!.code() == 400) {
                        postValue.value = "Bad Request"
                    } else if (viewModel.getMovieDetailResponse().value!!.code() == 401) {
                        postValue.value = "Unauthorized request"
                    } else if (viewModel.getMovieDetailResponse().value!!.code() == 500) {
                        postValue.value = "Internal Error"
                    } else {
                        postValue.value = (
                            "Error fetching data " + viewModel.getMovieDetailResponse().value!!
                                .code()
                        )
                    }
                } catch (e: java.lang.Exception) {
                    // A null stored response or a null success body fails a !! check and ends
                    // here, posting an empty string.
                    postValue.value = ""
                }
            }
            else -> {
                t as OttMovieDetails

                // Stored on the activity before any view is filled; every read below goes through
                // act.getOttMovieDetails().
                act.movieDetails = t
                act.binding.descriptionView.text = act.getOttMovieDetails().movieDetails.shortDescription
                act.binding.progressBar.visibility = View.GONE
                try {
                    if (act.getOttMovieDetails().movieDetails.poster != null){
                        com.bumptech.glide.Glide.with(act).load(act.getOttMovieDetails().movieDetails.poster)
                            .into(act.binding.posterView)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                act.binding.titleView.text = act.getOttMovieDetails().movieDetails.title
                act.similarTitle = "Similar like " + act.getOttMovieDetails().movieDetails.title
                act.binding.similarTitleView.text = act.similarTitle
                try {
                    act.binding.typeView.text = "Movie"
                    act.binding.yearView.text = act.getOttMovieDetails().movieDetails.originalReleaseYear.toString()
                    act.binding.runtimeView.text = "${act.getOttMovieDetails().movieDetails.runtime} mins"
                    act.binding.ratingView.text = "${act.getOttMovieDetails().movieDetails.imdb.ratingValue}/10"
                    // Shows at most two genres, e.g. [Drama, Crime, Thriller] gives "Drama/Crime";
                    // an empty list makes genres[0] throw, which skips only this field once type,
                    // year, runtime and rating are already set.
                    if (act.getOttMovieDetails().movieDetails.genres.size > 1) {
                        act.binding.genresView.text = "${act.getOttMovieDetails().movieDetails.genres[
                            0
                        ]}/${act.getOttMovieDetails().movieDetails.genres[1]}"
                    } else {
                        act.binding.genresView.text = act.getOttMovieDetails().movieDetails.genres[0]
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    // The trailer container is shown before clips[0] is read; with no clips the
                    // catch hides it again, and both paths still add the genres for similar titles
                    // and call bindMovieDetails.
                    act.trailerClips = act.getOttMovieDetails().movieDetails.clips
                    act.binding.trailerContainer.visibility = View.VISIBLE
                    act.showTrailer(act.getOttMovieDetails().movieDetails.clips[0])
                    act.similarMoviesGenresList.addAll(act.getOttMovieDetails().movieDetails.genres)
                    act.binding.similarContainer.visibility = View.VISIBLE
                    act.bindMovieDetails(act.getOttMovieDetails())
                } catch (e: Exception) {
                    e.printStackTrace()
                    act.binding.trailerContainer.visibility = View.GONE
                    act.similarMoviesGenresList.addAll(act.getOttMovieDetails().movieDetails.genres)
                    act.binding.similarContainer.visibility = View.VISIBLE
                    act.bindMovieDetails(act.getOttMovieDetails())
                }
            }
        }
    }
}
