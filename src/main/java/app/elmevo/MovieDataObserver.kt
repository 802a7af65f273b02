/*
 * Passes LiveData updates from the movie details screen on to ElmeVoActivity, and the case value
 * chosen at construction decides how the untyped payload is cast and used. Cases 1, 3, 5, 7 and 8
 * ignore the payload and call the matching handler on the activity's movieDetailsViewModel. Case 2
 * copies the first movie of a list into the activity's fields and view binding, then starts
 * playback. Case 4 gathers related movies one genre tag at a time, and case 0 shows a retry alert
 * for network errors. A payload of the wrong type makes the cast throw, so each instance must be
 * attached to a source whose type matches its case.
 */
package app.elmevo

import app.postdetails.callbacks.PostDetailsRunnable
import app.auth.ErrorType
import app.prefs.DurationFormatter
import android.content.Intent
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.pellenex.freelivetv.movies.models.FavouriteList
import com.pellenex.freelivetv.movies.models.Movie
import com.pellenex.freelivetv.movies.ui.moviedetails.MovieDetailsActivity
import com.pellenex.freelivetv.movies.ui.ytmovies.ElmeVoActivity
import com.tapadoo.alerter.Alerter
import com.pellenex.freelivetv.movies.R
import retrofit2.Response

class MovieDataObserver(
    private val activity: ElmeVoActivity,
    private val case: Int
) : Observer<Any?> {
    override fun onChanged(s: Any?) {
        // Casts to nullable types (ErrorType?, Response<*>?) let null through, while the non-null
        // casts in cases 2, 4, 6, 9 and the else branch throw when the value is null.
        when (case) {
            0 -> {
                s as ErrorType?
                // Show the network error alert only if none is currently displayed
                if (s == ErrorType.NETWORK && !activity.isLoading) {
                    // The show and hide listeners set and clear activity.isLoading, which the
                    // check above reads. A second NETWORK error that arrives while this alert is
                    // on screen therefore shows nothing.
                    Alerter.create(activity).apply {
                        setTitle(R.string.alerter_error_title)
                        setText(R.string.alerter_retry_text)
                        setBackgroundColorRes(R.color.alerter_error)
                        setOnClickListener(ElmeVoClickListener(activity, 12))
                        setDuration(10 * 1000L)
                        setOnShowListener(RatingPromptListener(activity, 0))
                        setDuration(10 * 1000L)
                        setOnHideListener(RatingPromptListener(activity, 1))
                        show()
                    }
                }
            }

            1 -> {
                // The cast value is not used; only handleMovieDetails on the view model is called.
                s as Response<*>?
                activity.movieDetailsViewModel.handleMovieDetails()
            }

            2 -> {
                s as ArrayList<Movie>
                activity.also {
                    it.movieResponseList = s
                    // An empty list leaves every field, view and handler untouched apart from
                    // movieResponseList itself.
                    if (!it.movieResponseList.isEmpty()) {
                        Intent(
                            it,
                            MovieDetailsActivity::class.java
                        ).putExtra("MOVIE", it.movieResponseList)
                        Log.d("XYZ__90: ", it.movieResponseList.toString())
                        // Every detail comes from element 0 only. The rest of the list is stored
                        // in movieResponseList but not read here.
                        it.movieUrl = it.movieResponseList[0].movie_url
                        it.movieId = it.movieResponseList[0].movie_id
                        it.movieDescription = it.movieResponseList[0].description
                        it.movieCast = it.movieResponseList[0].actors
                        it.totalDuration = it.movieResponseList[0].duration
                        it.movieDirectors = it.movieResponseList[0].directors
                        // The runnable runs on mHandler after youtubeTimeout milliseconds, and
                        // only when the movie has a non-empty URL.
                        if (it.movieUrl.isNotEmpty()) it.mHandler.postDelayed(
                                PostDetailsRunnable(it, 7),
                                it.youtubeTimeout.toLong()
                        )
                        // Each count goes to both the main view and its Alt copy, and likeCount
                        // and dislikeCount keep the same numbers, so all of them start out in
                        // agreement.
                        it.binding.apply {
                            likeCountText.text = it.movieResponseList[0].upvotescount.toString()
                            dislikeCountText.text = it.movieResponseList[0].downvotescount.toString()
                            likeCountTextAlt.text = it.movieResponseList[0].upvotescount.toString()
                            dislikeCountTextAlt.text = it.movieResponseList[0].downvotescount.toString()
                            it.likeCount = it.movieResponseList[0].upvotescount
                            it.dislikeCount = it.movieResponseList[0].downvotescount
                            voteLayout.visibility = View.VISIBLE
                            val movieObj = it.movieResponseList[0]
                            it.isLiked = movieObj.selfLiked
                            it.isDisliked = movieObj.selfDisliked
                            it.isFavourite = movieObj.selfFavourite
                            // selfLiked is checked first. If both flags are true, only the like
                            // icons are filled. The branch that fills one pair of icons leaves the
                            // other pair's drawable unchanged. Only the final branch resets all
                            // four icons to outline.
                            if (movieObj.selfLiked) {
                                likeButton.setImageDrawable(
                                        ContextCompat.getDrawable(
                                                it, R.drawable.thumbs_up_fill
                                        )
                                )
                                likeButtonAlt.setImageDrawable(
                                        ContextCompat.getDrawable(
                                                it,
                                                R.drawable.thumbs_up_fill
                                        )
                                )
                            } else if (movieObj.selfDisliked) {
                                dislikeButton.setImageDrawable(
                                        ContextCompat.getDrawable(
                                                it,
                                                R.drawable.thumbs_down_fill
                                        )
                                )
                                dislikeButtonAlt.setImageDrawable(
                                        ContextCompat.getDrawable(
                                                it,
                                                R.drawable.thumbs_down_fill
                                        )
                                )
                            } else {
                                likeButton.setImageDrawable(
                                        ContextCompat.getDrawable(
                                                it,
                                                R.drawable.thumbs_up_outline
                                        )
                                )
                                dislikeButtonAlt.setImageDrawable(
                                        ContextCompat.getDrawable(
                                                it,
                                                R.drawable.thumbs_down_outline
                                        )
                                )
                                likeButtonAlt.setImageDrawable(
                                        ContextCompat.getDrawable(
                                                it,
                                                R.drawable.thumbs_up_outline
                                        )
                                )
                                dislikeButton.setImageDrawable(
                                        ContextCompat.getDrawable(
                                                it,
                                                R.drawable.thumbs_down_outline
                                        )
                                )
                            }
                            // The favourite icon pair is set independently of the vote icons,
                            // filled or outline from selfFavourite.
                            if (movieObj.selfFavourite) {
                                favouriteButton.setImageDrawable(
                                        ContextCompat.getDrawable(
                                                it,
                                                R.drawable.favourite_fill
                                        )
                                )
                                favouriteButtonAlt.setImageDrawable(
                                        ContextCompat.getDrawable(
                                                it,
                                                R.drawable.favourite_fill
                                        )
                                )
                            } else {
                                favouriteButton.setImageDrawable(
                                        ContextCompat.getDrawable(
                                                it,
                                                R.drawable.favourite_outline
                                        )
                                )
                                favouriteButtonAlt.setImageDrawable(
                                        ContextCompat.getDrawable(
                                                it,
                                                R.drawable.favourite_outline
                                        )
                                )
                            }
                        }
                        Log.d("XYZ__89: ", it.movieCast.toString())
                        it.binding.descriptionText.text = it.movieDescription
                        // The !! throws if DurationFormatter.format returns null for this
                        // duration.
                        it.binding.statusText.text = DurationFormatter.format(it.totalDuration)!!
                        // Joins the names with ", " and leaves no trailing separator, e.g. ["A",
                        // "B"] appends "A, B". The names are appended to it.cast rather than
                        // replacing it, so any text already there is kept and appears first.
                        for (index in it.movieCast.indices) {
                            if (index == it.movieCast.size - 1) it.cast += it.movieCast[index]
                            else it.cast += "${it.movieCast[index]}, "
                        }

                        // Same joining as for the cast, appended to it.directors.
                        for (index in it.movieDirectors.indices) {
                            if (index == it.movieDirectors.size - 1) it.directors += it.movieDirectors[index]
                            else it.directors += "${it.movieDirectors[index]}, "
                        }
                        it.binding.castText.text = it.cast
                        it.binding.directorsText.text = it.directors
                        Log.d("XYZ_YT_33: ", it.movieResponseList[0].movie_url)
                        // Native videos get listeners set up. Any other video, or any exception
                        // thrown while checking or setting up, falls back to openInChromeTab.
                        try {
                            if(it.movieResponseList[0].isNativeYtVideo) {
                                it.setupListeners()
                            } else {
                                it.openInChromeTab()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            it.openInChromeTab()
                        }
                    }
                }
            }

            3 -> {
                // The cast value is not used; only handleMoviesByGenre on the view model is
                // called.
                s as Response<*>?
                activity.movieDetailsViewModel.handleMoviesByGenre()
            }

            4 -> {
                s as ArrayList<Movie>
                activity.also {
                    // Skips the movie on screen (matched by movieId) and any item that
                    // relatedMoviesList.contains already finds, so a movie returned for several
                    // genres is added once.
                    for (item in s) {
                        if (item.movie_id != it.movieId) {
                            if (!it.relatedMoviesList.contains(item)) {
                                it.relatedMoviesList.add(item)
                            }
                        }
                    }
                    // The whole adapter is refreshed after each batch, not just the new rows.
                    it.moviesAdapter.notifyDataSetChanged()
                    // lastIndex is decremented before the test, so tags are walked from the end
                    // down to index 0. For example, lastIndex 2 publishes tags[1], the next result
                    // publishes tags[0], and the one after that drops lastIndex to -1 and
                    // publishes nothing.
                    if (--it.lastIndex >= 0) it.movieDetailsViewModel.genreId.setValue(
                            it.tags[it.lastIndex]
                    )
                }
            }

            5 -> {
                s as Response<*>?
                activity.movieDetailsViewModel.handleEmbedVideo()
            }

            6 -> {
                s as FavouriteList
                activity.also {
                    // The favourites are stored on the activity, and the sizes of its series,
                    // publishers, movies and posts lists are logged.
                    it.favResponse = s
                    val gsn = it.gson.toJson(it.favResponse)
                    Log.e(it.tag, "favs: ${it.favResponse.series.size}")
                    Log.e(it.tag, "favs: ${it.favResponse.publishers.size}")
                    Log.e(it.tag, "favs: ${it.favResponse.movies.size}")
                    Log.e(it.tag, "favs: ${it.favResponse.posts.size}")
                    // The cast throws if favResponse.movies is not an ArrayList at runtime.
                    val objy = it.favResponse.movies as ArrayList<Movie>
                }
            }

            7 -> {
                s as Response<*>?
                activity.movieDetailsViewModel.handleFavourites()
            }

            8 -> {
                s as Response<*>?
                activity.movieDetailsViewModel.handleCreateUser()
            }

            9 -> {
                s as Response<*>
                // Case 9 and any unlisted case value only log the payload. The else branch needs a
                // non-null String.
                Log.e(activity.tag, "onCreate: $s")
            }

            else -> {
                s as String
                Log.e(activity.tag, "onCreate: $s")
            }
        }
    }
}
