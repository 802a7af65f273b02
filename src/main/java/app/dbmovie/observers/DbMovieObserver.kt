/*
 * Turns LiveData updates for DbMovieActivity into view-model state and screen changes, and the
 * constructor's type number picks one branch of onChanged. Branches 0, 2 and 4 read a stored
 * Retrofit response from the view model. On success they pass the body on to another LiveData;
 * otherwise they post an error message to popularMovies. Branch 1 fills the detail screen from the
 * first movie and requests audio focus, then registers observers 4 and 3, which fetch related
 * movies one tag at a time from the last tag back. Branch 5 stores tokens, and any other type
 * shows a retry alert for network errors.
 */
package app.dbmovie.observers

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import android.os.Handler
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import app.adapters.RelatedMoviesAdapter
import app.auth.ErrorType
import storage.DatabaseProvider
import app.prefs.DurationFormatter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.pellenex.freelivetv.movies.R
import com.pellenex.freelivetv.movies.models.Movie
import com.pellenex.freelivetv.movies.models.TokenResponse
import com.pellenex.freelivetv.movies.ui.dbmovies.DbMovieActivity
import com.tapadoo.alerter.Alerter
import retrofit2.Response

/**
 * Observer for [DbMovieActivity]; [type] selects which LiveData update is handled.
 */
