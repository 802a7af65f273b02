/*
 * Applies each LiveData delivery to a TvDetailsActivityNew, with kind choosing how the untyped
 * value is cast and handled. Kind 0 shows a retry alert for network errors while isBookmarked is
 * false. Kinds 1, 3 and 4 pass control to a view model handler, which reads the response from its
 * own LiveData rather than from the delivered value. Kind 2 fills the header, counts, reaction and
 * favourite icons and the episode list from a SeriesDetail. Kind 5 stores a FavouriteList and logs
 * its sizes, and other kinds only log. A kind that does not match the value's type fails its cast
 * with ClassCastException.
 */
package tvdetails

import android.util.Log
import android.view.View
import androidx.constraintlayout.core.widgets.TextJoiner
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import app.adapters.EpisodeAdapter
import app.alerts.AlerterFactory
import app.auth.ErrorType
import app.callbacks3.AlertView
import app.feed.GeneralUtils
import com.pellenex.freelivetv.movies.models.Episode
import com.pellenex.freelivetv.movies.models.FavouriteList
import com.pellenex.freelivetv.movies.models.Series
import com.pellenex.freelivetv.movies.models.SeriesDetail
import com.pellenex.freelivetv.movies.ui.tvdetails.TvDetailsActivityNew
import retrofit2.Response

