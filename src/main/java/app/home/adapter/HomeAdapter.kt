/*
 * Binds a home feed in which each row is a list of search items, picking the row layout from the
 * mode of the row's first item. Items with mode "ott" or "free" share a movie grid, "music",
 * "post" and "gaming" each get their own layout, and any other mode gets an unbound plain row.
 * getItemViewType and onCreateViewHolder map a mode to a type code and a holder class.
 * onBindViewHolder recomputes that code to cast the holder back, so both mappings must stay in
 * step. Each row fills one to four slots by item count, and its click listeners call the open
 * methods, which build extras per item kind and start a screen through safeStartActivity.
 */
package app.home.adapter

import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.analytics.AnalyticsLogger
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.adapters.AppUtils
import app.binding.GridCellsBinding
import com.bumptech.glide.Glide
import com.pellenex.freelivetv.movies.R
import com.pellenex.freelivetv.movies.models.elasticSearch.ElasticSearch
import com.pellenex.freelivetv.movies.models.elasticSearch.ElasticSearchSubListItem
import com.pellenex.freelivetv.movies.ui.OttMovieDetailsActivity
import com.pellenex.freelivetv.movies.ui.OttSeriesDetailsActivity
import com.pellenex.freelivetv.movies.ui.Tracks.TracksActivity
import com.pellenex.freelivetv.movies.ui.gameStream.TwitchGameActivity
import com.pellenex.freelivetv.movies.ui.gameStream.YtGameActivity2
import com.pellenex.freelivetv.movies.ui.moviedetails.MovieDetailsActivityNew
import com.pellenex.freelivetv.movies.ui.postdetails.PostDetailsActivityNew
import com.pellenex.freelivetv.movies.ui.tvdetails.TvDetailsActivityNew
import com.pellenex.freelivetv.movies.ui.ytmovies.ElmeVoActivityNew
import com.safedk.android.utils.Logger
import com.bumptech.glide.request.RequestOptions

/**
 * results[position] is one row's item list. The activity is used both to build intents and as the
 * owner that Glide loads are bound to.
 */
