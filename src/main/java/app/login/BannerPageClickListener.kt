/*
 * Handles a tap on a carousel banner of a BannerPagerAdapter. It builds an analytics bundle from
 * the tapped item, logs it under the adapter's screen name, then starts a details activity chosen
 * from the item's fields. Mode 2 routes first by the item's mode string and then by movieId and
 * platform. Mode 3 treats the items as MoviesModel and routes only by platform. position must be a
 * valid index into the adapter's items, or the first lookup throws before anything is logged.
 */
package app.login

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import app.analytics.AnalyticsLogger
import com.pellenex.freelivetv.movies.models.newmoviserresponse.MoviesModel
import com.pellenex.freelivetv.movies.ui.OttMovieDetailsActivity
import com.pellenex.freelivetv.movies.ui.OttSeriesDetailsActivity
import com.pellenex.freelivetv.movies.ui.gameStream.TwitchGameActivity
import com.pellenex.freelivetv.movies.ui.gameStream.YtGameActivity2
import com.pellenex.freelivetv.movies.ui.moviedetails.MovieDetailsActivityNew
import com.pellenex.freelivetv.movies.ui.tvdetails.TvDetailsActivityNew
import com.pellenex.freelivetv.movies.ui.ytmovies.ElmeVoActivityNew

/**
 * A banner of the home or movies carousel was tapped (app.feed.BannerClickListener modes 2 and 3,
 * standing alone so that the carousels do not need the feed screens that listener reaches): logs
 * the click and opens the banner's title. position indexes the adapter's items.
 */
class BannerPageClickListener(val target: Any, val position: Int, val mode: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        // The when has no else branch, so a mode other than 2 or 3 leaves the tap with no log and
        // no navigation.
        when (mode) {
            2 -> (target as BannerPagerAdapter).let { adapter ->
                val bundle = Bundle()
                // Each bundle field reads adapter.items[position] again. The item is taken once,
                // further down, as bannerData.
                bundle.putString("selection_name", adapter.items[position].title)
                bundle.putString("titleId", adapter.items[position].movieId)
                bundle.putString("imgLink", adapter.items[position].posterLink)
                bundle.putString("click_type", "Banner")
                bundle.putString("section_clicked", "Carousel")
                // Platform is always logged as NA, whatever the item's own platform is.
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
                        // For an OTT movie the backdrop, not the poster, is passed as the icon
                        // url.
                        var intent =
                            Intent(adapter.activity, OttMovieDetailsActivity::class.java)
                        intent.putExtra("ott_movie_id", bannerData.movieId)
                        intent.putExtra("ott_movie_name", bannerData.title)
                        intent.putExtra("ott_movie_icon_url", bannerData.backdrop)
                        adapter.activity.startActivity(intent)
                    } else {
                        // The series screen gets seriesId under ott_series_id, and again the
                        // backdrop as its icon.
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
                            // For example, mode livetv_series with a non-empty movieId and
                            // platform youtube lands here. A movieId decides the movie screens,
                            // whatever the mode says. posterLink fills both the poster and the
                            // thumbnail extras.
                            val intent = Intent(adapter.activity, ElmeVoActivityNew::class.java)
                            intent.putExtra("movie_id", bannerData.movieId)
                            intent.putExtra("movie_poster_url", bannerData.posterLink)
                            intent.putExtra("movie_thumbnail_url", bannerData.posterLink)
                            intent.putExtra("movie_platform", bannerData.platform)
                            intent.putExtra("movie_title", bannerData.title)
                            adapter.activity.startActivity(intent)
                        } else {
                            // This sends the same five extras as the youtube branch; only the
                            // target activity differs.
                            val intent = Intent(adapter.activity, MovieDetailsActivityNew::class.java)
                            intent.putExtra("movie_id", bannerData.movieId)
                            intent.putExtra("movie_poster_url", bannerData.posterLink)
                            intent.putExtra("movie_thumbnail_url", bannerData.posterLink)
                            intent.putExtra("movie_platform", bannerData.platform)
                            intent.putExtra("movie_title", bannerData.title)
                            adapter.activity.startActivity(intent)
                        }

                    } else {
                        // Reached whenever movieId is empty, including for mode livetv_movies. The
                        // series extras then come from seriesId.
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
						// For example, a mode of Ott_Movies, which differs only in case, also
						// reaches this branch. A youtube platform then opens YtGameActivity2 with
						// the item's streamId.
						var intent = Intent(adapter.activity, YtGameActivity2::class.java)
						intent.putExtra("game_stream_id", bannerData.streamId)
						intent.putExtra("game_poster", bannerData.posterLink)
						intent.putExtra("game_platform", bannerData.platform)
						adapter.activity.startActivity(intent)
					} else {
						// Any platform other than exactly youtube, including an empty one, opens
						// TwitchGameActivity with the same three extras.
						var intent = Intent(adapter.activity, TwitchGameActivity::class.java)
						intent.putExtra("game_stream_id", bannerData.streamId)
						intent.putExtra("game_poster", bannerData.posterLink)
						intent.putExtra("game_platform", bannerData.platform)
						adapter.activity.startActivity(intent)
					}

				}
            }
            // The cast checks only that the list is an ArrayList. Element types are not checked
            // here, so a wrong item type surfaces at the first field read.
            3 -> (target as BannerPagerAdapter).let { adapter ->
                val items = adapter.items as ArrayList<MoviesModel>
                val bundle = Bundle()
                bundle.putString("selection_name", items[position].title)
                bundle.putString("titleId", items[position].movieId)
                // Mode 3 logs largeThumbnail as imgLink, while mode 2 logs posterLink.
                bundle.putString("imgLink", items[position].largeThumbnail)
                // Empty tags leave genreName null; the event is still logged and the screen
                // opens.
                bundle.putString("genreName", items[position].tags.firstOrNull())
                bundle.putString("click_type", "Banner")
                bundle.putString("section_clicked", "Carousel")
                bundle.putString("Platform", "NA")
                AnalyticsLogger.logEvent(adapter.screenName, false, bundle)
                // Mode 3 ignores the item's mode and seriesId. An item is always opened as a movie
                // by movieId, even when movieId is empty.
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
                    // Every platform other than exactly youtube, including an empty one, opens
                    // MovieDetailsActivityNew with the same five extras as the youtube branch.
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
        }
    }
}
