/*
 * Reacts to LiveData updates for the movie-details screen, with the constructor value i deciding
 * how each payload is cast and handled. Several cases only hand off to a handle method on
 * movieDetailsViewModel. Case 2 takes the loaded movie list, copies the first movie into activity
 * fields, fills the screen and starts a walk through that movie's tags, which cases 7 and 8
 * continue by gathering related movies genre by genre. Case 0 turns network errors into an alert
 * whose listeners set and clear activity.isPlayerReady, so while it shows no second alert is
 * raised.
 */
package app.elmevo

import com.tapadoo.alerter.Alerter

import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import app.auth.ErrorType
import app.feed.GeneralUtils
import app.postdetails.callbacks.PostDetailsRunnable
import app.prefs.DurationFormatter
import com.pellenex.freelivetv.movies.R
import com.pellenex.freelivetv.movies.models.FavouriteList
import com.pellenex.freelivetv.movies.models.Movie
import com.pellenex.freelivetv.movies.ui.ytmovies.ElmeVoActivityNew
import retrofit2.Response

/**
 * Payload type per i: 0 an ErrorType, 2 and 8 an ArrayList of Movie, 4 a FavouriteList, 1, 3, 5,
 * 6, 7 and 9 a Response, and any other value a String; a payload of another type throws at the
 * cast.
 */
class ElmeVoObserver(val activity: ElmeVoActivityNew, val i: Int) : Observer<Any>  {

    override fun onChanged(o: Any) {
        when (i) {
            0 -> {
                var errorType = o as ErrorType
                // The alert is raised only for network errors while isPlayerReady is false.
                // ElmeVoDialogListener.c() sets that flag true and a() sets it false.
                if (errorType == ErrorType.NETWORK && !activity.isPlayerReady) {
                    showErrorAndRetry()
                }
            }

            1 -> {
                // Cases 1, 3, 6, 7 and 9 cast the payload but call the view model's handler
                // without passing it.
                var response = o as Response<*>
                activity.movieDetailsViewModel.handleMovieDetails()
            }

            2 -> {
                // The list is stored even when empty; an empty list leaves the current movie
                // fields untouched and builds no UI.
                activity.movieResponseList = o as ArrayList<Movie>
                if (activity.movieResponseList.isNotEmpty()) {
                    Log.d("XYZ__90: ", "${activity.movieResponseList.toString()}")
                    // Only the first movie is used; its fields become the activity's current
                    // movie.
                    activity.movie = activity.movieResponseList[0]
                    activity.movieUrl = activity.movieResponseList[0].movie_url
                    activity.movieId = activity.movieResponseList[0].movie_id
                    activity.movieDescription = activity.movieResponseList[0].description
                    activity.movieCast = activity.movieResponseList[0].actors
                    activity.duration = activity.movieResponseList[0].duration
                    activity.movieDirectors = activity.movieResponseList[0].directors
                    activity.watchHistory = activity.movieResponseList[0].tags as ArrayList<String>
                    // unusedCount indexes the tags from the last toward the first. Example: tags
                    // [a, b, c] give 2, so genreId starts at c; each case 8 response then moves it
                    // to b, then a, and stops at -1. One tag gives 0 and is handled by the next
                    // block; no tags give -1 and no genre is set.
                    activity.unusedCount = activity.watchHistory.size - 1
                    if (activity.unusedCount > 0) {
                        val tag = activity.watchHistory[activity.unusedCount]
                        activity.movieDetailsViewModel.genreId.value = tag
                    }
                    // A movie without tags has nothing to look up
                    if (activity.unusedCount == 0) {
                        activity.movieDetailsViewModel.genreId.setValue(
                            activity.watchHistory[activity.unusedCount]
                        )
                    }
                    // Observer 7 hands genre responses to handleMoviesByGenre, and observer 8
                    // merges the resulting movie lists into relatedMoviesList.
                    activity.movieDetailsViewModel.moviesByGenre.observe(
                        activity,
                        ElmeVoObserver(activity, 7)
                    )
                    activity.movieDetailsViewModel.moviesByGenreResponse.observe(
                        activity,
                        ElmeVoObserver(activity, 8)
                    )
                    // The PostDetailsRunnable is posted after adsTimeout milliseconds only when
                    // the movie has a URL.
                    if (activity.movieUrl.isNotEmpty()) {
                        activity.mHandler.postDelayed(
                            PostDetailsRunnable(activity, 8),
                            activity.adsTimeout.toLong()
                        )
                    }
                    // setupUIWithMovieData reads index 0 throughout and relies on the isNotEmpty
                    // check above.
                    setupUIWithMovieData()

                }
            }

            3 -> {
                var response = o as Response<*>
                activity.movieDetailsViewModel.handleEmbedVideo()
            }

            4 -> {
                // The favourites are kept on the activity and the size of each section is logged.
                activity.favResponse = o as FavouriteList
                var json = activity.gson.toJson(activity.favResponse)
                Log.e(
                    activity.TAG, GeneralUtils.appendInt(
                        activity.favResponse.series.size,
                        "favs: "
                    )
                )
                Log.e(
                    activity.TAG,
                    "favs: " + "${activity.favResponse.publishers.size}"
                )
                Log.e(
                    activity.TAG,
                    "favs: " + "${activity.favResponse.movies.size}"
                )
                Log.e(
                    activity.TAG,
                    "favs: " + "${activity.favResponse.posts.size}"
                )
                var favMoviesList = activity.favResponse.movies as ArrayList<Movie>
            }

            5 -> {
                var response = o as Response<*>
                Log.e(activity.TAG, "onCreate: " + "${response}")
            }

            6 -> {
                var response = o as Response<*>
                activity.movieDetailsViewModel.handleFavourites()
            }

            7 -> {
                var response = o as Response<*>
                activity.movieDetailsViewModel.handleMoviesByGenre()
            }

            8 -> {
                var response = o as ArrayList<Movie>
                // A movie joins relatedMoviesList only if it is not the current movie and not
                // already in the list, so genres that share movies add no duplicates; contains
                // relies on Movie's equals.
                for (element in response) {
                    if (element.movie_id != activity.movieId) {
                        if (!activity.relatedMoviesList.contains(element)) {
                            activity.relatedMoviesList.add(element)
                        }
                    }
                }
                activity.moviesAdapter.notifyDataSetChanged()
                // Stepping unusedCount down and setting genreId to the previous tag continues the
                // walk started in case 2; at -1 it ends.
                activity.unusedCount -= 1

                if (activity.unusedCount >= 0) {
                    var tag = activity.watchHistory[activity.unusedCount]
                    activity.movieDetailsViewModel.genreId.value = tag
                }
            }

            9 -> {
                var response = o as Response<*>
                activity.movieDetailsViewModel.handleCreateUser()
            }

            else -> {
                Log.e(activity.TAG, "onCreate: " + (o as String))
            }
        }
    }