class TvDetailsResultObserver(val activity: TvDetailsActivityNew, val kind: Int) :
    Observer<Any?> {
    override fun onChanged(o: Any?) {
        when (kind) {
            0 -> {
                // Any other error type, or a bookmarked screen, shows no alert.
                val errorType = o as ErrorType
                if (errorType == ErrorType.NETWORK && !activity.isBookmarked) {
                    val alerter = AlerterFactory.create(activity)
                    alerter.setErrorTitle()
                    alerter.setRetryText()
                    alerter.setAlertColor()

                    // The listeners go through alerter.target, so they are attached only after the
                    // title, text and colour are set.
                    val clickListener = TvDetailsNewClickListener(activity, 7)
                    (alerter.target as AlertView?)?.setOnClickListener(clickListener)

                    alerter.setAlertDuration(10000L)
                    // Only TvDetailsCallbacks.onComplete reads the kind, and there any nonzero
                    // kind takes the rating-submitted branch.
                    val showListener = TvDetailsCallbacks(activity, 1)
                    (alerter.target as AlertView?)?.setOnShowListener(showListener)

                    alerter.setAlertDuration(10000L)
                    val hideListener = TvDetailsCallbacks(activity, 2)
                    (alerter.target as AlertView?)?.setOnHideListener(hideListener)
                    // Called last, once every setting and listener is in place.
                    alerter.postToUi()
                }
            }

            1 -> {
                val response = o as Response<*>
                activity.tvDetailsViewModel.handleEpisodesResponse()
            }

            2 -> {
                // Assigned first, because every following line reads through seriesDetail.
                activity.seriesDetail = o as SeriesDetail
                activity.detailsOfSeries = activity.seriesDetail.details
                Log.d("1221__", "${activity.seriesDetail.details}")
                activity.seriesId = activity.seriesDetail.details.series_id
                // The upvote and downvote counts are shown as text in caption and subtitle. They
                // are also kept in the activity's retryCount and episodeIndex fields.
                activity.binding.caption.text =
                    GeneralUtils.intToString(activity.seriesDetail.details.upvotes_count)
                activity.binding.subtitle.text =
                    GeneralUtils.intToString(activity.seriesDetail.details.downvotes_count)
                activity.retryCount = activity.seriesDetail.details.upvotes_count
                activity.episodeIndex = activity.seriesDetail.details.downvotes_count
                activity.binding.title.text = activity.seriesDetail.details.description
                // An empty description hides the title instead of leaving a blank view.
                if (activity.seriesDetail.details.description.isEmpty()) {
                    activity.binding.title.visibility = View.GONE
                } else {
                    activity.binding.title.visibility = View.VISIBLE
                }
                val details = activity.seriesDetail.details
                // The three self flags are copied to the activity before the icons are chosen.
                activity.isLikedState = details.selfLiked
                activity.isDislikedState = details.selfDisliked
                activity.isRated = details.selfFavourite
                // For self likes / dislikes
                if (details.selfLiked) {
                    // Liked takes precedence, so a detail with both selfLiked and selfDisliked set
                    // shows the liked pair. When neither flag is set, the avatar drawable from the
                    // disliked branch is paired with the thumbnail drawable from the liked branch.
                    activity.binding.avatar.setImageDrawable(
                        ContextCompat.getDrawable(
                            activity,
                            2131231822
                        )
                    )
                    activity.binding.thumbnail.setImageDrawable(
                        ContextCompat.getDrawable(
                            activity,
                            2131231819
                        )
                    )
                } else if (details.selfDisliked) {
                    activity.binding.thumbnail.setImageDrawable(
                        ContextCompat.getDrawable(
                            activity,
                            2131231820
                        )
                    )
                    activity.binding.avatar.setImageDrawable(
                        ContextCompat.getDrawable(
                            activity,
                            2131231821
                        )
                    )
                } else {
                    activity.binding.avatar.setImageDrawable(
                        ContextCompat.getDrawable(
                            activity,
                            2131231821
                        )
                    )
                    activity.binding.thumbnail.setImageDrawable(
                        ContextCompat.getDrawable(
                            activity,
                            2131231819
                        )
                    )
                }
                // For self favourites
                if (details.selfFavourite) {
                    activity.binding.image.setImageDrawable(
                        ContextCompat.getDrawable(
                            activity,
                            2131231324
                        )
                    )
                } else {
                    activity.binding.image.setImageDrawable(
                        ContextCompat.getDrawable(
                            activity,
                            2131231325
                        )
                    )
                }
                // Row and footer become visible only once details have arrived.
                activity.binding.row.visibility = View.VISIBLE
                activity.binding.footer.visibility = View.VISIBLE
                // Only more than one season takes the plural label, so 0 and 1 both use " season",
                // while 3 uses " seasons".
                if (activity.seriesDetail.seasons.size > 1) activity.binding.description.text =
                    TextJoiner.countLabel(activity.seriesDetail.seasons.size, " seasons")
                else activity.binding.description.text =
                    TextJoiner.countLabel(activity.seriesDetail.seasons.size, " season")

                // position is reset here, so each delivery counts its own total. For
                // example, seasons of 3 and 5 episodes add 8.
                activity.position = 0
                for (year in activity.seriesDetail.seasons) activity.position += year.episodes.size

                // Episodes follow the same rule, so a total of 0 or 1 takes " episode".
                if (activity.position > 1) {
                    activity.binding.label.text = TextJoiner.countLabel(activity.position, " episodes")
                } else {
                    activity.binding.label.text = TextJoiner.countLabel(activity.position, " episode")
                }
                // Only the first season's episodes are listed. No seasons gives
                // an empty list, and a list that is not an ArrayList throws
                // ClassCastException.
                activity.episodesList = if (activity.seriesDetail.seasons.isEmpty()) ArrayList()
                else activity.seriesDetail.seasons[0].episodes as ArrayList<Episode>
                // Each delivery builds a new adapter, which replaces the previous one.
                val reviewAdapter = EpisodeAdapter(activity, activity.episodesList)
                activity.binding.recyclerView.adapter = reviewAdapter
            }

            3 -> {
                val response = o as Response<*>
                activity.tvDetailsViewModel.handleFavouritesResponse()
            }

            4 -> {
                val response = o as Response<*>
                activity.tvDetailsViewModel.handleLikeDislikeResponse()
            }

            5 -> {
                activity.favResponse = o as FavouriteList
                activity.gson.toJson(activity.favResponse)
                // Logs the series count and then the publishers, series and posts sizes, all at
                // error level under the activity's log tag.
                Log.e(activity.logTag, GeneralUtils.appendInt(activity.favResponse.series.size, "favs: "))
                Log.e(activity.logTag, "favs: ${activity.favResponse.publishers.size}")
                Log.e(activity.logTag, "favs: ${activity.favResponse.series.size}")
                Log.e(activity.logTag, "favs: ${activity.favResponse.posts.size}")
                val seriesList = activity.favResponse.series as ArrayList<Series>
            }

            // Kind 6 expects a Response, and any other kind expects a String. Both are only
            // logged.
            6 -> {
                val response = o as Response<*>
                Log.e(activity.logTag, "onCreate: $response")
            }

            else -> {
                val message = o as String
                Log.e(activity.logTag, "onCreate: $message")
            }
        }
    }
}
