/*
 * Routes each LiveData value that MovieDetailsActivityNew observes to a handler chosen by kind.
 * Each branch casts the value to the type it expects, so registering a kind against the wrong
 * stream throws ClassCastException. Kinds 1, 3, 4 and 6 pass raw responses to the matching
 * movieDetailsViewModel handler. Kind 2 fills the activity's movie state and views, then registers
 * kinds 6 and 7 on the genre streams. Kind 7 adds related movies and moves genreId to the previous
 * genre, so the genres are fetched one by one from last to first.
 */
package app.adapter

import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import app.alerts.AlerterFactory
import app.auth.ErrorType
import app.callbacks3.AlertView
import app.feed.GeneralUtils
import app.prefs.DurationFormatter
import com.pellenex.freelivetv.R
import com.pellenex.freelivetv.movies.models.FavouriteList
import com.pellenex.freelivetv.movies.models.Movie
import com.pellenex.freelivetv.movies.ui.moviedetails.MovieDetailsActivityNew
import retrofit2.Response

class MovieDetailsNewObserver(private val activity: MovieDetailsActivityNew, private val kind: Int) : Observer<Any> {
    override fun onChanged(it: Any) {
        val this_ = activity
        when (kind) {
            0 -> {  val it = it as ErrorType
             if(it==ErrorType.NETWORK)
             {
                 // The retry alert appears only on a network error and only while isRatingPending
                 // is false.
                 if (!this_.isRatingPending)
                 {
                     val alerter = AlerterFactory.create(this_)
                     alerter.setErrorTitle()
                     alerter.setRetryText()
                     alerter.setAlertColor()
                     // Clicking the alert is handled by MovieDetailsNewClickListener kind 8.
                     // Showing and hiding are handled by MovieDetailsCallback kinds 1 and 2.
                     val clickListener = MovieDetailsNewClickListener(this_, 8)
                     (alerter.alert as AlertView?)?.setOnClickListener(clickListener)
                     alerter.setAlertDuration(10000L)
                     val showListener = MovieDetailsCallback(this_,    1)
                     (alerter.alert as AlertView?)?.setOnShowListener(showListener)
                     alerter.setAlertDuration(10000L)
                     val hideListener = MovieDetailsCallback(this_, 2)
                     (alerter.alert as AlertView?)?.setOnHideListener(hideListener)
                     alerter.postToUi()
                 }
             }
            return   }
            1 -> {  val it = it as Response<*>
               this_.movieDetailsViewModel.handleMovieDetails()
           return   }
            2 -> {  val it = it as ArrayList <Movie>
                this_.movieResponseList = it
                // Only the first movie is used, so an empty list throws IndexOutOfBoundsException
                // here.
                this_.extra = it[0]
                this_.shareUrl = this_.movieResponseList[0].movie_url
                this_.movieId = this_.movieResponseList[0].movie_id
                this_.movieDescription = this_.movieResponseList[0].description
                this_.movieCast = this_.movieResponseList[0].actors
                this_.movieResponseList[0].duration
                this_.movieDirectors = this_.movieResponseList[0].directors
                this_.genres = this_.movieResponseList[0].tags as ArrayList<String>
                // The walk over genres starts at the last index. With 3 genres, retryCount is 2
                // and genreId is set to genres[2]. Each kind 7 result then lowers it to 1, then 0,
                // then -1, and the walk stops there. An empty genre list makes the index -1 and
                // throws.
                this_.retryCount = this_.genres.size -1
                this_.movieDetailsViewModel.genreId.value = this_.genres[this_.retryCount]
                this_.movieDetailsViewModel.genreId.value = this_.genres[this_.retryCount]
                // Registers observers with the activity as lifecycle owner each time this branch
                // runs.
                this_.movieDetailsViewModel.moviesByGenre.observe(this_,MovieDetailsNewObserver(this_,6))
                this_.movieDetailsViewModel.moviesByGenreResponse.observe(this_,MovieDetailsNewObserver(this_, 7))
                // Up-votes go to linkText and selectedTab, and down-votes go to countText and
                // pageNumber.
                this_.binding.linkText.text = GeneralUtils.intToString(this_.movieResponseList[0].upvotescount)
                this_.binding.countText.text = GeneralUtils.intToString(this_.movieResponseList[0].downvotescount)
                this_.selectedTab = this_.movieResponseList[0].upvotescount
                this_.pageNumber = this_.movieResponseList[0].downvotescount
                Log.d("XYZ__90: ",this_.movieDescription)

                Log.d("XYZ__89: ",this_.movieCast.toString())

                val dto = this_.movieResponseList[0]
                this_.isPlaying = dto.selfLiked
                this_.isLoading = dto.selfDisliked
                this_.isPaused = dto.selfFavourite
                // A like takes precedence over a dislike. In either case, only that one icon is
                // updated.
                if (dto.selfLiked) {
                    this_.binding.pinIcon.setImageDrawable(ContextCompat.getDrawable(this_,R.drawable.ic_swipe_active))
                }
                else if (dto.selfDisliked) {
                    this_.binding.checkIcon.setImageDrawable(ContextCompat.getDrawable(this_,R.drawable.ic_vector_active))
                }
                else { this_.binding.pinIcon.setImageDrawable(ContextCompat.getDrawable(this_,R.drawable.ic_swipe_not_active))
                    this_.binding.checkIcon.setImageDrawable(ContextCompat.getDrawable(this_, R.drawable.ic_vector_not_active)) }
                if (dto.selfFavourite) { this_.binding.menuIcon.setImageDrawable(ContextCompat.getDrawable(this_,R.drawable.mm_favorite)) }
                else { this_.binding.menuIcon.setImageDrawable(ContextCompat.getDrawable(this_,R.drawable.bookmark__not_selected)) }
                this_.binding.buttonsLayout.visibility = View.VISIBLE
                this_.movieResponse = this_.movieResponseList[0]
                // the favourite toggle (MovieDetailsNewClickListener kind 9) saves this movie
                this_.movie = this_.movieResponse
                // subtitleText and titleText are the views whose ellipsis
                // MovieDetailsNewEllipsisLayoutListener checks.
                this_.binding.subtitleText.text = this_.movieResponse.description
                // The !! throws if the formatter returns null for this duration.
                this_.binding.detailText.text = DurationFormatter.format(this_.movieResponse.duration)!!
                var cast = ""
                // Joins the names with ", " and adds no separator after the last one, so [A, B, C]
                // becomes "A, B, C". An empty list gives "".
                for (i in this_.movieCast.indices) {
                    if (i == this_.movieCast.size - 1) cast += this_.movieCast[i]
                    else cast += this_.movieCast[i] + ", "
                }
                var director = ""
                for (i in this_.movieDirectors.indices) {
                    if (i == this_.movieDirectors.size - 1) director += this_.movieDirectors[i]
                    else director += this_.movieDirectors[i] + ", "
                }
                // The cast list goes into titleText and the directors into timeText.
                this_.binding.titleText.text = cast
                this_.binding.timeText.text = director
                Log.d("XYZ_YT_33: ", (this_.movieResponseList[0].movie_url)) }
            3 -> {  val it = it as Response<*>
             this_.movieDetailsViewModel.handleEmbedVideo()
                return  }
            4 -> {  val it = it as Response<*>
              this_.movieDetailsViewModel.handleFavourites()
            return }
            5 -> {  val it = it as FavouriteList
              // Stores the favourites and only logs the size of each category.
              this_.favResponse= it
                  val favResponseString = this_.gson.toJson(this_.getFavouriteList())
                  Log.e(this_.logTag, (GeneralUtils.appendInt(this_.getFavouriteList().series.size, "favs: ") ))
                  Log.e(this_.logTag, ("favs: "+this_.getFavouriteList().publishers.size))
                  Log.e(this_.logTag, ("favs: "+this_.getFavouriteList().movies.size))
                  Log.e(this_.logTag, ("favs: "+this_.getFavouriteList().posts.size))
                  val movies = this_.getFavouriteList().movies as ArrayList<Movie>
            return }
            6 -> {  val it = it as Response<*>
              this_.movieDetailsViewModel.handleMoviesByGenre()
            return }
            7 -> {  val it = it as List<Movie>
                 // The second cast needs the list's runtime type to be ArrayList.
                 val list = it as ArrayList<Movie>
                 for (model in list) {
                     // Skips the movie on screen and any movie already in the list, comparing by
                     // Movie equality.
                     if (model.movie_id != this_.movieId && !this_.relatedMoviesList.contains(model))
                         this_.relatedMoviesList.add(model)
                 }
                 this_.moviesAdapter.notifyDataSetChanged()
                 this_.retryCount --
                 if (this_.retryCount >=0) this_.movieDetailsViewModel.genreId.value = this_.genres[this_.retryCount]
                return }
            8 -> {  val it = it as Response<*>
              Log.e(this_.logTag, ("onCreate: "+it.toString()))
            return }
            else ->
                { val it = it as String
                  Log.e(this_.logTag, ("onCreate: $it"))
            return  }
          }

    }
}
