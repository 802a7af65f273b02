/*
 * Handles clicks on the movie detail screen: the action number given at construction picks one of
 * ten branches, covering showing the player, choosing a genre, toggling a favourite, two linked
 * counters, sharing a link, full-screen and back handling, and expanding or collapsing two text
 * views. The handler keeps no state of its own. It reads and flips flags and counters on the
 * DbMovieActivity it was given and writes to that activity's binding views directly. The two text
 * branches work with EllipsisLayoutListener: they change a view's line limit and re-add a layout
 * listener, which then recomputes the flag they test on the next click.
 */
package app.dbmovie.observers

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.callbacks2.MultiActionCallback
import ui.music.ForwardingSuccessListener
import com.applovin.impl.N0_2
import com.google.firebase.dynamiclinks.DynamicLink
import linkservice.putParameters
import com.pellenex.freelivetv.movies.ui.dbmovies.DbMovieActivity
import app.analytics.AnalyticsLogger
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import storage.DatabaseProvider

/**
 * action is fixed for the life of the instance, so each clickable view needs its own handler;
 * values 0 to 8 each have a case, and any other value runs the final else branch.
 */
class DbMovieClickHandler(val activity: DbMovieActivity, val action: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                activity.binding.rootView.visibility = View.GONE
                activity.binding.playerView.visibility = View.VISIBLE

            }
            1 -> {
                if (activity.movieDetails != null) {
                    // The guard tests movieDetails, not movie or its tags, so tags must be
                    // non-null and have an entry at index retryCount. Writing the tag to
                    // selectedGenre makes the view model's genreMovies switchMap issue a new
                    // request for it.
                    activity.dbMovieViewModel.selectedGenre.value = activity.movie.tags!![activity.retryCount] as String
                }

            }

            2 -> {
                AnalyticsLogger.logEvent("videoPlayer", false,
                    Bundle().apply {
                    putString("section", "social")
                    putString("click_type", "Favourite")
                })
                // hasError holds the favourite state for this button. When it is true the movie
                // counts as stored, so this branch removes it; otherwise the else branch adds it.
                // Each click flips the flag.
                if (activity.hasError) {
                    activity.hasError = false
                    val favouriteDrawable =
                        ContextCompat.getDrawable(activity, 2131231325)
                    activity.binding.thumbnailImage.setImageDrawable(favouriteDrawable)
                    Toast.makeText(
                        activity,
                        "Removed from favourites", Toast.LENGTH_LONG
                    ).show()
                    // Remove the movie from the favourites table
                    val dbMovieViewModel = activity.dbMovieViewModel
                    val itemId = activity.movieId
                    // The database from getDatabase is asserted non-null, so a null result throws
                    // here. It is also stored on the view model before the row with this movieId
                    // is deleted.
                    val liveTvDb = DatabaseProvider.getDatabase(activity)!!
                    dbMovieViewModel.liveTvDb = liveTvDb
                    liveTvDb.getFavouriteDao().deleteByItemId(itemId)
                } else {
                    // The flag, icon and toast change before the insert. If addFavourite throws,
                    // the exception is only printed and the screen still shows the movie as added.
                    activity.hasError = true
                    val favouriteFilledDrawable =
                        ContextCompat.getDrawable(activity, 2131231324)
                    activity.binding.thumbnailImage.setImageDrawable(favouriteFilledDrawable)
                    Toast.makeText(activity, "Added to favourites", Toast.LENGTH_LONG).show()
                    try {
                        activity.dbMovieViewModel.addFavourite(
                            activity,
                            activity.movie
                        )
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }


            }
            3 -> {
                // createUser runs on every click, before any counter changes, with true here and
                // false in the matching branch below.
                activity.createUser(true)
                // isFullScreen and isLoading are kept mutually exclusive, and each is paired with
                // one counter: pageNumber with isFullScreen, totalPages with isLoading. For
                // example, with pageNumber 5, totalPages 2 and isLoading true, this branch yields
                // totalPages 1, pageNumber 6 and isFullScreen true. Both text views and both icons
                // are then refreshed.
                if (activity.isLoading) {
                    AnalyticsLogger.logEvent("videoPlayer", false,
                        N0_2.bundleOf("section", "social", "click_type", "like"))
                    --activity.totalPages
                    activity.isLoading = false
                    ++activity.pageNumber
                    activity.isFullScreen = true
                    activity.binding.reviewText.setText(
                        activity.pageNumber.toString()
                    )
                    activity.binding.yearText.setText(
                        activity.totalPages.toString()
                    )
                    activity.binding.posterImage.setImageDrawable(
                        ContextCompat.getDrawable(
                            activity,
                            2131231819
                        )
                    )
                    activity.binding.favoriteIcon.setImageDrawable(
                        ContextCompat.getDrawable(
                            activity,
                            2131231822
                        )
                    )
                } else if (activity.isFullScreen) {
                    // A second click while isFullScreen is set undoes this button's own count.
                    // This path logs no analytics event and leaves totalPages alone.
                    --activity.pageNumber
                    activity.isFullScreen = false
                    activity.binding.reviewText.setText(
                        activity.pageNumber.toString()
                    )
                    activity.binding.favoriteIcon.setImageDrawable(
                        ContextCompat.getDrawable(
                            activity,
                            2131231821
                        )
                    )
                } else {
                    // When neither flag is set, only pageNumber rises and only reviewText and
                    // favoriteIcon change. totalPages and posterImage stay as they are.
                    AnalyticsLogger.logEvent("videoPlayer", false,
                        N0_2.bundleOf("section", "social", "click_type", "like"))
                    ++activity.pageNumber
                    activity.isFullScreen = true
                    activity.binding.reviewText.setText(
                        activity.pageNumber.toString()
                    )
                    activity.binding.favoriteIcon.setImageDrawable(
                        ContextCompat.getDrawable(
                            activity,
                            2131231822
                        )
                    )
                }
            }
            4 -> {
                activity.createUser(false)
                // This mirrors case 3 with the roles swapped. For example, with isFullScreen true,
                // pageNumber 6 and totalPages 1, the result is pageNumber 5, totalPages 2 and
                // isLoading true.
                if (activity.isFullScreen) {
                    AnalyticsLogger.logEvent("videoPlayer", false,
                        N0_2.bundleOf("section", "social", "click_type", "dislike"))
                    --activity.pageNumber
                    activity.isFullScreen = false
                    ++activity.totalPages
                    activity.isLoading = true
                    activity.binding.yearText.setText(
                        activity.totalPages.toString()
                    )
                    activity.binding.reviewText.setText(
                        activity.pageNumber.toString()
                    )
                    activity.binding.posterImage.setImageDrawable(
                        ContextCompat.getDrawable(
                            activity,
                            2131231820
                        )
                    )
                    activity.binding.favoriteIcon.setImageDrawable(
                        ContextCompat.getDrawable(
                            activity,
                            2131231821
                        )
                    )
                } else if (activity.isLoading) {
                    // A repeat click while isLoading is set takes back this button's count. It
                    // logs nothing and does not touch pageNumber or favoriteIcon.
                    --activity.totalPages
                    activity.isLoading = false
                    activity.binding.yearText.setText(
                        activity.totalPages.toString()
                    )
                    activity.binding.posterImage.setImageDrawable(
                        ContextCompat.getDrawable(
                            activity,
                            2131231819
                        )
                    )

                } else {
                    AnalyticsLogger.logEvent("videoPlayer", false,
                        N0_2.bundleOf("section", "social", "click_type", "dislike"))
                    ++activity.totalPages
                    activity.isLoading = true
                    activity.binding.yearText.setText(
                        activity.totalPages.toString()
                    )
                    activity.binding.posterImage.setImageDrawable(
                        ContextCompat.getDrawable(
                            activity,
                            2131231820
                        )
                    )

                }
            }
            5 -> {
                // Build a short dynamic link pointing to this movie
                val dynamicLinks = FirebaseDynamicLinks.getInstance()
                val builder = dynamicLinks.createDynamicLink()
                // The link path ends with the movie's movie_id, so each movie gets its own shared
                // link.
                builder.setLink(Uri.parse("https://www.streamapp.example/movie/" + activity.movie.movie_id))
                builder.setDomainUriPrefix("https://links.streamapp.example")
                val androidParameters = Bundle()
                androidParameters.putString("apn", "YOUR_APP_PACKAGE")
                // putParameters is called once per bundle, so the package parameter and the efr
                // flag are added in two separate calls.
                builder.putParameters(androidParameters)
                val navigationParameters = Bundle()
                navigationParameters.putInt("efr", 1)
                builder.putParameters(navigationParameters)

                // A failure is logged by ShareLinkFailureListener and a toast is shown to the
                // user.
                builder.buildShortDynamicLink().addOnSuccessListener(
                    ForwardingSuccessListener(MultiActionCallback(activity, 3), 11)
                ).addOnFailureListener(ShareLinkFailureListener(activity))
            }
            6 -> {
                // When resumeAllowed is true, the first press leaves full screen and clears the
                // flag. When it is false, the press closes the activity.
                if (activity.resumeAllowed) {
                    activity.binding.playerView.toggleFullScreen()
                    activity.resumeAllowed = !activity.resumeAllowed
                } else {
                    activity.finish()
                }

            }
            7 -> {
                // The flag is flipped before toggling, so it stays in step with case 6. After one
                // toggle here, case 6 toggles back instead of finishing.
                activity.resumeAllowed = !activity.resumeAllowed
                activity.binding.playerView.toggleFullScreen()
            }
            8->{
                // likeEnabled is set by EllipsisLayoutListener when durationText's last line is
                // ellipsized. If it is, the text expands to unlimited lines; otherwise it
                // collapses to 3 lines with an ending ellipsis. In both cases the layout listener
                // is re-added so the flag and the caption match the new layout.
                if (activity.likeEnabled){
                    activity.binding.durationText.maxLines= Int.MAX_VALUE
                    activity.binding.durationText.ellipsize=null
                    activity.addLayoutListenerG()
                }
                else{
                    activity.binding.durationText.maxLines=3
                    activity.binding.durationText.ellipsize=TextUtils.TruncateAt.END
                    activity.addLayoutListenerG()
                }
            }
            else->{
                // This is the same expand and collapse for subtitleText, keyed on dislikeEnabled
                // with a 2-line collapsed limit. Because this is the else branch, every action
                // value other than 0 to 8 lands here.
                if (activity.dislikeEnabled){
                    activity.binding.subtitleText.maxLines= Int.MAX_VALUE
                    activity.binding.subtitleText.ellipsize=null
                    activity.addLayoutListenerD()
                }
                else{
                    activity.binding.subtitleText.maxLines=2
                    activity.binding.subtitleText.ellipsize=TextUtils.TruncateAt.END
                    activity.addLayoutListenerD()
                }

            }


        }
    }
}
