package app.feed

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import app.adapters.BannerPagerAdapter as AdapterBannerPagerAdapter
import app.analytics.AnalyticsLogger
import app.dialog.ChoiceDialogState
import app.adapters.BannerPagerAdapter as LoginBannerPagerAdapter
import com.calvetec.newsfeedsdk.activity.PublisherBlockActivity
import com.calvetec.newsfeedsdk.apicalls.BlockPublisherApi
import com.pellenex.freelivetv.movies.models.game.gamesScreen.GameBanner
import com.pellenex.freelivetv.movies.models.newmoviserresponse.MoviesModel
import com.pellenex.freelivetv.movies.models.newmoviserresponse.SeriesModel
import com.pellenex.freelivetv.movies.models.ott.Banner
import com.pellenex.freelivetv.movies.ui.OttMovieDetailsActivity
import com.pellenex.freelivetv.movies.ui.OttSeriesDetailsActivity
import com.pellenex.freelivetv.movies.ui.Tracks.TracksActivity
import com.pellenex.freelivetv.movies.ui.gameStream.TwitchGameActivity
import com.pellenex.freelivetv.movies.ui.gameStream.YtGameActivity2
import com.pellenex.freelivetv.movies.ui.moviedetails.MovieDetailsActivityNew
import com.pellenex.freelivetv.movies.ui.tvdetails.TvDetailsActivityNew
import com.pellenex.freelivetv.movies.ui.ytmovies.ElmeVoActivityNew
import ui.music.TrackListAdapter

/**
 * The type of target depends on mode. 0 expects FeedAdapter2, 1 ChoiceDialogState, 2 and 3 the
 * login BannerPagerAdapter, 6 TrackListAdapter, and 4, 5 and any other value the adapters
 * BannerPagerAdapter. A mismatch throws ClassCastException. position indexes the target's list.
 */
