/*
 * Reacts to LiveData values for the popular-movies activity, and type picks which stream an
 * instance handles. Type 0 saves a token pair to shared preferences and starts a fetch. Type 1
 * shows a retry banner on network errors. Type 2 turns the view model's raw API response into
 * either the movies value or an error message. Any other type appends a page of movies to the list
 * and updates the loading and message views. The banner's click and show/hide callbacks lead back
 * into this activity.
 */
package app.lambdas

import com.tapadoo.alerter.Alerter
import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import app.auth.ErrorType
import com.pellenex.freelivetv.R
import com.pellenex.freelivetv.movies.models.TokenResponse
import com.pellenex.freelivetv.movies.ui.popularmovies.PopularMoviesActivity

class PopularMoviesObserver(
    val activity: PopularMoviesActivity,
    val type:Int
): Observer<Any?> {
    override fun onChanged(it: Any?) {
        with(activity){
            when(type){
                0->{
                    // The non-null cast throws on a null value, which is why the !! reads below
                    // are expected to hold.
                    tokenResponse = it as TokenResponse
                    sharedPrefUtil.putString("TOKEN", tokenResponse!!.access)
                    sharedPrefUtil.putString("REFRESH_TOKEN", tokenResponse!!.refresh)
                    popularMoviesViewModel.fetchMovies(page)
                }
                1->{
                    val errorType  = it as ErrorType?
                    if(errorType == ErrorType.NETWORK){
                        // Shows the banner only while isLoadingMore is false. AlertCallbacks sets
                        // it to true while a banner is on screen, so a second network error does
                        // not stack another one.
                        if(isLoadingMore == false){

                            Alerter.create(activity).apply {
                                setTitle(R.string.alerter_error_title)
                                setText(R.string.alerter_retry_text)
                                setBackgroundColorRes(R.color.alerter_error)
                                // Passing type 1 makes a click on the banner refetch the current
                                // page.
                                setOnClickListener(PopularMoviesClickListener(activity, 1))
                                setDuration(10000L)
                                setOnShowListener(AlertCallbacks(activity))
                                setDuration(10000L)
                                setOnHideListener(AlertCallbacks(activity))
                                show()
                            }
                        }

                    }
                }
                2->{
                    Log.e(TAG,"movieResponseByGenre:" )

                    popularMoviesViewModel.run {
                        // Any exception here, such as a !! on a null response or body, is caught
                        // and ends as an empty error message.
                        try {
                            var apiResponse = moviesApiResponse.value!!
                            if (apiResponse.isSuccessful == true) {
                                apiResponse = moviesApiResponse.value!!
                                val moviesResponse = apiResponse.body()!!
                                movies.value = moviesResponse
                            } else {

                                apiResponse = moviesApiResponse.value!!
                                // For example, a 404 response falls through to the else branch and
                                // yields "Error fetching data 404".
                                when (apiResponse.code()) {
                                    400 -> {
                                        errorMessage.value = "Bad Request"
                                    }
                                    401 -> {
                                        errorMessage.value = "Unauthorized request"
                                    }
                                    500 -> {
                                        errorMessage.value = "Internal Error"

                                    }
                                    else -> {
                                        apiResponse = moviesApiResponse.value!!
                                        errorMessage.value = "Error fetching data ${apiResponse.code()}"
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            errorMessage.value = ""
                        }
                    }
                }

                else->{

                    @Suppress("UNCHECKED_CAST")
                    relatedMoviesList.addAll(it as List<Nothing>)
                    binding.loadingBar.visibility = View.INVISIBLE
                    Log.e(TAG,"movieResponseByGenre:${relatedMoviesList.size}" )
                    moviesAdapter.notifyDataSetChanged()

                    // An empty page ends loading. If nothing has been loaded at all, the no-movies
                    // text is shown; otherwise the no-more-movies text appears. In both cases
                    // isFirstLoad is set back to true.
                    if (it.size == 0) {
                        if (relatedMoviesList.size == 0) {

                            binding.messageText.text = getString(R.string.stringNoMoviesFound)
                        }
                        else {
                            binding.messageText.text = getString(R.string.stringNoMoreMoviesFound)
                        }
                        isFirstLoad = true
                        binding.loadingBar.visibility = View.INVISIBLE
                        binding.messageText.visibility = View.VISIBLE
                    }

                }
            }

        }

    }
}
