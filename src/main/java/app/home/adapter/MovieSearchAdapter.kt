/*
 * Shows search results as photo tiles and opens the matching detail screen when a tile's thumbnail
 * is tapped. Items whose mode is "ott" get view type 0 and show up to three offer logos, and all
 * others get the default type and a visible label. Each bound thumbnail gets a
 * SearchItemClickListener that calls back into openDetails. openDetails picks the target activity
 * from the item's mode, movieId and platform and launches it through safeStartActivity. The
 * activity and items are fixed at construction.
 */
package app.home.adapter

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import android.app.Activity
import android.content.Intent
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pellenex.freelivetv.movies.models.elasticSearch.ElasticSearchSubList
import com.pellenex.freelivetv.movies.models.elasticSearch.ElasticSearchSubListItem
import com.pellenex.freelivetv.movies.ui.OttMovieDetailsActivity
import com.pellenex.freelivetv.movies.ui.OttSeriesDetailsActivity
import com.pellenex.freelivetv.movies.ui.moviedetails.MovieDetailsActivityNew
import com.pellenex.freelivetv.movies.ui.tvdetails.TvDetailsActivityNew
import com.pellenex.freelivetv.movies.ui.ytmovies.ElmeVoActivityNew
import com.safedk.android.utils.Logger
import app.adapters.AppUtils

