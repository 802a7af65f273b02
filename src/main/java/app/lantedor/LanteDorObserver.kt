/*
 * Reacts to LiveData emissions for a series details screen. The kind passed to the constructor
 * picks which branch of onChanged runs. Kinds 0, 1 and 5 unwrap an HTTP response held by the view
 * model. A success body is pushed into another LiveData, while a failing status or a thrown
 * exception writes to likeDislikeLiveData, the one error channel all three share. Kind 2 draws a
 * SeriesDetail, kind 3 stores a token pair, and kind 4 raises a retry banner. Any other kind draws
 * a Series and registers kinds 1 and 2, so mediatorLiveData feeds favoritesLiveData, which kind 2
 * then draws.
 */
package app.lantedor

import com.tapadoo.alerter.Alerter
import com.pellenex.freelivetv.movies.R

import android.util.Log
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.EpisodeAdapter
import app.auth.ErrorType
import app.feed.GeneralUtils
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.pellenex.freelivetv.movies.models.Episode
import com.pellenex.freelivetv.movies.models.Series
import com.pellenex.freelivetv.movies.models.SeriesDetail
import com.pellenex.freelivetv.movies.models.TokenResponse
import com.pellenex.freelivetv.movies.ui.lantedor.LanteDorActivity

/**
 * Kind is fixed per instance, so each observe call needs its own instance. Kinds 2, 3, 4 and the
 * default branch read the value argument, while kinds 0, 1 and 5 ignore it and read the view
 * model's LiveData instead.
 */