    private fun showErrorAndRetry() {
        // The alert stays up for 10 seconds and its click goes to ElmeVoNewClickListener with code
        // 11. While it is visible the show listener has set isPlayerReady to true, so case 0
        // raises no further alert until the hide listener clears it.
        val alert = Alerter.create(activity)
        alert.setTitle(R.string.alerter_error_title)
        alert.setText(R.string.alerter_retry_text)
        alert.setBackgroundColorRes(R.color.alerter_error)
        alert.setOnClickListener(ElmeVoNewClickListener(activity, 11))
        alert.setDuration(10000L)
        alert.setOnShowListener(ElmeVoDialogListener(activity, 2))
        alert.setDuration(10000L)
        alert.setOnHideListener(ElmeVoDialogListener(activity, 3))
        alert.show()
    }


    private fun setupUIWithMovieData() {
        // Upvotes go to footerText and innerText and downvotes to countText and labelText; the
        // counts are also kept in likeCount and dislikeCount.
        activity.binding.footerText.text = GeneralUtils.intToString(
            activity.movieResponseList[0].upvotescount
        )
        activity.binding.countText.text = GeneralUtils.intToString(
            activity.movieResponseList[0].downvotescount
        )
        activity.binding.innerText.text = GeneralUtils.intToString(
            activity.movieResponseList[0].upvotescount
        )
        activity.binding.labelText.text = GeneralUtils.intToString(
            activity.movieResponseList[0].downvotescount
        )
        activity.likeCount = activity.movieResponseList[0].upvotescount
        activity.dislikeCount = activity.movieResponseList[0].downvotescount
        activity.binding.footerLayout.visibility = View.VISIBLE
        activity.isLiked = activity.movieResponseList[0].selfLiked
        activity.isDisliked = activity.movieResponseList[0].selfDisliked
        activity.isFavourite =
            activity.movieResponseList[0].selfFavourite
        // Like wins over dislike: when both flags are set only the filled up icons are drawn. The
        // liked branch leaves iconImage and badgeImage as they were, and the disliked branch
        // leaves innerImage and headerImage as they were.
        if (activity.movieResponseList[0].selfLiked) {
            activity.binding.innerImage.setImageDrawable(
                ContextCompat.getDrawable(
                    activity,
                    R.drawable.thumb_up_white_96
                )
            )
            activity.binding.headerImage.setImageDrawable(
                ContextCompat.getDrawable(
                    activity,
                    R.drawable.thumb_up_white_96
                )
            )
        } else if (activity.movieResponseList[0].selfDisliked) {
            activity.binding.iconImage.setImageDrawable(
                ContextCompat.getDrawable(
                    activity,
                    R.drawable.thumb_downup_white_96
                )
            )
            activity.binding.badgeImage.setImageDrawable(
                ContextCompat.getDrawable(
                    activity,
                    R.drawable.thumb_downup_white_96
                )
            )
        } else {
            activity.binding.innerImage.setImageDrawable(
                ContextCompat.getDrawable(
                    activity,
                    R.drawable.thumb_up_white
                )
            )
            activity.binding.badgeImage.setImageDrawable(
                ContextCompat.getDrawable(
                    activity,
                    R.drawable.thumb_down_white
                )
            )
            activity.binding.headerImage.setImageDrawable(
                ContextCompat.getDrawable(
                    activity,
                    R.drawable.thumb_up_white
                )
            )
            activity.binding.iconImage.setImageDrawable(
                ContextCompat.getDrawable(
                    activity,
                    R.drawable.thumb_down_white
                )
            )
        }
        // chevronImage and statusImage both show the filled heart for a favourite and the outline
        // otherwise.
        if (activity.movieResponseList[0].selfFavourite) {
            activity.binding.chevronImage.setImageDrawable(
                ContextCompat.getDrawable(
                    activity,
                    R.drawable.favorite_white
                )
            )
            activity.binding.statusImage.setImageDrawable(
                ContextCompat.getDrawable(
                    activity,
                    R.drawable.favorite_white
                )
            )
        } else {
            activity.binding.statusImage.setImageDrawable(
                ContextCompat.getDrawable(
                    activity,
                    R.drawable.favorite_border_white_24
                )
            )
            activity.binding.chevronImage.setImageDrawable(
                ContextCompat.getDrawable(
                    activity,
                    R.drawable.favorite_border_white_24
                )
            )
        }
        Log.d("XYZ__89: ", "${activity.movieCast.toString()}")
        // subtitleText and titleText are the views ElmeVoNewEllipsisLayoutListener measures to
        // pick its more or less labels.
        activity.binding.subtitleText.text = activity.movieDescription
        activity.binding.statusText.text =
            DurationFormatter.formatDuration(
                activity.duration
            )
        // Joins the names with ", " and no trailing separator, so [A, B, C] gives "A, B, C"; the
        // result is appended to whatever activity.cast already holds, and the directors string
        // below is built the same way.
        for (i in 0 until activity.movieCast.size) {
            if (i == activity.movieCast.size - 1) {
                activity.cast += activity.movieCast[i]
            } else {
                activity.cast += activity.movieCast[i] + ", "
            }
        }

        for (i in 0 until activity.movieDirectors.size) {
            if (i == activity.movieDirectors.size - 1) {
                activity.directors += activity.movieDirectors[i]
            } else {
                activity.directors += activity.movieDirectors[i] + ", "
            }
        }
        activity.binding.titleText.text = activity.cast
        activity.binding.durationText.text = activity.directors

        Log.d("XYZ_YT_33: ","${activity.movieResponseList[0].movie_url}")

        // Native videos get the in-app click listeners; any other movie, or any exception thrown
        // here, falls back to openChromeCustomTab.
        try {
            if (activity.movieResponseList[0].isNativeYtVideo) {
                activity.setupClickListeners()

            } else {
                activity.openChromeCustomTab()
            }

        } catch (e: Exception) {
            e.printStackTrace()
            activity.openChromeCustomTab()
        }
    }
}
