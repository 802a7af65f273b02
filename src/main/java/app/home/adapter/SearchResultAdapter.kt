/*
 * Shows search results one per row, with a caption and a thumbnail, and opens the movie details
 * screen when a row is tapped. activity and items are lateinit and must both be set before the
 * adapter is attached. getItemCount and the click handler read them, and reading an unset one
 * throws UninitializedPropertyAccessException.
 */
package app.home.adapter

import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.analytics.AnalyticsLogger
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.applovin.impl.N0_2
import com.bumptech.glide.Glide
import com.pellenex.freelivetv.movies.R
import com.pellenex.freelivetv.movies.models.elasticSearch.ElasticSearchSubList
import com.pellenex.freelivetv.movies.ui.moviedetails.MovieDetailsActivityNew
import com.bumptech.glide.request.RequestOptions

class SearchResultAdapter: RecyclerView.Adapter<ViewHolder>() {

    lateinit var activity: Activity;
    lateinit var items: ElasticSearchSubList

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Every row uses the same item layout, so viewType is ignored. The !! makes a null inflate
     * result throw here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val adapterLayout = N0_2.inflate(
            parent,
            "parent",
            R.layout.item,
            parent,
            false
        )!!
        return ContentViewHolder(this, adapterLayout)

    }

    /**
     * The thumbnail loads through Glide with full disk caching, bound to the holder's activity.
     * clipToOutline is turned on first, so the image is clipped to its view's outline.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        val itemHolder: ContentViewHolder =
            holder as ContentViewHolder
        val binding = itemHolder.binding
        (binding.d as TextView).text = item.caption

        val textRequestOption = RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
        val imageView = binding.g as ImageView
        imageView.clipToOutline = true
        Glide.with(itemHolder.context.activity).load(item.thumbnail).apply(textRequestOption).into(imageView)

        (binding.f as RelativeLayout).setOnClickListener{
            // NAVIGATE DIRECTLY TO THE SPECIFIC MOVIE
            val resultBundle = Bundle()
            // The bundle is passed to AnalyticsLogger.c with "Search" before navigating. Every tap
            // opens MovieDetailsActivityNew whatever the item's platform, and the caption is sent
            // as movie_title.
            resultBundle.putString("selection_name", item.caption)
            resultBundle.putString("click_type", "Content")
            resultBundle.putString("category", "Search Result")
            resultBundle.putString("source", item.platform)
            AnalyticsLogger.c("Search", false, resultBundle)

            val view = activity
            val movieDetailsIntent = Intent(view, MovieDetailsActivityNew::class.java)
            movieDetailsIntent.putExtra("movie_id", item.movieId)
            movieDetailsIntent.putExtra("movie_poster_url", item.poster)
            movieDetailsIntent.putExtra("movie_thumbnail_url", item.thumbnail)
            movieDetailsIntent.putExtra("movie_platform", item.platform)
            movieDetailsIntent.putExtra("movie_title", item.caption)
            // The intent was just built, so it is never null here. Null options start the screen
            // without a transition bundle.
            ActivityCompat.startActivity(view, movieDetailsIntent, null)
        }


    }

}