class HomeAdapter(
    val activity: Activity,
    val results: ElasticSearch
): RecyclerView.Adapter<ViewHolder>() {

    /**
     * Row type codes returned by getItemViewType. They must differ from each other and from 0,
     * which marks the plain fallback row.
     */
    val ottViewType = 2;
    val musicViewType = 3;
    val gamingViewType = 4;
    val postViewType = 5;

    /**
     * Only the first item's mode decides the row type, so a row that mixes modes is laid out as
     * its first item. For example, a first item with mode "free" gives ottViewType, and mode
     * "news" gives 0. Each row list needs at least one item, because index 0 is read before any
     * size check.
     */
    override fun getItemViewType(position: Int): Int {
        val resObject = results[position]
        val typeItem = resObject[0]
        if (typeItem.mode == "ott" || typeItem.mode == "free"){
            return ottViewType
        } else if (typeItem.mode == "music"){
            return musicViewType
        } else if (typeItem.mode == "post"){
            return postViewType
        } else if (typeItem.mode == "gaming"){
            return gamingViewType
        }
        return 0
    }

    override fun getItemCount(): Int {
        return results.size
    }

    /**
     * Maps each type code to its layout and holder: grid_cells for ott, search_music_row for
     * music, search_post_row for posts, inbox_holder for gaming and home_item for anything else.
     * onBindViewHolder casts to exactly these holder classes, so changing one side needs the same
     * change on the other. The !! makes a null result from AppUtils.inflateView throw here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        if (viewType == ottViewType) {
            val adapterLayout = AppUtils.inflateView(
                parent,
                R.layout.grid_cells,
                parent,
                false
            )!!
            return DetailRowViewHolder(this, adapterLayout)
        } else if (viewType == musicViewType) {
            val adapterLayout = AppUtils.inflateView(
                parent,
                R.layout.search_music_row,
                parent,
                false
            )!!
            return ThumbRowViewHolder(this, adapterLayout)
        } else if (viewType == postViewType) {
            val adapterLayout = AppUtils.inflateView(
                parent,
                R.layout.search_post_row,
                parent,
                false
            )!!
            return CardRowViewHolder(this, adapterLayout)
        } else if (viewType == gamingViewType) {
            val adapterLayout = AppUtils.inflateView(
                parent,
                R.layout.inbox_holder,
                parent,
                false
            )!!
            return ItemRowViewHolder(this, adapterLayout)
        }

        // Unknown modes fall through to a plain holder that onBindViewHolder never fills.
        val adapterLayout = AppUtils.inflateView(
            parent,
            R.layout.home_item,
            parent,
            false
        )!!
        return PlainViewHolder(adapterLayout)

    }

    /**
     * Writes watch_movie into the slot's label when the item has a non-empty movieId, and
     * watch_series otherwise. divId 0, 1 and 2 select seventhDivider, eighthDivider and
     * ninthDivider, and any other divId changes nothing. Both branches set the text, so a recycled
     * slot never keeps the previous item's label.
     */
    fun setWatchLabel(divId:Int, data: ElasticSearchSubListItem, binding: GridCellsBinding){
        val view = activity
        when (divId){
            0 -> {
                if (data.movieId.isNotEmpty()) {
                    binding.seventhDivider.text = view.getString(R.string.watch_movie)
                } else {
                    binding.seventhDivider.text = view.getString(R.string.watch_series)
                }
            }
            1 -> {
                if (data.movieId.isNotEmpty()) {
                    binding.eighthDivider.text = view.getString(R.string.watch_movie)
                } else {
                    binding.eighthDivider.text = view.getString(R.string.watch_series)
                }
            }
            2 -> {
                if (data.movieId.isNotEmpty()) {
                    binding.ninthDivider.text = view.getString(R.string.watch_movie)
                } else {
                    binding.ninthDivider.text = view.getString(R.string.watch_series)
                }
            }
        }
    }

    /**
     * Only "ott" items get a rating. "free" items share the same layout and get the slot's layout
     * shown, its icon hidden and its rating cleared. For each "ott" slot, this hides the slot's
     * layout, shows its icon and writes the rating; for example, ratingValue "7.5" becomes
     * "7.5/10". divId outside 0..2 does nothing.
     */
    fun setRatingLabel(divId:Int, data: ElasticSearchSubListItem, binding: GridCellsBinding){
        if (data.mode == "ott") {
            when (divId){
                0 -> {
                    binding.leftLayout.visibility = View.INVISIBLE
                    binding.firstIcon.visibility = View.VISIBLE
                    val rating = "${data.details.imdb.ratingValue}/10"
                    binding.leadText.text = rating
                }
                1 -> {
                    binding.centerLayout.visibility = View.INVISIBLE
                    binding.secondIcon.visibility = View.VISIBLE
                    val rating = "${data.details.imdb.ratingValue}/10"
                    binding.trailText.text = rating
                }
                2 -> {
                    binding.rightLayout.visibility = View.INVISIBLE
                    binding.topDivider.visibility = View.VISIBLE
                    val rating = "${data.details.imdb.ratingValue}/10"
                    binding.fourthDivider.text = rating
                }
            }
        } else {
            // This branch runs for every non-ott mode. Because holders are recycled, it must undo
            // each change the ott branch makes, or a free item would show the icon and rating of
            // an ott item bound earlier.
            when (divId){
                0 -> {
                    binding.leftLayout.visibility = View.VISIBLE
                    binding.firstIcon.visibility = View.GONE
                    binding.leadText.text = ""
                }
                1 -> {
                    binding.centerLayout.visibility = View.VISIBLE
                    binding.secondIcon.visibility = View.GONE
                    binding.trailText.text = ""
                }
                2 -> {
                    binding.rightLayout.visibility = View.VISIBLE
                    binding.topDivider.visibility = View.GONE
                    binding.fourthDivider.text = ""
                }
            }
        }
    }

    /**
     * Writes a fixed debug log line before the null check, so the line appears even when a null
     * intent makes the call do nothing.
     */
    fun safeStartActivity(activity: Activity, intent: Intent?) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V")
        intent ?: return
        activity.startActivity(intent)
    }

    /**
     * Routes an item to a details screen by mode, movieId and platform. Ott items open the ott
     * movie screen when movieId is non-empty, and the ott series screen otherwise. Other items
     * with a movieId open ElmeVoActivityNew or MovieDetailsActivityNew, and those without one open
     * TvDetailsActivityNew. Each target gets its own set of extra keys, so renaming a key changes
     * what that screen is handed.
     */
    fun openMovieOrSeries(selectedResult: ElasticSearchSubListItem){
        val view = activity
        if (selectedResult.mode == "ott"){
            // An empty movieId is read as a series, so the series branch passes seriesId instead.
            if (selectedResult.movieId.isNotEmpty()){
                val seriesDetailsIntent = Intent(view, OttMovieDetailsActivity::class.java)
                seriesDetailsIntent.putExtra("ott_movie_id", selectedResult.movieId)
                seriesDetailsIntent.putExtra("ott_movie_name", selectedResult.title)
                seriesDetailsIntent.putExtra("ott_movie_icon_url", selectedResult.thumbnail)
                safeStartActivity(view, seriesDetailsIntent)

            } else {
                val seriesDetailsIntent = Intent(view, OttSeriesDetailsActivity::class.java)
                seriesDetailsIntent.putExtra("ott_series_id", selectedResult.seriesId)
                seriesDetailsIntent.putExtra("ott_series_name", selectedResult.title)
                seriesDetailsIntent.putExtra("ott_series_icon_url", selectedResult.thumbnail)
                safeStartActivity(view, seriesDetailsIntent)
            }
        } else {
            if (selectedResult.movieId.isNotEmpty()){
                // Only the exact string "youtube" selects ElmeVoActivityNew. Any other platform,
                // including an empty one, opens MovieDetailsActivityNew with the same five extras.
                if (selectedResult.platform == "youtube") {
                    val movieDetailsIntent = Intent(view, ElmeVoActivityNew::class.java)
                    movieDetailsIntent.putExtra("movie_id", selectedResult.movieId)
                    movieDetailsIntent.putExtra("movie_poster_url", selectedResult.poster)
                    movieDetailsIntent.putExtra("movie_thumbnail_url", selectedResult.thumbnail)
                    movieDetailsIntent.putExtra("movie_platform", selectedResult.platform)
                    movieDetailsIntent.putExtra("movie_title", selectedResult.title)
                    safeStartActivity(view, movieDetailsIntent)
                } else {
                    val movieDetailsIntent = Intent(view, MovieDetailsActivityNew::class.java)
                    movieDetailsIntent.putExtra("movie_id", selectedResult.movieId)
                    movieDetailsIntent.putExtra("movie_poster_url", selectedResult.poster)
                    movieDetailsIntent.putExtra("movie_thumbnail_url", selectedResult.thumbnail)
                    movieDetailsIntent.putExtra("movie_platform", selectedResult.platform)
                    movieDetailsIntent.putExtra("movie_title", selectedResult.title)
                    safeStartActivity(view, movieDetailsIntent)
                }
            } else {
                val seriesDetailsIntent = Intent(view, TvDetailsActivityNew::class.java)
                seriesDetailsIntent.putExtra("series_id", selectedResult.seriesId)
                seriesDetailsIntent.putExtra("series_poster_url", selectedResult.poster)
                seriesDetailsIntent.putExtra("series_thumbnail_url", selectedResult.thumbnail)
                seriesDetailsIntent.putExtra("series_platform", selectedResult.platform)
                seriesDetailsIntent.putExtra("series_title", selectedResult.title)
                safeStartActivity(view, seriesDetailsIntent)
            }
        }
    }

    /**
     * Only a platform of exactly "youtube" opens YtGameActivity2, and every other value opens
     * TwitchGameActivity. Both receive the same three extras.
     */
    fun openGameStream(selectedResult: ElasticSearchSubListItem) {
        val view = activity
        if (selectedResult.platform == "youtube") {
            val intent = Intent(view, YtGameActivity2::class.java)
            intent.putExtra("game_stream_id", selectedResult.streamId)
            intent.putExtra("game_poster", selectedResult.thumbnail)
            intent.putExtra("game_platform", selectedResult.platform)
            safeStartActivity(view, intent)
        } else {
            val intent = Intent(view, TwitchGameActivity::class.java)
            intent.putExtra("game_stream_id", selectedResult.streamId)
            intent.putExtra("game_poster", selectedResult.thumbnail)
            intent.putExtra("game_platform", selectedResult.platform)
            safeStartActivity(view, intent)
        }
    }

    /**
     * Builds a bundle with the caption, a fixed click type and section name, and the platform, and
     * passes it to AnalyticsLogger.c with "Home" before navigating. The category extra reads
     * categoryJSON[0], so the item needs at least one category.
     */
    fun openPostDetails(selectedResult: ElasticSearchSubListItem){
        val resultBundle = Bundle()
        resultBundle.putString("selection_name", selectedResult.caption)
        resultBundle.putString("click_type", "Title")
        resultBundle.putString("section_clicked", "Latest News Videos")
        resultBundle.putString("Platform", selectedResult.platform)
        AnalyticsLogger.c("Home", false, resultBundle)

        val view = activity
        val postDetailsIntent = Intent(view, PostDetailsActivityNew::class.java)
        postDetailsIntent.putExtra("post_id", selectedResult.keyId)
        postDetailsIntent.putExtra("post_caption", selectedResult.caption)
        postDetailsIntent.putExtra("post_platform", selectedResult.platform)
        postDetailsIntent.putExtra("post_thumbnail_url", selectedResult.thumbnail)
        postDetailsIntent.putExtra("post_category", selectedResult.categoryJSON[0])
        safeStartActivity(view, postDetailsIntent)
    }
    /**
     * Passes a bundle with the playlist title as section_clicked to AnalyticsLogger.c with
     * "Music", then opens the tracks screen for playlistId at position 0.
     */
    fun openMusicPlaylist(selectedResult: ElasticSearchSubListItem){
        val bundle = Bundle()
        bundle.putString("selection_name", "Music")
        bundle.putString("click_type", "Genre")
        bundle.putString("section_clicked", selectedResult.title)
        bundle.putString("Platform", "NA")
        AnalyticsLogger.c("Music", false, bundle)

        val view = activity
        val randomPostIntent = Intent(view, TracksActivity::class.java)
        randomPostIntent.putExtra("playlistId", selectedResult.playlistId)
        randomPostIntent.putExtra("playlistTitle", selectedResult.title)
        randomPostIntent.putExtra("position", 0)
        safeStartActivity(view, randomPostIntent)
    }

    /**
     * Recomputes the row type and casts the holder to the class onCreateViewHolder made for it, so
     * a mismatch fails at the cast. Each branch first hides its optional slots, then shows as many
     * as the row size allows, because a recycled holder may still show slots from a longer row.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val viewItem = getItemViewType(position)
        // DiskCacheStrategy.ALL makes Glide keep both the fetched image and its resized versions
        // on disk. One options object built from it is shared by every load in the row.
        val cacheStrategy = DiskCacheStrategy.ALL
        val viewData = results

        if (viewItem == gamingViewType) {
            val itemRowHolder: ItemRowViewHolder = holder as ItemRowViewHolder
            val fiveResults = viewData[position]
            val binding = itemRowHolder.binding
            val context = itemRowHolder.context
            // The header opens the first item, the same target as the first slot.
            binding.headerText.setOnClickListener{
                openGameStream(fiveResults[0])
            }

            val list = RequestOptions().diskCacheStrategy(cacheStrategy)
            val firstItem = fiveResults[0]
            // GONE rather than INVISIBLE collapses unused game slots so they take no space.
            binding.secondDivider.visibility = View.GONE
            binding.thirdDivider.visibility = View.GONE
            binding.lastDivider.visibility = View.GONE
            // Up to four slots are filled. For example, five items show items 0 to 3 and ignore
            // the fifth, while three items leave lastDivider gone. Every branch fills the first
            // slot the same way.
            if (fiveResults.size >= 4) {
                binding.titleHeader.text = firstItem.caption
                // Glide.with(activity) binds each load to the activity's lifecycle, so pending
                // loads stop when it is destroyed.
                Glide.with(context.activity).load(firstItem.thumbnail).apply(list).into(binding.gameThumb)
                binding.firstDivider.setOnClickListener{
                    openGameStream(firstItem)
                }
                val secondItem = fiveResults[1]
                binding.secondDivider.visibility = View.VISIBLE
                binding.fourthDivider.text = secondItem.caption
                Glide.with(context.activity).load(secondItem.thumbnail).apply(list).into(binding.gameTwo)
                binding.secondDivider.setOnClickListener{
                    openGameStream(secondItem)
                }
                val thirdItem = fiveResults[2]
                binding.thirdDivider.visibility = View.VISIBLE
                binding.sixthDivider.text = thirdItem.caption
                Glide.with(context.activity).load(thirdItem.thumbnail).apply(list).into(binding.gameThree)
                binding.thirdDivider.setOnClickListener{
                    openGameStream(thirdItem)
                }
                val fourthItem = fiveResults[3]
                binding.lastDivider.visibility = View.VISIBLE
                binding.eightDivider.text = fourthItem.caption
                Glide.with(context.activity).load(fourthItem.thumbnail).apply(list).into(binding.gameFour)
                binding.lastDivider.setOnClickListener{
                    openGameStream(fourthItem)
                }
            } else if (fiveResults.size == 3) {
                binding.titleHeader.text = firstItem.caption
                Glide.with(context.activity).load(firstItem.thumbnail).apply(list).into(binding.gameThumb)
                binding.firstDivider.setOnClickListener{
                    openGameStream(firstItem)
                }
                val secondItem = fiveResults[1]
                binding.secondDivider.visibility = View.VISIBLE
                binding.fourthDivider.text = secondItem.caption
                Glide.with(context.activity).load(secondItem.thumbnail).apply(list).into(binding.gameTwo)
                binding.secondDivider.setOnClickListener{
                    openGameStream(secondItem)
                }
                val thirdItem = fiveResults[2]
                binding.thirdDivider.visibility = View.VISIBLE
                binding.sixthDivider.text = thirdItem.caption
                Glide.with(context.activity).load(thirdItem.thumbnail).apply(list).into(binding.gameThree)
                binding.thirdDivider.setOnClickListener{
                    openGameStream(thirdItem)
                }
            } else if (fiveResults.size == 2) {
                binding.titleHeader.text = firstItem.caption
                Glide.with(context.activity).load(firstItem.thumbnail).apply(list).into(binding.gameThumb)
                binding.firstDivider.setOnClickListener{
                    openGameStream(firstItem)
                }
                val secondItem = fiveResults[1]
                binding.secondDivider.visibility = View.VISIBLE
                binding.fourthDivider.text = secondItem.caption
                Glide.with(context.activity).load(secondItem.thumbnail).apply(list).into(binding.gameTwo)
                binding.secondDivider.setOnClickListener{
                    openGameStream(secondItem)
                }
            } else {
                binding.titleHeader.text = firstItem.caption
                Glide.with(context.activity).load(firstItem.thumbnail).apply(list).into(binding.gameThumb)
                binding.firstDivider.setOnClickListener{
                    openGameStream(firstItem)
                }
            }

        } else if (getItemViewType(position) == ottViewType) {
            val itemRowHolder: DetailRowViewHolder = holder as DetailRowViewHolder
            val fiveResults = viewData[position]
            val binding = itemRowHolder.binding
            val context = itemRowHolder.context
            binding.titleHeader.setOnClickListener{
                openMovieOrSeries(fiveResults[0])
            }

            val list = RequestOptions().diskCacheStrategy(cacheStrategy)
            val firstItem = fiveResults[0]
            // INVISIBLE keeps the empty slots' space, so the row keeps its size when fewer than
            // three items are shown.
            binding.secondDivider.visibility = View.INVISIBLE
            binding.thirdDivider.visibility = View.INVISIBLE
            // For example, two items show slots 0 and 1 and leave thirdDivider invisible. Items
            // past the third are ignored.
            if (fiveResults.size >= 3) {
                binding.headingText.text = firstItem.title
                Glide.with(context.activity).load(firstItem.thumbnail).apply(list).into(binding.tenthDivider)
                binding.firstDivider.setOnClickListener{
                    openMovieOrSeries(firstItem)
                }
                context.setWatchLabel(0, firstItem, binding)
                context.setRatingLabel(0, firstItem, binding)

                // Each listener captures its own item, and setOnClickListener replaces the
                // previous listener, so rebinding a recycled holder never stacks old targets.
                val secondItem = fiveResults[1]
                binding.secondDivider.visibility = View.VISIBLE
                binding.fifthDivider.text = secondItem.title
                Glide.with(context.activity).load(secondItem.thumbnail).apply(list).into(binding.eleventhDivider)
                binding.secondDivider.setOnClickListener{
                    openMovieOrSeries(secondItem)
                }
                context.setWatchLabel(1, secondItem, binding)
                context.setRatingLabel(1, secondItem, binding)

                val thirdItem = fiveResults[2]
                binding.thirdDivider.visibility = View.VISIBLE
                binding.sixthDivider.text = thirdItem.title
                Glide.with(context.activity).load(thirdItem.thumbnail).apply(list).into(binding.twelfthDivider)
                binding.thirdDivider.setOnClickListener{
                    openMovieOrSeries(thirdItem)
                }
                context.setWatchLabel(2, thirdItem, binding)
                context.setRatingLabel(2, thirdItem, binding)

            } else if (fiveResults.size == 2) {
                binding.headingText.text = firstItem.title
                Glide.with(context.activity).load(firstItem.thumbnail).apply(list).into(binding.tenthDivider)
                binding.firstDivider.setOnClickListener{
                    openMovieOrSeries(firstItem)
                }
                context.setWatchLabel(0, firstItem, binding)
                context.setRatingLabel(0, firstItem, binding)

                val secondItem = fiveResults[1]
                binding.secondDivider.visibility = View.VISIBLE
                binding.fifthDivider.text = secondItem.title
                Glide.with(context.activity).load(secondItem.thumbnail).apply(list).into(binding.eleventhDivider)
                binding.secondDivider.setOnClickListener{
                    openMovieOrSeries(secondItem)
                }
                context.setWatchLabel(1, secondItem, binding)
                context.setRatingLabel(1, secondItem, binding)
            } else {
                binding.headingText.text = firstItem.title
                Glide.with(context.activity).load(firstItem.thumbnail).apply(list).into(binding.tenthDivider)
                binding.firstDivider.setOnClickListener{
                    openMovieOrSeries(firstItem)
                }
                context.setWatchLabel(0, firstItem, binding)
                context.setRatingLabel(0, firstItem, binding)
            }

        } else if (getItemViewType(position) == postViewType) {
            val itemRowHolder: CardRowViewHolder = holder as CardRowViewHolder
            val fiveResults = viewData[position]
            val binding = itemRowHolder.binding
            val context = itemRowHolder.context
            binding.header.setOnClickListener{
                openPostDetails(fiveResults[0])
            }

            val list = RequestOptions().diskCacheStrategy(cacheStrategy)
            val firstItem = fiveResults[0]
            // Hidden first so a recycled two-card holder shows only one card when this row has a
            // single item.
            binding.bottomDivider.visibility = View.INVISIBLE
            if (fiveResults.size >= 2) {
                binding.divTitle.text = firstItem.categoryJSON[0]
                binding.cardHeading.text = firstItem.caption
                Glide.with(context.activity).load(firstItem.thumbnail).apply(list).into(binding.postImage)
                binding.firstDivider.setOnClickListener{
                    openPostDetails(firstItem)
                }

                val secondItem = fiveResults[1]
                binding.bottomDivider.visibility = View.VISIBLE
                binding.smallText.text = secondItem.categoryJSON[0]
                binding.cardTitle.text = secondItem.caption
                Glide.with(context.activity).load(secondItem.thumbnail).apply(list).into(binding.topImage)
                binding.bottomDivider.setOnClickListener{
                    openPostDetails(secondItem)
                }

            } else {
                binding.divTitle.text = firstItem.categoryJSON[0]
                binding.cardHeading.text = firstItem.caption
                Glide.with(context.activity).load(firstItem.thumbnail).apply(list).into(binding.postImage)
                binding.firstDivider.setOnClickListener{
                    openPostDetails(firstItem)
                }
            }

        } else if (getItemViewType(position) == musicViewType) {
            val itemRowHolder: ThumbRowViewHolder = holder as ThumbRowViewHolder
            val fiveResults = viewData[position]
            val binding = itemRowHolder.binding
            val context = itemRowHolder.context
            binding.titleHeader.setOnClickListener{
                openMusicPlaylist(fiveResults[0])
            }

            val list = RequestOptions().diskCacheStrategy(cacheStrategy)
            val firstItem = fiveResults[0]
            binding.secondDivider.visibility = View.INVISIBLE
            if (fiveResults.size >= 2) {
                binding.headingText.text = firstItem.title
                Glide.with(context.activity).load(firstItem.thumbnail).apply(list).into(binding.thumbImage)
                binding.firstDivider.setOnClickListener{
                    openMusicPlaylist(firstItem)
                }

                val secondItem = fiveResults[1]
                binding.secondDivider.visibility = View.VISIBLE
                binding.middleText.text = secondItem.title
                Glide.with(context.activity).load(secondItem.thumbnail).apply(list).into(binding.middleImg)
                binding.secondDivider.setOnClickListener{
                    openMusicPlaylist(secondItem)
                }

            } else {
                binding.headingText.text = firstItem.title
                Glide.with(context.activity).load(firstItem.thumbnail).apply(list).into(binding.thumbImage)
                binding.firstDivider.setOnClickListener{
                    openMusicPlaylist(firstItem)
                }
            }

        } else {
            // Plain rows only need the cast. Nothing is bound, so home_item shows as inflated.
            val itemRowHolder: PlainViewHolder = holder as PlainViewHolder

        }
    }
}
