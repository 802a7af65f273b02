package app.tabs

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import app.adapters.BannerPagerAdapter
import app.analytics.AnalyticsLogger
import com.pellenex.freelivetv.movies.models.game.gamesScreen.GameBanner
import com.pellenex.freelivetv.movies.models.newmoviserresponse.SeriesModel
import com.pellenex.freelivetv.movies.models.ott.Banner
import com.pellenex.freelivetv.movies.ui.OttMovieDetailsActivity
import com.pellenex.freelivetv.movies.ui.OttSeriesDetailsActivity
import com.pellenex.freelivetv.movies.ui.Tracks.TracksActivity
import com.pellenex.freelivetv.movies.ui.gameStream.TwitchGameActivity
import com.pellenex.freelivetv.movies.ui.gameStream.YtGameActivity2
import com.pellenex.freelivetv.movies.ui.tvdetails.TvDetailsActivityNew
import ui.music.TrackListAdapter

/**
 * The tab carousels' and the track list's modes of app.feed.BannerClickListener, standing alone
 * (same modes) so that they do not wait for the feed screens that listener also serves: 4, 5 and
 * any other value expect the adapters BannerPagerAdapter, 6 TrackListAdapter. position indexes the
 * target's list.
 */
class TabBannerClickListener(val target: Any, val position: Int, val mode: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (mode) {
            4 -> (target as BannerPagerAdapter).let { adapter ->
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
            5 -> (target as BannerPagerAdapter).let { adapter ->
                val items = adapter.items as MutableList<SeriesModel>
                val bundle = Bundle()
                bundle.putString("selection_name", items[position].title)
                bundle.putString("titleId", items[position].seriesId)
                bundle.putString("imgLink", items[position].posterLink)
                // Empty tags leave genreName null; the event is still logged and the details
                // screen opens.
                bundle.putString("genreName", items[position].tags.firstOrNull())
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

			else -> (target as BannerPagerAdapter).let { adapter ->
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
