/*
 * Handles every LiveData emission for the movie details screen, with the constructor type choosing
 * how the value is cast and handled. Types 1, 3, 5 and 6 receive raw Retrofit responses and only
 * tell the view model to process them. Types 2, 4 and 7 receive parsed data and write it into the
 * activity's fields and views. Type 2 also counts down through the activity's tags, setting the
 * next genre id on the view model after each batch of related movies. Type 0 shows a network-error
 * alert; type 8 and all other types only log.
 */
package app.adapter

import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import app.auth.ErrorType
import app.alerts.AlerterFactory
import app.feed.GeneralUtils
import app.prefs.DurationFormatter
import com.pellenex.freelivetv.movies.models.FavouriteList
import com.pellenex.freelivetv.movies.models.Movie
import com.pellenex.freelivetv.movies.ui.moviedetails.MovieDetailsActivity
import retrofit2.Response

class MovieDetailsObserver(val activity: MovieDetailsActivity, val type: Int) :
    Observer<Any?> {


    override fun onChanged(data: Any?) {
        when(type){
            0 -> {
                // The cast accepts null; null or any error other than NETWORK skips the alert.
                val errorType = data as ErrorType?
                // Show the "no connection" alert only while no alert is already on screen
                if (errorType == ErrorType.NETWORK && !activity.isSubscribed) {
                    // A new alerter is built for each qualifying error, and all of its setup
                    // happens before postToUi.
                    val alerter = AlerterFactory.create(activity)
                    alerter.setErrorTitle()
                    alerter.setRetryText()
                    alerter.setAlertColor()
                    alerter.alertView?.setOnClickListener(MovieDetailsClickListener(activity, 9))
                    alerter.setAlertDuration(10000L)
                    // MovieDetailsListener sets isSubscribed in onEvent and clears it in onAction,
                    // so these show and hide listeners are how the flag follows the alert.
                    alerter.alertView?.setOnShowListener(MovieDetailsListener(activity, 1))
                    alerter.setAlertDuration(10000L)
                    alerter.alertView?.setOnHideListener(MovieDetailsListener(activity, 2))
                    alerter.postToUi()
                }
            }
            1 -> {
                // The response itself is not read; the emission only prompts the view model to
                // process genre results.
                val httpJsonResponse = data as Response<*>?
                activity.movieDetailsViewModel.handleMoviesByGenre()
            }
            2 -> {
                // A null emission throws at this cast.
                var tempList : ArrayList<Movie> = data as ArrayList<Movie>

                for (i in tempList) {
                    // Skips the movie on screen and any movie already collected, using Movie's
                    // equals. Example: with movieId 7 and 3 already listed, a batch of 7, 3, 5, 5
                    // adds only the first 5.
                    if ( i.movie_id != activity.movieId && !(activity.relatedMoviesList).contains(i))
                        activity.relatedMoviesList.add(i)
                }
              
                activity.moviesAdapter.notifyDataSetChanged()

                // Tags are used from the end. If lastTagIndex was 2, it becomes 1 and tags[1] is
                // set as the genre; once it drops to -1, no further genre is set.
                activity.lastTagIndex = activity.lastTagIndex - 1
                if (activity.lastTagIndex >= 0) {
                    var genre : String = activity.tags.get(activity.lastTagIndex)
                    activity.movieDetailsViewModel.genreId.value = genre 

                }
                
            }
            3 -> {
                val httpJsonResponse = data as Response<*>?
                activity.movieDetailsViewModel.handleMovieDetails()
            }
            4 -> {
                // A null list throws at the !! below and an empty one at index 0, so this branch
                // needs at least one movie.
                val movies = data as ArrayList<Movie>?
                activity.movieList = movies!!
                activity.movieList
                activity.movieUrl = activity.movieList[0].movie_url
                activity.movieId = activity.movieList[0].movie_id
                activity.movieDescription = activity.movieList[0].description
                activity.movieActors = activity.movieList[0].actors
                activity.movieList[0].duration
                activity.movieDirectors = activity.movieList[0].directors
                // The vote counts are shown in the views and also kept on the activity.
                activity.binding.upvotesText.text =
                    GeneralUtils.intToString(activity.movieList[0].upvotescount)
                activity.binding.downvotesText.text =
                    GeneralUtils.intToString(activity.movieList[0].downvotescount)
                activity.upvotesCount = activity.movieList[0].upvotescount
                activity.downvotesCount = activity.movieList[0].downvotescount
                Log.d("XYZ__90: ", activity.movieDescription)
                Log.d("XYZ__89: ", activity.movieActors.toString())
                val movie: Movie = activity.movieList[0]
                activity.isLiked = movie.selfLiked
                activity.isDisliked = movie.selfDisliked
                activity.isFavourite = movie.selfFavourite
                // A like takes precedence over a dislike: in the liked or disliked case, only that
                // icon is updated and the other is left unchanged.
                if (movie.selfLiked) {
                    activity.binding.likeImage.setImageDrawable(activity.resources.getDrawable(2131231822))
                } else if (movie.selfDisliked) {
                    activity.binding.dislikeImage.setImageDrawable(activity.resources.getDrawable(2131231820))
                } else {
                    activity.binding.likeImage.setImageDrawable(activity.resources.getDrawable(2131231821))
                    activity.binding.dislikeImage.setImageDrawable(activity.resources.getDrawable(2131231819))
                }
                if (movie.selfFavourite) {
                    activity.binding.favouriteImage.setImageDrawable(activity.resources.getDrawable(2131231324))
                } else {
                    activity.binding.favouriteImage.setImageDrawable(activity.resources.getDrawable(2131231325))
                }
                activity.binding.detailsLayout.visibility = View.VISIBLE
                // movieResponse holds the same first movie and supplies the description and
                // duration shown below.
                activity.movieResponse = activity.movieList[0]
                activity.binding.subtitleText.text = activity.movieResponse.description
                // The !! makes a null formatter result throw.
                activity.binding.durationText.text =
                    DurationFormatter.format(activity.movieResponse.duration)!!
                val actorsCount = activity.movieActors.size
                var directorsText = ""
                var actorsText = ""
                // Join names with ", ", without a separator after the last one
                for (index in 0 until actorsCount) {
                    if (index == activity.movieActors.size - 1) {
                        actorsText = actorsText + activity.movieActors[index]
                    } else {
                        actorsText = actorsText + activity.movieActors[index] + ", "
                    }
                }
                val directorsCount = activity.movieDirectors.size
                for (index in 0 until directorsCount) {
                    if (index == activity.movieDirectors.size - 1) {
                        directorsText = directorsText + activity.movieDirectors[index]
                    } else {
                        directorsText = directorsText + activity.movieDirectors[index] + ", "
                    }
                }
                // titleText receives the actor names and subtitleText the description; these are
                // the two views EllipsisLayoutListener checks for truncation.
                activity.binding.titleText.text = actorsText
                activity.binding.directorsText.text = directorsText
                Log.d("XYZ_YT_33: ", activity.movieList[0].movie_url)
            }
            5 -> {
                val httpJsonResponse = data as Response<*>?
                activity.movieDetailsViewModel.handleFavourites()
            }
            6 -> {
                val httpJsonResponse = data as Response<*>?
                activity.movieDetailsViewModel.handleEmbedVideo()
            }
            7 -> {
                // A null emission throws at the !! on the next line.
                val favourites = data as FavouriteList?
                activity.favouriteList = favourites!!
                activity.gson.toJson(activity.favouriteList)
                val seriesMessage = GeneralUtils.appendInt(activity.favouriteList.series.size, "favs: ")
                val tag = activity.TAG
                Log.e(tag, seriesMessage)
                Log.e(tag, "favs: " + activity.favouriteList.publishers.size)
                Log.e(tag, "favs: " + activity.favouriteList.movies.size)
                Log.e(tag, "favs: " + activity.favouriteList.posts.size)
                val favouriteMovies = activity.favouriteList.movies as ArrayList<Movie>
            }
            8 -> {
                // Type 8 and the else branch only log. The else branch expects a String, and both
                // branches throw on null.
                val httpJsonResponse = data as Response<*>?
                Log.e(activity.TAG, "onCreate: " + httpJsonResponse!!)
            }
            
            else -> {
                val httpJsonResponse = data as String?
                Log.e(activity.TAG, "onCreate: " + httpJsonResponse!!)
            }
        }
        
        
    }
}