class LanteDorObserver(val activity: LanteDorActivity,
                       val kind:Int) : Observer<Any?> {

    /**
     * The Any? value is cast inside each branch. In kinds 2, 3, 4 and the default branch the cast
     * sits outside any try, so a value of another type throws ClassCastException out of onChanged.
     */
    override fun onChanged(value: Any?) {

        when (kind) {

            0 -> {
                val viewModel = activity.lanteDorViewModel
                val errorMsg = viewModel.likeDislikeLiveData

                try {

                    // Each step reads getLikeDislikeApiResponse().value again. A null response or
                    // a null body throws at !! and ends up in the catch below.
                    if (viewModel.getLikeDislikeApiResponse().value!!.isSuccessful) {
                        viewModel.watchLiveData.value = viewModel.getLikeDislikeApiResponse().value!!.body()!!
                    } else {
                        // Only 500, 401 and 400 get fixed messages. Any other failing status has
                        // its code appended, so 404 gives "Error fetching data 404".
                        when (viewModel.getLikeDislikeApiResponse().value!!.code()) {

                            500 -> {
                                errorMsg.value = "Internal Error"
                            }
                            401 -> {
                                errorMsg.value = "Unauthorized request"
                            }
                            400 -> {
                                errorMsg.value = "Bad Request"
                            }

                            else -> {
                                errorMsg.value = "Error fetching data " + viewModel.getLikeDislikeApiResponse().value!!.code()
                            }
                        }
                    }

                } catch (e: Exception) {
                    // Any exception here, including one from the !! reads, is printed and then
                    // turned into a write to the error LiveData instead of leaving onChanged.
                    e.printStackTrace()
                    errorMsg.value = ""
                }
            }
            1 -> {
                val viewModel = activity.lanteDorViewModel
                val errorMsg = viewModel.likeDislikeLiveData

                try {
                    // This reads mediatorLiveData.value rather than the value argument. A
                    // successful body is republished on favoritesLiveData, where the kind 2
                    // observer registered in the default branch draws it as a SeriesDetail.
                    if (viewModel.mediatorLiveData.value!!.isSuccessful) {
                        viewModel.favoritesLiveData.value = viewModel.mediatorLiveData.value!!.body()!!
                    } else {
                        // Same status mapping as kind 0, and the message goes to the same
                        // likeDislikeLiveData.
                        when (viewModel.mediatorLiveData.value!!.code()) {

                            400 -> {
                                errorMsg.value = "Bad Request"
                            }
                            401 -> {
                                errorMsg.value = "Unauthorized request"
                            }
                            500 -> {
                                errorMsg.value = "Internal Error"
                            }
                            else -> {
                                errorMsg.value = "Error fetching data " + viewModel.mediatorLiveData.value!!.code()
                            }
                        }
                    }

                } catch (e: Exception) {
                    // Unlike kind 0, the exception is not printed; only the error LiveData is set.
                    errorMsg.value = ""
                }
            }
            2 -> {

                // The value is the body that kind 1 unwrapped. It is stored on the activity first,
                // and every later line reads it back through activity.seriesDetail.
                val response = value as SeriesDetail
                activity.seriesDetail = response

                activity.binding.detailText.setText(GeneralUtils.intToString(activity.seriesDetail.details.upvotes_count))
                activity.binding.subtitleText.setText(GeneralUtils.intToString(activity.seriesDetail.details.downvotes_count))

                // The vote counts and self-vote flags are copied into count, retryCount, isRunning
                // and isVisible, so the activity holds the vote state as loaded.
                activity.count = activity.seriesDetail.details.upvotes_count
                activity.retryCount = activity.seriesDetail.details.downvotes_count
                activity.isRunning = activity.seriesDetail.details.selfLiked
                activity.isVisible = activity.seriesDetail.details.selfDisliked

                // like / dislike icons, filled or empty
                if (activity.seriesDetail.details.selfLiked) {
                    // When selfLiked is true, only pinIcon changes and checkIcon keeps whatever
                    // drawable it had. The dislike branch likewise touches only checkIcon.
                    activity.binding.pinIcon.setImageDrawable(ContextCompat.getDrawable(activity, 2131231822))
                } else if (activity.seriesDetail.details.selfDisliked) {
                    activity.binding.checkIcon.setImageDrawable(ContextCompat.getDrawable(activity, 2131231820))
                } else {
                    activity.binding.pinIcon.setImageDrawable(ContextCompat.getDrawable(activity, 2131231821))
                    activity.binding.checkIcon.setImageDrawable(ContextCompat.getDrawable(activity, 2131231819))
                }

                // bookmark icon, saved or not
                if (activity.seriesDetail.details.selfFavourite) {
                    // Both this branch and the default branch set menuIcon: here from
                    // selfFavourite, there from the view model's isSaved. Whichever runs last
                    // decides the icon.
                    activity.binding.menuIcon.setImageDrawable(ContextCompat.getDrawable(activity, 2131231324))
                } else {
                    activity.binding.menuIcon.setImageDrawable(ContextCompat.getDrawable(activity, 2131231325))
                }

                activity.binding.buttonsLayout.visibility = View.VISIBLE

                activity.binding.chipLayout.visibility = View.VISIBLE
                // A count of 0 or 1 takes the singular, so one season shows "1 season" and three
                // show "3 seasons".
                activity.binding.linkText.setText( if(activity.seriesDetail.seasons.size > 1)  "${activity.seriesDetail.seasons.size} seasons" else "${activity.seriesDetail.seasons.size} season" )

                // Counts every season's episodes into currentPage; seasons of 10, 8 and 12
                // episodes give 30.
                activity.currentPage = 0
                for (season in activity.seriesDetail.seasons) {
                    activity.currentPage += season.episodes.size
                }
                // Same singular rule as the season label: 30 gives "30 episodes", 1 gives "1
                // episode".
                activity.binding.countText.setText(""+if( activity.currentPage > 1) "${activity.currentPage} episodes" else  "${activity.currentPage} episode"  )

                // No seasons give an empty list; the list must be an ArrayList for the cast, and
                // only the first season's episodes are shown.
                activity.episodesList = if (activity.seriesDetail.seasons.isEmpty()) ArrayList()
                else activity.seriesDetail.seasons.get(0).episodes as ArrayList<Episode>

                // A fresh adapter replaces the empty one bound in the default branch, and the
                // vertical layout manager set there stays in place.
                val adapter = EpisodeAdapter(activity, activity.episodesList)
                activity.binding.chipList.adapter = adapter

            }

            3 -> {
                val response = value as TokenResponse

                activity.tokenResponse = response

                // Both tokens are written to shared preferences under TOKEN and REFRESH_TOKEN.
                // Only after both calls return is itemIdLiveData set again with the current series
                // id.
                activity.sharedPrefUtil.putString("TOKEN", activity.tokenResponse.access)
                activity.sharedPrefUtil.putString("REFRESH_TOKEN", activity.tokenResponse.refresh)
                activity.lanteDorViewModel.itemIdLiveData.value = activity.series.series_id
            }

            4 -> {
                val errorType = value as ErrorType
                // Only NETWORK errors raise a banner, and only while activity.flagged is false.
                // This branch does nothing for other error types.
                if (errorType == ErrorType.NETWORK) {
                    if (!activity.flagged) {
                        val alerter = Alerter.create(activity)
                        alerter.setTitle(R.string.alerter_error_title)
                        alerter.setText(R.string.alerter_retry_text)
                        alerter.setBackgroundColorRes(R.color.alerter_error)
                        val clickListener = SeriesActionListener(activity, 8)
                        alerter.setOnClickListener(clickListener)
                        // Alerter durations are in milliseconds, so 10 * 1000L keeps the banner up
                        // for ten seconds.
                        alerter.setDuration(10 * 1000L)
                        // The show and hide events each get their own LanteDorCallback instance,
                        // both built from the same activity.
                        val showListener = LanteDorCallback(activity)
                        alerter.setOnShowListener(showListener)
                        alerter.setDuration(10 * 1000L)
                        val hideListener = LanteDorCallback(activity)
                        alerter.setOnHideListener(hideListener)
                        alerter.show()
                    }
                }
            }

            5 -> {
                val viewModel = activity.lanteDorViewModel
                val errorMsg = viewModel.likeDislikeLiveData

                try {

                    // Kind 5 unwraps the series request the same way. A success body goes to
                    // seriesLiveData, and failures go to the shared likeDislikeLiveData.
                    if (viewModel.getSeriesApiResponse().value!!.isSuccessful) {
                        viewModel.seriesLiveData.value = viewModel.getSeriesApiResponse().value!!.body()!!

                    } else {
                        when (viewModel.getSeriesApiResponse().value!!.code()) {
                            400 -> {
                                errorMsg.value = "Bad Request"
                            }
                            401 -> {
                                errorMsg.value = "Unauthorized request"
                            }
                            500 -> {
                                errorMsg.value = "Internal Error"
                            }
                            else -> {
                                errorMsg.value = "Error fetching data " + viewModel.getSeriesApiResponse().value!!.code()
                            }
                        }
                    }
                } catch (e: Exception) {
                    errorMsg.value = ""
                }
            }

            else -> {
                // Any kind outside 0 to 5 lands here, so value must be a Series. It becomes
                // activity.series, which the rest of this branch and kind 3 read.
                val response = value as Series
                activity.series = response
                (activity.binding.lockIcon as LottieAnimationView).visibility = View.GONE
                (activity.binding.lockIcon as LottieAnimationView).visibility = View.GONE
                Log.e(activity.TAG,"initListeners: NE")
                activity.binding.containerLayout.visibility = View.VISIBLE

                activity.binding.timeText.visibility = View.GONE
                // The series id is published here and again in kind 3 once the tokens are stored.
                activity.lanteDorViewModel.itemIdLiveData.value = activity.series.series_id

                // Tied to the activity's lifecycle, these two observers form the chain
                // mediatorLiveData to kind 1 to favoritesLiveData to kind 2.
                activity.lanteDorViewModel.mediatorLiveData.observe(activity, LanteDorObserver(activity,
                    1
                ))
                activity.lanteDorViewModel.favoritesLiveData.observe(activity, LanteDorObserver(activity,
                    2
                ))

                val options = com.applovin.impl.N0_2.logRequestOptions("onCreate:", activity.series.series_id, activity.TAG)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                try {

                    // A non-empty posterUrl wins; otherwise the first thumbnail is tried. An empty
                    // thumbnail list makes thumbnail[0] throw, which sends control into the catch.
                    if(activity.series.posterUrl.isNotEmpty()){
                        Glide.with(activity).load(activity.series.posterUrl).apply(options).into(activity.binding.flagIcon)
                    }
                    else  {
                        Glide.with(activity).load(activity.series.thumbnail[0]).apply(options).into(activity.binding.flagIcon)
                    }

                } catch (e: Exception) {
                    // Any failure in the first attempt also falls back to the first thumbnail, or to
                    // none when there are no thumbnails.
                    Glide.with(activity).load(activity.series.thumbnail.firstOrNull()).apply(options).into(activity.binding.flagIcon)
                }

                // platform logo
                when(activity.series.platform){
                    "discoveryplus" ->
                    {
                        activity.binding.starIcon.setImageResource(2131232009)
                    }
                    "TubiTv" -> {
                        activity.binding.starIcon.setImageResource(2131232012)
                    }
                    "youtube" -> {
                        activity.binding.starIcon.setImageResource(2131232014)
                    }
                    "mxplayer" -> {
                        activity.binding.starIcon.setImageResource(2131231722)
                    }
                    "popcornflix" -> {
                        activity.binding.starIcon.setImageResource(2131232011)
                    }
                    "xumo" -> {
                        activity.binding.starIcon.setImageResource(2131232013)
                    }
                    else -> {
                        // Matching is exact and case-sensitive, so "tubitv" or any platform not
                        // listed gets this default logo.
                        activity.binding.starIcon.setImageResource(2131232010)
                    }
                }



                activity.binding.oldPriceText.text = activity.series.title
                activity.binding.titleText.text = activity.series.description


                // Each view gets its own SeriesActionListener, told apart only by the number
                // passed in. Numbers 1 to 6 are used here, and 8 by the retry banner.
                activity.binding.flagIcon.setOnClickListener(SeriesActionListener(activity, 1))
                activity.binding.chipLayout.setOnClickListener(SeriesActionListener(activity, 2))

                // The list starts empty, so it shows nothing until kind 2 replaces episodesList
                // and the adapter with the first season's episodes.
                activity.episodesList = ArrayList()

                activity.binding.chipList.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)

                val adapter = EpisodeAdapter(activity, activity.episodesList)
                activity.binding.chipList.adapter = adapter

                // bookmark icon, saved or not
                if (activity.lanteDorViewModel.isSaved(activity, activity.series.series_id)) {
                    // isSaved is checked with the activity and series id before any SeriesDetail
                    // arrives, giving a first icon that kind 2 may replace.
                    activity.binding.menuIcon.setImageDrawable(ContextCompat.getDrawable(activity, 2131231324))

                } else {
                    activity.binding.menuIcon.setImageDrawable(ContextCompat.getDrawable(activity, 2131231325))
                }

                activity.binding.moreLayout.setOnClickListener(SeriesActionListener(activity, 3))
                (activity.binding.includeView as LinearLayout).setOnClickListener(SeriesActionListener(activity, 4))
                activity.binding.tagLayout.setOnClickListener(SeriesActionListener(activity, 5))
                activity.binding.actionsLayout.setOnClickListener(SeriesActionListener(activity, 6))

            }
        }
    }
}