class DbMovieObserver(
    val activity: DbMovieActivity,
    val type: Int
) : Observer<Any?> {

    /**
     * Each branch first casts data to the type it expects. These casts sit outside the try blocks,
     * so a value of another type throws a ClassCastException out of onChanged.
     */
    override fun onChanged(data: Any?) {
        when (type) {

            // This branch casts data only as a type check. It takes the status and body from
            // movieApiResponse in the view model, not from data.
            0 -> {
                data as Response<*>
                // apply makes popularMovies the receiver, so every bare value assignment below
                // posts a message to popularMovies.
                activity.dbMovieViewModel.popularMovies.apply {
                    try {
                        activity.dbMovieViewModel.movieApiResponse.value.apply {
                            when {
                                // The !! operators turn a null stored response or a null body into
                                // a NullPointerException. The catch below handles it by setting
                                // popularMovies to an empty string.
                                this!!.isSuccessful -> {
                                    activity.dbMovieViewModel.watchedMovies.value =
                                        activity.dbMovieViewModel.movieApiResponse.value!!.body()!!

                                }
                                else -> {
                                    // Only 400, 401 and 500 have fixed texts. For example, a 404
                                    // falls to the else case and gives "Error fetching data 404".
                                    when (activity.dbMovieViewModel.movieApiResponse.value!!.code()) {
                                        400 -> {
                                            value = "Bad Request"
                                        }
                                        401 -> {
                                            value = "Unauthorized request"
                                        }
                                        500 -> {
                                            value = "Internal Error"
                                        }
                                        else -> {
                                            value = "Error fetching data " +
                                                    activity.dbMovieViewModel.movieApiResponse.value!!.code()
                                        }
                                    }
                                }
                            }
                        }
                    } catch (ex: Exception) {
                        // On any exception the message becomes an empty string, so the previous
                        // message does not stay in popularMovies.
                        value = ""
                    }
                }
            }

            // This branch needs a non-empty list. Index 0 is read many times below, and an empty
            // list throws IndexOutOfBoundsException, which nothing here catches.
            1 -> {
                data as ArrayList<Movie>
                activity.movieResponse = data
                Log.d("ABC__", "dbMovResponse: ${activity.movieResponse}")
                activity.binding.loadingAnimation.visibility = View.GONE
                activity.movieResponse.apply {
                    activity.binding.infoLayout.visibility = View.VISIBLE
                    activity.binding.directorText.visibility = View.GONE
                    // activity.movie is set before anything else reads it. The rest of this branch
                    // uses it, and so does branch 3's id comparison.
                    activity.movie = activity.movieResponse[0]
                    Log.d(
                        activity.TAG,
                        "initListeners: movie id ${activity.movie.movie_id}"
                    )

                    // reviewText shows the upvote count and yearText shows the downvote count. The
                    // same two counts are then copied into pageNumber and totalPages.
                    activity.binding.reviewText.text = activity.movieResponse[0].upvotescount.toString()

                    activity.binding.yearText.text = activity.movieResponse[0].downvotescount.toString()
                    activity.pageNumber = activity.movieResponse[0].upvotescount
                    activity.totalPages = activity.movieResponse[0].downvotescount
                }
                activity.movie.apply {
                    // The liked, disliked and favourite flags are copied into the three activity
                    // fields exactly as named here.
                    activity.isFullScreen = selfLiked
                    activity.isLoading = selfDisliked
                    activity.hasError = selfFavourite

                    // Liked is checked first. If both flags are true, only the thumbs-up on
                    // favoriteIcon turns active. The thumbs-down lives on posterImage, and only
                    // the neither case resets both icons.
                    if (selfLiked) {
                        activity.binding.favoriteIcon.setImageDrawable(
                            ContextCompat.getDrawable(
                                activity,
                                R.drawable.ic_thumbs_up_active
                            )
                        )
                    } else if (selfDisliked) {
                            activity.binding.posterImage.setImageDrawable(
                                ContextCompat.getDrawable(
                                    activity,
                                    R.drawable.ic_thumbs_down_active
                                )
                            )
                    } else {
                        activity.binding.favoriteIcon.setImageDrawable(
                            ContextCompat.getDrawable(
                                activity,
                                R.drawable.ic_thumbs_up
                            )
                        )
                        activity.binding.posterImage.setImageDrawable(
                            ContextCompat.getDrawable(
                                activity,
                                R.drawable.ic_thumbs_down
                            )
                        )
                    }
                    // This server-side favourite icon can be replaced further down, after the
                    // local database's favourite ids are checked.
                    if (selfFavourite) {
                        activity.binding.thumbnailImage.setImageDrawable(
                            ContextCompat.getDrawable(
                                activity,
                                R.drawable.favourite_active
                            )
                        )
                    } else {
                        activity.binding.thumbnailImage.setImageDrawable(
                            ContextCompat.getDrawable(
                                activity,
                                R.drawable.favourite_icon_selector
                            )
                        )
                    }
                }

                activity.binding.similarLayout.visibility = View.VISIBLE
                activity.movieResponse[0].actors.apply {
                    // A null or empty actor list hides the cast views. Nothing in this branch
                    // makes them visible again when actors are present.
                    if (this == null || this.isEmpty()) {
                        activity.binding.castLayout.visibility = View.GONE
                        activity.binding.subtitleText.visibility = View.GONE
                    }
                }
                activity.movieResponse[0].directors.apply {
                    // A null or empty director list hides ratingText and genreText, in the same
                    // way as the actor check above.
                    if (this == null || this.isEmpty()) {
                        activity.binding.ratingText.visibility = View.GONE
                        activity.binding.genreText.visibility = View.GONE
                    }
                }
                // Each view gets a DbMovieClickHandler with its own number, from 2 to 5. Number 1
                // goes to the retry alert in the last branch.
                activity.binding.reviewsLayout.setOnClickListener(
                    DbMovieClickHandler(activity, 2)
                )
                activity.binding.trailerLayout.setOnClickListener(
                    DbMovieClickHandler(activity, 3)
                )
                activity.binding.castButton.setOnClickListener(
                    DbMovieClickHandler(activity, 4)
                )
                activity.binding.footerLayout.setOnClickListener(
                    DbMovieClickHandler(activity, 5)
                )

                // The manager is stored on the activity because both focus paths below use it
                // through !!.
                activity.audioManager =
                    activity.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                val playbackAttributes = AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE)
                    .build()
                // API 26 and above use an AudioFocusRequest object. Older versions fall back to
                // the stream-based requestAudioFocus call.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // A Handler built with no arguments binds to the calling thread's Looper.
                    // LiveData calls observers on the main thread, so focus changes reach
                    // layoutListener on the main thread.
                    val handler: Handler = Handler()
                    // Because delayed gain is accepted, the request can return
                    // AUDIOFOCUS_REQUEST_DELAYED, and the focus then arrives later through
                    // layoutListener.
                    val focusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                        .setAudioAttributes(playbackAttributes)
                        .setAcceptsDelayedFocusGain(true)
                        .setOnAudioFocusChangeListener(activity.layoutListener, handler)
                        .build()
                    // Both GRANTED and DELAYED call setupPlayerLifecycle straight away. Any other
                    // result only logs, and setupPlayerLifecycle is not called.
                    when (activity.audioManager!!.requestAudioFocus(focusRequest)) {
                        AudioManager.AUDIOFOCUS_REQUEST_GRANTED,
                        AudioManager.AUDIOFOCUS_REQUEST_DELAYED -> {
                            Log.e(activity.TAG, "onCreate:YES")
                            activity.setupPlayerLifecycle()
                        }
                        else -> {
                            Log.e(activity.TAG, "onCreate:FAIL")
                        }
                    }
                } else {
                    // The older API has no delayed result, so only GRANTED leads to
                    // setupPlayerLifecycle.
                    if (activity.audioManager!!.requestAudioFocus(
                            activity.layoutListener,
                            AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN
                        ) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED)
                    {
                        activity.setupPlayerLifecycle()
                    }
                }

                // DiskCacheStrategy.ALL caches both the downloaded source and the resized image,
                // so showing it again does not need a new download.
                val options = RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                try {
                    // An empty posterUrl loads the first thumbnail instead. An exception in the
                    // first attempt retries with that thumbnail too. Both paths need a non-empty
                    // thumbnail list.
                    if (activity.movie.posterUrl.isNotEmpty()) {
                        Glide.with(activity)
                            .load(activity.movie.posterUrl)
                            .apply(options)
                            .into(activity.binding.playIcon)
                    } else {
                        Glide.with(activity)
                            .load(activity.movie.thumbnail[0])
                            .apply(options)
                            .into(activity.binding.playIcon)
                    }
                } catch (ex: Exception) {
                    Glide.with(activity)
                        .load(activity.movie.thumbnail[0])
                        .apply(options)
                        .into(activity.binding.playIcon)
                }

                // The match is exact and case-sensitive. Any platform string not listed here shows
                // logo_net.
                when (activity.movie.platform) {
                    "TubiTv" -> {
                        activity.binding.closeIcon.setImageResource(R.drawable.tubitv_logo)
                    }
                    "popcornflix" -> {
                        activity.binding.closeIcon.setImageResource(R.drawable.popcornflix_logo)
                    }
                    "discoveryplus" -> {
                        activity.binding.closeIcon.setImageResource(R.drawable.discovery_plus)
                    }
                    "youtube" -> {
                        activity.binding.closeIcon.setImageResource(R.drawable.ic_youtube)
                    }
                    "mxplayer" -> {
                        activity.binding.closeIcon.setImageResource(R.drawable.ic_mx)
                    }
                    "xumo" -> {
                        activity.binding.closeIcon.setImageResource(R.drawable.xumo_logo)
                    }
                    else -> {
                        activity.binding.closeIcon.setImageResource(R.drawable.logo_net)
                    }
                }

                // Title, description and formatted duration go into errorText, durationText and
                // castText. The !! throws if formatDuration returns null.
                activity.binding.errorText.text = activity.movie.title
                activity.binding.durationText.text = activity.movie.description
                activity.binding.castText.text = DurationFormatter.formatDuration(activity.movie.duration)!!
                // The names are joined with ", " and no separator after the last one. For example,
                // ["A", "B", "C"] gives "A, B, C", and an empty list leaves an empty string.
                var actors = ""
                var directors = ""
                for (i in 0 until activity.movie.actors.size) {
                    actors += if (i == activity.movie.actors.size - 1) {
                        "${activity.movie.actors[i]}"
                    } else {
                        "${activity.movie.actors[i]}" + ", "
                    }
                }
                // The director names are joined the same way as the actors and shown in genreText.
                for (j in 0 until activity.movie.directors.size) {
                    directors += if (j == activity.movie.directors.size - 1) {
                        "${activity.movie.directors[j]}"
                    } else {
                        "${activity.movie.directors[j]}" + ", "
                    }
                }
                activity.binding.subtitleText.text = actors
                activity.binding.genreText.text = directors

                // retryCount also works as an index into tags, starting at the last one. With 3
                // tags it starts at 2. An empty tag list gives -1, and then selectedGenre is not
                // set.
                activity.retryCount = activity.movie.tags.size - 1
                // Branch 3 adds to activity.relatedMovies and then calls notifyDataSetChanged on
                // the adapter built here, which displays them in a two-column grid.
                activity.relatedMovies = ArrayList()
                activity.binding.episodesList.layoutManager = GridLayoutManager(activity, 2)
                activity.movieAdapter = RelatedMoviesAdapter(activity, activity.relatedMovies)
                activity.binding.episodesList.adapter = activity.movieAdapter

                // Related movies are loaded one tag at a time, starting from the last tag
                if (activity.retryCount >= 0) {
                    // Setting selectedGenre here starts the walk through the tags at the last one.
                    activity.dbMovieViewModel.selectedGenre.value = activity.movie.tags[activity.retryCount]
                }
                // Observer 4 turns each genreMovies response into searchResults, and observer 3
                // consumes searchResults. Every run of this branch registers a new pair. LiveData
                // also delivers a value it already holds to a newly added observer once the
                // activity is active.
                DbMovieObserver(activity, 4).apply {
                    activity.dbMovieViewModel.genreMovies.observe(activity, this)
                }
                DbMovieObserver(activity, 3).apply {
                    activity.dbMovieViewModel.searchResults.observe(activity, this)
                }

                // This checks the movie id against the favourite ids in the local database. The
                // result overrides the icon that was chosen from selfFavourite.
                val saveItemId = activity.movie.movie_id
                activity.dbMovieViewModel.liveTvDb = DatabaseProvider.getDatabase(activity)!!
                if (activity.dbMovieViewModel.liveTvDb.getFavouriteDao().getFavouriteIds().contains(saveItemId)) {
                    activity.binding.thumbnailImage.setImageDrawable(
                        ContextCompat.getDrawable(
                            activity,
                            R.drawable.favourite_active
                        )
                    )
                } else {
                    activity.binding.thumbnailImage.setImageDrawable(
                        ContextCompat.getDrawable(
                            activity,
                            R.drawable.favourite_icon_selector
                        )
                    )
                }
            }
            // This branch handles the like/dislike response the same way as branch 0. A successful
            // body goes to favouriteMovies, error codes map to the same texts, and an exception
            // also prints its stack trace.
            2 -> {
                data as Response<*>
                activity.dbMovieViewModel.popularMovies.apply {
                    try {
                        activity.dbMovieViewModel.likeDislikeApiResponse.value.apply {
                            when {
                                this!!.isSuccessful -> {
                                    activity.dbMovieViewModel.favouriteMovies.value =
                                        activity.dbMovieViewModel.likeDislikeApiResponse.value!!.body()!!
                                }
                                else -> {
                                    when (activity.dbMovieViewModel.likeDislikeApiResponse.value!!.code()) {
                                        400 -> {
                                            value = "Bad Request"
                                        }
                                        401 -> {
                                            value = "Unauthorized request"
                                        }
                                        500 -> {
                                            value = "Internal Error"
                                        }
                                        else -> {
                                            value = "Error fetching data " +
                                                    activity.dbMovieViewModel.likeDislikeApiResponse.value!!.code()
                                        }
                                    }
                                }
                            }
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        value = ""
                    }
                }
            }
            // This branch merges one tag's results. It skips the current movie and any movie
            // already in the list, using Movie's equals. It then steps to the previous tag. With 3
            // tags, the order is tags[2] (set in branch 1), then tags[1], then tags[0]. At -1 it
            // stops setting selectedGenre.
            3 -> {
                data as ArrayList<Movie>
                for (movie in data) {
                    if (movie.movie_id != activity.movie.movie_id) {
                        if (!activity.relatedMovies.contains(movie)) {
                            activity.relatedMovies.add(movie)
                        }
                    }
                }
                activity.movieAdapter.notifyDataSetChanged()
                activity.retryCount--
                if (activity.retryCount >= 0) {
                    activity.dbMovieViewModel.selectedGenre.value =
                        activity.movie.tags[activity.retryCount]
                }
            }
            // This branch reads genreMovies.value, not data, and on success forwards the body to
            // searchResults for branch 3.
            4 -> {
                data as Response<*>
                // The errors label is needed because genreMovies is the inner apply receiver. A
                // bare value would assign genreMovies, so the messages are written with
                // this@errors to reach popularMovies.
                activity.dbMovieViewModel.popularMovies.apply errors@{
                    activity.dbMovieViewModel.genreMovies.apply {
                        try {
                            when {
                                // Here value means genreMovies.value. If it is null, the !!
                                // throws, and the catch sets popularMovies to an empty string.
                                value!!.isSuccessful -> {
                                    activity.dbMovieViewModel.searchResults.value =
                                        activity.dbMovieViewModel.genreMovies.value!!.body()!!
                                }
                                else -> {
                                    when (activity.dbMovieViewModel.genreMovies.value!!.code()) {
                                        400 -> {
                                            this@errors.value = "Bad Request"
                                        }
                                        401 -> {
                                            this@errors.value = "Unauthorized request"
                                        }
                                        500 -> {
                                            this@errors.value = "Internal Error"
                                        }
                                        else -> {
                                            this@errors.value = "Error fetching data " +
                                                    activity.dbMovieViewModel.genreMovies.value!!.code()
                                        }
                                    }
                                }
                            }
                        } catch (ex: Exception) {
                            this@errors.value = ""
                        }
                    }
                }
            }
            // The access token is saved under "TOKEN" and the refresh token under "REFRESH_TOKEN",
            // after the whole response is kept on the activity.
            5 -> {
                data as TokenResponse
                activity.tokenResponse = data

                activity.sharedPrefUtil.putString("TOKEN", activity.tokenResponse.access)

                activity.sharedPrefUtil.putString(
                    "REFRESH_TOKEN",
                    activity.tokenResponse.refresh
                )
            }
            else -> {
                // Every other type is treated as an ErrorType. An alert appears only for NETWORK
                // and only when the user is not logged in. All other cases do nothing.
                data as ErrorType
                if (data == ErrorType.NETWORK) {
                    if (!activity.isLoggedIn) {
                        val alerter = Alerter.create(activity)
                        alerter.setTitle(R.string.alerter_error_title)
                        alerter.setText(R.string.alerter_retry_text)
                        alerter.setBackgroundColorRes(R.color.alerter_error)
                        // Tapping the alert runs DbMovieClickHandler number 1.
                        alerter.setOnClickListener(DbMovieClickHandler(activity, 1))
                        // A duration of 10000 ms keeps the alert on screen for ten seconds unless
                        // it is tapped or dismissed.
                        alerter.setDuration(10000)

                        // Showing and hiding each get their own ShareLinkFailureListener instance,
                        // both built with the same activity.
                        alerter.setOnShowListener(ShareLinkFailureListener(activity))
                        alerter.setDuration(10000)

                        alerter.setOnHideListener(ShareLinkFailureListener(activity))
                        alerter.show()
                    }
                }
            }
        }
    }
}
