/*
 * Applies LiveData values to TvDetailsActivity, with each instance's caseId choosing how the
 * untyped result is cast and used. Case 0 shows a retry alert on network errors unless playback is
 * active. Cases 1, 3 and 4 only check that a Response arrived and then call a view-model handler.
 * Case 2 fills the whole details screen from a SeriesDetail and builds the episode list. Case 5
 * stores favourites, and case 6 and the fallback only log. Every branch casts result, so an
 * observer attached to the wrong source fails with ClassCastException.
 */
package tvdetails

import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import app.adapters.EpisodeAdapter
import app.auth.ErrorType
import com.pellenex.freelivetv.movies.models.Episode
import com.pellenex.freelivetv.movies.models.FavouriteList
import com.pellenex.freelivetv.movies.models.Series
import com.pellenex.freelivetv.movies.models.SeriesDetail
import com.pellenex.freelivetv.movies.ui.tvdetails.TvDetailsActivity
import app.alerts.AlerterFactory
import retrofit2.Response

class TvDetailsObserver(val activity: TvDetailsActivity, val caseId: Int) :
    Observer<Any> {
    override fun onChanged(result: Any) {
        when (caseId) {
            0 -> {
                /**
                 *Network Error
                 */
                if (result as ErrorType == ErrorType.NETWORK && !activity.isPlaying) {
                    val alerter = AlerterFactory.create(activity)
                    alerter.setErrorTitle()
                    alerter.setRetryText()
                    alerter.setAlertColor()
                    // Clicks on the alert go to TvDetailsClickListener built with id 7.
                    alerter.alertView?.setOnClickListener(TvDetailsClickListener(activity, 7))
                    alerter.setAlertDuration(10000)
                    // The show and hide listeners are TvDetailsListener instances, whose onEvent
                    // and onAction callbacks toggle activity.isPlaying, the flag tested above.
                    alerter.alertView?.setOnShowListener(TvDetailsListener(activity, 2))
                    alerter.setAlertDuration(10000)
                    alerter.alertView?.setOnHideListener(TvDetailsListener(activity, 3))
                    // All alert settings are applied before this call posts it.
                    alerter.postToUi()
                }
            }

            1 -> {
                // The handler takes no argument, so the response only has its type checked here.
                result as Response<*>
                activity.tvDetailsViewModel.handleEpisodesResponse()
            }

            2 -> {
                // The detail is stored on the activity first, because every following line reads
                // it back through activity.seriesDetail.
                activity.seriesDetail = result as SeriesDetail
                Log.d("1221__", activity.seriesDetail.details.toString())
                activity.seriesId = activity.seriesDetail.details.series_id
                activity.binding.caption.text =
                    activity.seriesDetail.details.upvotes_count.toString()
                activity.binding.subtitle.text =
                    activity.seriesDetail.details.downvotes_count.toString()
                // episodeCount and selectedIndex take the same upvote and downvote counts that the
                // caption and subtitle display.
                activity.episodeCount = activity.seriesDetail.details.upvotes_count
                activity.selectedIndex = activity.seriesDetail.details.downvotes_count

                activity.binding.title.text = activity.seriesDetail.details.description
                // The title is hidden when the description is empty, and shown again otherwise,
                // since the same view is reused on later deliveries.
                if (activity.seriesDetail.details.description.isEmpty()) {
                    activity.binding.title.visibility = View.GONE
                } else {
                    activity.binding.title.visibility = View.VISIBLE
                }

                // These copies come from the same details flags that choose the icons below.
                activity.isLiked = activity.seriesDetail.details.selfLiked
                activity.isDisliked = activity.seriesDetail.details.selfDisliked
                activity.isFavourite = activity.seriesDetail.details.selfFavourite

                // Liked wins over disliked when both flags are set. Every branch sets both icons.
                if (activity.seriesDetail.details.selfLiked) {
                    // liked icon
                    val drawable =
                        activity.resources.getDrawable(2131231822)
                    activity.binding.avatar.setImageDrawable(drawable)
                    val drawable2 =
                        activity.resources.getDrawable(2131231819)
                    activity.binding.thumbnail.setImageDrawable(drawable2)
                } else if (activity.seriesDetail.details.selfDisliked) {
                    // disliked icon
                    val drawable =
                        activity.resources.getDrawable(2131231820)
                    activity.binding.thumbnail.setImageDrawable(drawable)
                    val drawable2 =
                        activity.resources.getDrawable(2131231821)
                    activity.binding.avatar.setImageDrawable(drawable2)
                } else {
                    // neutral like and dislike icons
                    val drawable =
                        activity.resources.getDrawable(2131231821)
                    activity.binding.avatar.setImageDrawable(drawable)
                    val drawable2 =
                        activity.resources.getDrawable(2131231819)
                    activity.binding.thumbnail.setImageDrawable(drawable2)
                }

                // Each favourite branch sets the same image view, so the icon always reflects the
                // latest delivery.
                if (activity.seriesDetail.details.selfFavourite) {
                    // favourite icon, selected
                    val drawable =
                        activity.resources.getDrawable(2131231324)
                    activity.binding.image.setImageDrawable(drawable)
                } else {
                    // favourite icon, not selected
                    val drawable =
                        activity.resources.getDrawable(2131231325)
                    activity.binding.image.setImageDrawable(drawable)
                }

                // The row and footer become visible only once the details have arrived.
                activity.binding.row.visibility = View.VISIBLE
                activity.binding.footer.visibility = View.VISIBLE

                // Only a count above one takes the plural: 3 gives "3 seasons", while both 1 and 0
                // give the singular, as in "0 season".
                if (activity.seriesDetail.seasons.size > 1) {
                    activity.binding.description.text =
                        "${activity.seriesDetail.seasons.size} seasons"
                } else {
                    activity.binding.description.text =
                        "${activity.seriesDetail.seasons.size} season"
                }

                // This counts the episodes of every season into activity.counter, reset first so
                // each delivery counts its own total. Two seasons of 4 and 6 episodes give 10.
                activity.counter = 0
                for (i in activity.seriesDetail.seasons) {
                    activity.counter += i.episodes.size

                }

                // The episode label follows the same rule, so a total of 1 or 0 prints "episode".
                if (activity.counter > 1) {
                    activity.binding.label.text = "${activity.counter} episodes"
                } else {
                    activity.binding.label.text = "${activity.counter} episode"
                }


                // No seasons gives an empty list. The cast needs the list to be an ArrayList at
                // runtime. Only the first season's episodes fill the list.
                activity.episodesList = if (activity.seriesDetail.seasons.isEmpty()) ArrayList()
                else activity.seriesDetail.seasons[0].episodes as ArrayList<Episode>

                // A new adapter is built on each delivery, replacing the previous one on the
                // RecyclerView.
                val episodeAdapter = EpisodeAdapter(
                    activity, activity.episodesList
                )
                activity.binding.recyclerView.adapter = episodeAdapter
            }

            3 -> {
                result as Response<*>
                activity.tvDetailsViewModel.handleFavouritesResponse()
            }

            4 -> {
                result as Response<*>
                activity.tvDetailsViewModel.handleLikeDislikeResponse()
            }


            5 -> {
                // The result must be a FavouriteList, and it replaces activity.favResponse.
                activity.favResponse = result as FavouriteList

                val json: String = activity.gson.toJson(activity.favResponse)


                // These lines log the sizes of the series, publishers and posts lists.
                Log.e(activity.logTag, "favs: ${activity.favResponse.series.size}")
                Log.e(activity.logTag, "favs: ${activity.favResponse.publishers.size}")
                Log.e(activity.logTag, "favs: ${activity.favResponse.series.size}")
                Log.e(activity.logTag, "favs: ${activity.favResponse.posts.size}")


                val favouritesList =
                    activity.favResponse.series as ArrayList<Series>
            }

            6 -> {
                // Case 6 expects a Response and only logs it.
                val response = result as Response<*>
                Log.e(activity.logTag, "onCreate: $response")
            }

            else -> {
                // The fallback treats any other id as a String message, so a non-String value
                // throws here.
                val message = result as String
                Log.e(activity.logTag, "onCreate: $message")
            }
        }
    }
}