class MovieSearchAdapter(val activity: Activity, val items: ElasticSearchSubList)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val TAG = "ShowMovAdapter"

    val viewTypeDefault = 1

    /**
     * Routes a result to one of five detail screens by three tests in order: mode equal to "ott",
     * then a non-empty movieId, then (outside OTT) platform equal to "youtube". Example: mode
     * "vod", movieId "42", platform "youtube" opens ElmeVoActivityNew, and the same item with
     * movieId "" opens TvDetailsActivityNew with its seriesId. The string comparisons are exact
     * and case-sensitive, so a mode of "OTT" takes the non-OTT path.
     */
    fun openDetails(item: ElasticSearchSubListItem) {
        if (item.mode == "ott") {
            // An empty movieId makes the OTT item open as a series, and seriesId is sent in its
            // place; each screen gets its own extra key names.
            if (item.movieId.isNotEmpty()) {
                val intent = Intent(activity, OttMovieDetailsActivity::class.java)
                intent.putExtra("ott_movie_id", item.movieId)
                intent.putExtra("ott_movie_name", item.title)
                intent.putExtra("ott_movie_icon_url", item.thumbnail)
                safeStartActivity(activity, intent)
            } else {
                val intent = Intent(activity, OttSeriesDetailsActivity::class.java)
                intent.putExtra("ott_series_id", item.seriesId)
                intent.putExtra("ott_series_name", item.title)
                intent.putExtra("ott_series_icon_url", item.thumbnail)
                safeStartActivity(activity, intent)
            }
        } else {
            // Outside OTT, a non-empty movieId picks a movie screen and the platform decides which
            // one; both movie screens receive the same five extras under the same keys.
            if (item.movieId.isNotEmpty()) {
                if (item.platform == "youtube") {
                    val intent = Intent(activity, ElmeVoActivityNew::class.java)
                    intent.putExtra("movie_id", item.movieId)
                    intent.putExtra("movie_poster_url", item.poster)
                    intent.putExtra("movie_thumbnail_url", item.thumbnail)
                    intent.putExtra("movie_platform", item.platform)
                    intent.putExtra("movie_title", item.title)
                    safeStartActivity(activity, intent)
                } else {
                    val intent = Intent(activity, MovieDetailsActivityNew::class.java)
                    intent.putExtra("movie_id", item.movieId)
                    intent.putExtra("movie_poster_url", item.poster)
                    intent.putExtra("movie_thumbnail_url", item.thumbnail)
                    intent.putExtra("movie_platform", item.platform)
                    intent.putExtra("movie_title", item.title)
                    safeStartActivity(activity, intent)
                }
            } else {
                // Without a movieId the item opens as a series, with the poster, thumbnail,
                // platform and title under series_ keys.
                val intent = Intent(activity, TvDetailsActivityNew::class.java)
                intent.putExtra("series_id", item.seriesId)
                intent.putExtra("series_poster_url", item.poster)
                intent.putExtra("series_thumbnail_url", item.thumbnail)
                intent.putExtra("series_platform", item.platform)
                intent.putExtra("series_title", item.title)
                safeStartActivity(activity, intent)
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    // OTT items use view type 0, everything else the default type
    override fun getItemViewType(position: Int) = if (items[position].mode == "ott") 0 else viewTypeDefault

    /**
     * The view type is recomputed from the item rather than read from the holder, so the branch
     * always matches the current item's mode. The cast to PhotoViewHolder holds because
     * onCreateViewHolder creates only that type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as PhotoViewHolder
        when (getItemViewType(position)) {
            0 -> {
                val item = items[position]

                val options = RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                holder.binding.thumbnailImage.clipToOutline = true
                Glide.with(holder.adapter.activity)
                    .load(item.thumbnail)
                    .apply(options)
                    .into(holder.binding.thumbnailImage)

                // Show one logo per available offer, up to three
                holder.binding.firstOfferImage.visibility = View.GONE
                // All three offer views are hidden first because view holders are recycled.
                // Without this reset, a row that earlier showed three logos would keep them when
                // rebound to an item with fewer offers.
                holder.binding.secondOfferImage.visibility = View.GONE
                holder.binding.thirdOfferImage.visibility = View.GONE
                // The offer count picks how many views to fill. For example, 5 offers fall to the
                // else branch, which shows offers[0] to offers[2] and leaves the rest undisplayed.
                when (item.offers.size) {
                    // With no offers, only a log line is written and the offer image views stay
                    // hidden.
                    0 -> {
                        Log.d(TAG, "No Platforms available")
                    }
                    // A single offer is loaded through AppUtils.loadImage with the same disk cache
                    // options as the thumbnail.
                    1 -> {
                        holder.binding.firstOfferImage.visibility = View.VISIBLE

                        AppUtils.loadImage(
                            Glide.with(holder.adapter.activity),
                            item.offers[0],
                            options,
                            holder.binding.firstOfferImage
                        )
                    }
                    2 -> {
                        holder.binding.firstOfferImage.visibility = View.VISIBLE
                        holder.binding.secondOfferImage.visibility = View.VISIBLE

                        Glide.with(holder.adapter.activity)
                            .load(item.offers[0])
                            .apply(options)
                            .into(holder.binding.firstOfferImage)

                        AppUtils.loadImage(
                            Glide.with(holder.adapter.activity.applicationContext),
                            item.offers[1],
                            options,
                            holder.binding.secondOfferImage
                        )
                    }
                    else -> {
                        holder.binding.firstOfferImage.visibility = View.VISIBLE
                        holder.binding.secondOfferImage.visibility = View.VISIBLE
                        holder.binding.thirdOfferImage.visibility = View.VISIBLE

                        Glide.with(holder.adapter.activity)
                            .load(item.offers[0])
                            .apply(options)
                            .into(holder.binding.firstOfferImage)

                        Glide.with(holder.adapter.activity.applicationContext)
                            .load(item.offers[1])
                            .apply(options)
                            .into(holder.binding.secondOfferImage)

                        AppUtils.loadImage(
                            Glide.with(holder.adapter.activity.applicationContext),
                            item.offers[2],
                            options,
                            holder.binding.thirdOfferImage
                        )
                    }
                }

                // OTT rows pass variant 1 to the listener. Only the thumbnail reacts to clicks,
                // not the whole tile.
                holder.binding.thumbnailImage.setOnClickListener(
                    SearchItemClickListener(
                        holder.adapter,
                        item,
                        1
                    )
                )
            }
            else -> {
                val item = items[position]

                val options = RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                holder.binding.thumbnailImage.clipToOutline = true
                Glide.with(holder.adapter.activity)
                    .load(item.thumbnail)
                    .apply(options)
                    .into(holder.binding.thumbnailImage)

                // Non-OTT rows make the label visible and pass variant 0 to their click listener.
                holder.binding.labelText.visibility = View.VISIBLE

                holder.binding.thumbnailImage.setOnClickListener(
                    SearchItemClickListener(
                        holder.adapter,
                        item,
                        0
                    )
                )
            }
        }
    }

    /**
     * Both view types inflate the same layout and return a PhotoViewHolder. The holder keeps this
     * adapter, so binding can reach activity and openDetails through it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val view = AppUtils.inflateView(parent, 2131558766, parent, false)

                PhotoViewHolder(this, view)
            }
            else -> {
                val view = AppUtils.inflateView(parent, 2131558766, parent, false)

                PhotoViewHolder(this, view)
            }
        }
    }

    companion object {
        // Logs the call before starting the activity; a null intent is ignored
        @JvmStatic
        fun safeStartActivity(activity: Activity, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V")
            // The log line is written even when intent is null; only the launch is skipped.
            if (intent == null) {
                return
            }
            activity.startActivity(intent)
        }
    }
}
