/*
 * Shows a horizontal row of poster cards from a list of mixed items. onCreateViewHolder inflates
 * movie_poster_row into a HomeItemViewHolder, and onBindViewHolder passes the item with
 * disk-cached RequestOptions to bindItem. bindItem handles OttMovSeriesItem and SpecialEventItem
 * the same way: it loads the poster through the application context, clears the image when the URL
 * is empty, and attaches a TitleClickListener. Items of any other type get nothing bound.
 */
package app.movies.adapters

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.pellenex.freelivetv.R
import com.pellenex.freelivetv.movies.models.ottuserspecific.OttMovSeriesItem
import com.pellenex.freelivetv.movies.models.specialevent.SpecialEventItem
import databinding.MoviePosterRowBinding
import app.utils.ImageViewUtils2
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.engine.DiskCacheStrategy

class OttMovSerHorizontalAdapter(
    val context: FragmentActivity,
    private val movies: List<Any>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val logTag = "OttMovSerHAdapter"
    /**
     * Holds only the most recently inflated row, since each onCreateViewHolder call overwrites it.
     */
    private lateinit var view: View

    override fun getItemCount(): Int {
       return movies.size
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        view =  LayoutInflater.from(parent.context)
            .inflate(R.layout.movie_poster_row, parent, false)

        return HomeItemViewHolder(this, view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemHolder = holder as HomeItemViewHolder
        val movie = movies[position]
        // A new RequestOptions is built for every bind. DiskCacheStrategy.ALL lets Glide keep both
        // the downloaded data and the resized image on disk.
        val defaultRequestOptions = RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.ALL)

        itemHolder.bindItem(movie,  defaultRequestOptions)
    }




    /**
     * Being an inner class, the holder can read the adapter's private logTag. It also receives the
     * adapter explicitly and takes its FragmentActivity from there.
     */
    inner class HomeItemViewHolder(private val adapter: OttMovSerHorizontalAdapter, itemView: View) : RecyclerView.ViewHolder(itemView) {


        val binding = MoviePosterRowBinding.bind(itemView)

        fun bindItem(item: Any, defaultRequestOptions: RequestOptions) {
            val cardView = binding.posterCard
            val movieIcon = binding.posterImage
            val context =adapter.context

            if(item is OttMovSeriesItem) {

                // Extract mediaID, title, and poster URL
                val mediaID = item.mediaId
                val title = item.title
                val posterURL = item.poster

                // Log the extracted data
                Log.e(logTag, "bindItem:$mediaID")
                Log.e(logTag, "bindItem:$posterURL")
                Log.e(logTag, "bindItem:$title")
                Log.e(logTag, "bindItem:$posterURL")
                val requestOptions = defaultRequestOptions

                // clipToOutline makes the image follow the outline of its view, such as rounded
                // corners from its background.
                movieIcon.clipToOutline = true

                try {
                    // Nothing is loaded once the activity is finishing
                    if (!context.isFinishing) {
                        // Load image using Glide if posterURL is not empty
                        if (posterURL.isNotEmpty()) {
                            // Requests go through the application context, so they are not
                            // cancelled with the activity's lifecycle.
                            Glide
                                .with(context.applicationContext)
                                .load(posterURL)
                                .apply(requestOptions)
                                .into(movieIcon)

                        } else {
                            // An empty URL clears posterImage, so it does not keep whatever it
                            // showed before.
                            ImageViewUtils2.clearImage(movieIcon)
                        }
                    }
                } catch (e: Exception) {
                    // A Glide failure is only printed, and the click listener below is still
                    // attached.
                    e.printStackTrace()
                }


                // Series items pass 0 as the last argument, while special events pass 1.
                cardView.setOnClickListener(
                    TitleClickListener(item,adapter,0)
                )


            }else if(item is SpecialEventItem) {
                // Same flow as the series branch, but this type names its id mediaID rather than
                // mediaId.
                val mediaID = item.mediaID
                val title = item.title
                val posterURL = item.poster

                // Log the extracted data
                Log.e(logTag, "bindItem:$mediaID")
                Log.e(logTag, "bindItem:$posterURL")
                Log.e(logTag, "bindItem:$title")
                Log.e(logTag, "bindItem:$posterURL")
                val requestOptions = defaultRequestOptions

                movieIcon.clipToOutline = true

                try {
                    // Nothing is loaded once the activity is finishing
                    if (!context.isFinishing) {
                        // Load image using Glide if posterURL is not empty
                        if (posterURL.isNotEmpty()) {
                            Glide
                                .with(context.applicationContext)
                                .load(posterURL)
                                .apply(requestOptions)
                                .into(movieIcon)

                        } else {
                            // An empty URL clears posterImage here too.
                            ImageViewUtils2.clearImage(movieIcon)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }


                cardView.setOnClickListener(
                    TitleClickListener(item,adapter,1)
                )
            }


        }



    }




}