class BannerClickListener(val target: Any, val position: Int, val mode: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (mode) {
            0 -> (target as FeedAdapter2).let { adapter ->
                val listener = adapter.listener
                // An exception anywhere in this block is caught and dropped, and the steps after
                // the throwing line are skipped.
                try {
                    // This is set before the request, so it stays true even when the unblock fails
                    // later in the block.
                    adapter.isChanged = true
                    adapter.publishers.size
                    val api = BlockPublisherApi()
                    // A null publisherId throws here. The catch takes it, so no request is sent
                    // and the row stays in the list.
                    val publisherId = adapter.publishers[position].publisherId!!
                    api.updateBlockPublisher(publisherId, "unblock", false)
                    // The publisher is read before removeAt, because afterwards the same position
                    // refers to the next publisher.
                    val publisher = adapter.publishers[position]
                    (listener.activity as PublisherBlockActivity).blockedPublishers.remove(publisher)
                    adapter.publishers.removeAt(position)
                    adapter.notifyItemRemoved(position)
                    listener.refresh()
                } catch (e: Exception) {
                }
                // This runs whether or not the block threw, so every row is rebound from whatever
                // state publishers reached.
                adapter.notifyDataSetChanged()
            }
            1 -> (target as ChoiceDialogState).let { state ->
                val previousSelection = state.selectedIndex
                val controller = state.controller
                // Picking the option that is already selected skips the callback, but the dialog
                // is dismissed either way.
                if (position != previousSelection) {
                    controller.onSelectionChanged(state.options[position])
                }
                controller.dialog.dismiss()
            }
            
            2 -> (target as LoginBannerPagerAdapter).let { adapter ->
                val bundle = Bundle()
                bundle.putString("selection_name", adapter.items[position].title)
                bundle.putString("titleId", adapter.items[position].movieId)
                bundle.putString("imgLink", adapter.items[position].posterLink)
                bundle.putString("click_type", "Banner")
                bundle.putString("section_clicked", "Carousel")
                bundle.putString("Platform", "NA")
                // Analytics is logged before navigation, so a click is recorded even if the screen
                // fails to open.
                AnalyticsLogger.logEvent(adapter.screenName, false, bundle)
				val bannerData = adapter.items[position]
                // Routing depends on the exact mode string. Any mode other than the four listed
                // falls through to the games branch.
                if (bannerData.mode == "ott_movies"
                    || bannerData.mode == "ott_series"
                ) {
                    
                    // An empty movieId marks an OTT series, which opens with seriesId instead.
                    if (bannerData.movieId.isNotEmpty()) {
                        var intent =
                            Intent(adapter.activity, OttMovieDetailsActivity::class.java)
                        intent.putExtra("ott_movie_id", bannerData.movieId)
                        intent.putExtra("ott_movie_name", bannerData.title)
                        intent.putExtra("ott_movie_icon_url", bannerData.backdrop)
                        adapter.activity.startActivity(intent)
                    } else {
                        var intent =
                            Intent(adapter.activity, OttSeriesDetailsActivity::class.java)
                        intent.putExtra("ott_series_id", bannerData.seriesId)
                        intent.putExtra("ott_series_name", bannerData.title)
                        intent.putExtra("ott_series_icon_url", bannerData.backdrop)
                        adapter.activity.startActivity(intent)
                    }
                } else if (bannerData.mode == "livetv_movies"
                    || bannerData.mode == "livetv_series"
                ) {
                    // Live TV movies and series

                    if (bannerData.movieId.length > 0) {
                        // This is an exact, case-sensitive match. Any other platform value opens
                        // MovieDetailsActivityNew.
                        if (bannerData.platform.equals("youtube") ) {
                            val intent = Intent(adapter.activity, ElmeVoActivityNew::class.java)
                            intent.putExtra("movie_id", bannerData.movieId)
                            intent.putExtra("movie_poster_url", bannerData.posterLink)
                            intent.putExtra("movie_thumbnail_url", bannerData.posterLink)
                            intent.putExtra("movie_platform", bannerData.platform)
                            intent.putExtra("movie_title", bannerData.title)
                            adapter.activity.startActivity(intent)
                        } else {
                            val intent = Intent(adapter.activity, MovieDetailsActivityNew::class.java)
                            intent.putExtra("movie_id", bannerData.movieId)
                            intent.putExtra("movie_poster_url", bannerData.posterLink)
                            intent.putExtra("movie_thumbnail_url", bannerData.posterLink)
                            intent.putExtra("movie_platform", bannerData.platform)
                            intent.putExtra("movie_title", bannerData.title)
                            adapter.activity.startActivity(intent)
                        }

                    } else {
                        val intent = Intent(adapter.activity, TvDetailsActivityNew::class.java)
                        intent.putExtra("series_id", bannerData.seriesId)
                        intent.putExtra("series_poster_url", bannerData.posterLink)
                        intent.putExtra("series_thumbnail_url", bannerData.posterLink)
                        intent.putExtra("series_platform", bannerData.platform)
                        intent.putExtra("series_title", bannerData.title)
                        adapter.activity.startActivity(intent)
                    }
                }
                else{
					// Games category
					if (bannerData.platform.equals("youtube")) {
						var intent = Intent(adapter.activity, YtGameActivity2::class.java)
						intent.putExtra("game_stream_id", bannerData.streamId)
						intent.putExtra("game_poster", bannerData.posterLink)
						intent.putExtra("game_platform", bannerData.platform)
						adapter.activity.startActivity(intent)
					} else {
						var intent = Intent(adapter.activity, TwitchGameActivity::class.java)
						intent.putExtra("game_stream_id", bannerData.streamId)
						intent.putExtra("game_poster", bannerData.posterLink)
						intent.putExtra("game_platform", bannerData.platform)
						adapter.activity.startActivity(intent)
					}

				}
            }
            3 -> (target as LoginBannerPagerAdapter).let { adapter ->
                val items = adapter.items as ArrayList<MoviesModel>
                val bundle = Bundle()
                bundle.putString("selection_name", items[position].title)
                bundle.putString("titleId", items[position].movieId)
                bundle.putString("imgLink", items[position].largeThumbnail)
                // Empty tags throw here, before logging, so no event is logged and no screen
                // opens.
                bundle.putString("genreName", items[position].tags[0])
                bundle.putString("click_type", "Banner")
                bundle.putString("section_clicked", "Carousel")
                bundle.putString("Platform", "NA")
                AnalyticsLogger.logEvent(adapter.screenName, false, bundle)
                if (items[position].platform == "youtube") {
                    Log.d("XYZ_yt", "MovieId: ${items[position].movieId}")
                    val intent = Intent(
                        adapter.activity,
                        ElmeVoActivityNew::class.java
                    )
                    intent.putExtra("movie_id", items[position].movieId)
                    intent.putExtra(
                        "movie_poster_url",
                        items[position].posterLink
                    )
                    intent.putExtra(
                        "movie_thumbnail_url",
                        items[position].posterLink
                    )
                    intent.putExtra(
                        "movie_platform",
                        items[position].platform
                    )
                    intent.putExtra("movie_title", items[position].title)
                    adapter.activity.startActivity(intent)
                } else {
                    Log.d("XYZ_movDet", "MovieId: ${items[position].movieId}")
                    val intent = Intent(adapter.activity, MovieDetailsActivityNew::class.java)
                    intent.putExtra("movie_id", items[position].movieId)
                    intent.putExtra(
                        "movie_poster_url",
                        items[position].posterLink
                    )
                    intent.putExtra(
                        "movie_thumbnail_url",
                        items[position].posterLink
                    )
                    intent.putExtra(
                        "movie_platform",
                        items[position].platform
                    )
                    intent.putExtra("movie_title", items[position].title)
                    adapter.activity.startActivity(intent)
                }
            }
            4 -> (target as AdapterBannerPagerAdapter).let { adapter ->
                val items = adapter.items as MutableList<Banner>
                val bundle = Bundle()
                bundle.putString("selection_name", items[position].title)
                bundle.putString("imgLink", items[position].backdropImageUrl)
                bundle.putString("genreName", items[position].objectType)
                bundle.putString("click_type", "Banner")
                bundle.putString("section_clicked", "Carousel")
                bundle.putString("Platform", "NA")
                // The screen name is fixed to "OTT" instead of being taken from the adapter.
                AnalyticsLogger.logEvent("OTT", false, bundle)
                // Any objectType other than exactly "movie" is routed as a series.
                if (items[position].objectType == "movie") {
                    Log.d("XYZ_yt", "MovieId: ${items[position].movieId}")
                    val intent = Intent(
                        adapter.context,
                        OttMovieDetailsActivity::class.java
                    )
                    intent.putExtra("ott_movie_id", items[position].movieId)

                    intent.putExtra("ott_movie_name", items[position].title)
                    intent.putExtra("ott_movie_icon_url", items[position].poster)

                    adapter.context.startActivity(intent)
                } else {
                    Log.d("XYZ_serDet", "SeriesId: ${items[position].seriesId}")
                    val intent = Intent(
                        adapter.context,
                        OttSeriesDetailsActivity::class.java
                    )
                    intent.putExtra("ott_series_id", items[position].seriesId)

                    intent.putExtra("ott_series_name", items[position].title)
                    intent.putExtra("ott_series_icon_url", items[position].poster)

                    adapter.context.startActivity(intent)
                }
            }
            5 -> (target as AdapterBannerPagerAdapter).let { adapter ->
                val items = adapter.items as MutableList<SeriesModel>
                val bundle = Bundle()
                bundle.putString("selection_name", items[position].title)
                bundle.putString("titleId", items[position].seriesId)
                bundle.putString("imgLink", items[position].posterLink)
                // Empty tags throw here, before the event is logged or the details screen opens.
                bundle.putString("genreName", items[position].tags[0])
                bundle.putString("click_type", "Banner")
                bundle.putString("section_clicked", "Carousel")
                bundle.putString("Platform", "NA")
                AnalyticsLogger.logEvent("TV Shows", false, bundle)

				// Every series opens TvDetailsActivityNew, with no branch on platform.
				var intent = Intent(adapter.context, TvDetailsActivityNew::class.java)
				intent.putExtra("series_id", items[position].seriesId)
				intent.putExtra("series_poster_url", items[position].posterLink)
				intent.putExtra("series_thumbnail_url", items[position].posterLink)
				intent.putExtra("series_platform", items[position].platform)
				intent.putExtra("series_title", items[position].title)
				adapter.context.startActivity(intent)

			}
			// The adapter's cellClickListener must be a TracksActivity, otherwise the cast throws.
			6 -> (target as TrackListAdapter).let { adapter ->
				(adapter.cellClickListener as TracksActivity).playTrackAt(position)
			}

			else -> (target as AdapterBannerPagerAdapter).let { adapter ->
				val items = adapter.items as MutableList<GameBanner>
				val bundle = Bundle()
				// The game id goes into selection_name, because this path logs no title.
				bundle.putString("selection_name", items[position].id)
				bundle.putString("titleId", items[position].streamId)
				bundle.putString("imgLink", items[position].streamPosterLink)
				bundle.putString("click_type", "Banner")
				bundle.putString("section_clicked", "Carousel")
				// Only this path logs the real platform; the other paths log "NA".
				bundle.putString("Platform", items[position].platform)
				AnalyticsLogger.logEvent("Games", false, bundle)
				if (items[position].platform == "youtube") {
					var intent = Intent(
						adapter.context,
						YtGameActivity2::class.java
					)
					intent.putExtra("game_stream_id", items[position].streamId)
					intent.putExtra(
						"game_poster",
						items[position].streamPosterLink
					)
					intent.putExtra(
						"game_platform",
						items[position].platform
					)
					adapter.context.startActivity(intent)
				} else {
					var intent = Intent(
						adapter.context,
						TwitchGameActivity::class.java
					)
					intent.putExtra("game_stream_id", items[position].streamId)
					intent.putExtra(
						"game_poster",
						items[position].streamPosterLink
					)
					intent.putExtra(
						"game_platform",
						items[position].platform
					)
					adapter.context.startActivity(intent)
				}
            }
        }
    }
}
