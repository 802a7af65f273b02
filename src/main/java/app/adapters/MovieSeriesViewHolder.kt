/*
 * Fills one poster row from either a movie or a series model and wires its click. Both bind
 * methods use the same order of steps. They log the item, then load the large thumbnail into the
 * latch view with the small one as a quick preview, then attach a click listener carrying the item
 * and the adapter, then pick a platform badge from the platform string. The adapter supplies the
 * activity, whose finishing state chooses the Glide context, and the tag used by the Log.e lines
 * inside adapter.apply.
 */
package app.adapters

import com.bumptech.glide.load.engine.DiskCacheStrategy
import android.util.Log
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.databinding.AdapterVideoLatchBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.firebase.perf.FirebasePerformance
import com.pellenex.freelivetv.movies.R
import com.pellenex.freelivetv.movies.models.newmoviserresponse.MoviesModel
import com.pellenex.freelivetv.movies.models.newmoviserresponse.SeriesModel

class MovieSeriesViewHolder(private val adapter: MovieSeriesAdapter, view: View) : RecyclerView.ViewHolder(view) {
    private val binding: AdapterVideoLatchBinding = AdapterVideoLatchBinding.bind(view)
    /**
     * Used only by the Log.d calls outside adapter.apply; inside apply, this.tag resolves to the
     * adapter's tag.
     */
    private val tag = "666__"
    fun bindMovie(movieByGenre: MoviesModel) {
        adapter.apply {
            Log.e(this.tag, "bindItem:${movieByGenre.movieId}")
            Log.e(this.tag, "bindItem:${movieByGenre.platform}")
            Log.e(this.tag, "bindItem:${movieByGenre.posterLink}")
            Log.e(this.tag, "bindItem:${movieByGenre.title}")
        }

        // ALL keeps both the downloaded data and the decoded result on disk, so a row rebound
        // after scrolling can be served from cache.
        val requestOptions = RequestOptions().apply { diskCacheStrategy(DiskCacheStrategy.ALL) }
        // Clips the drawn image to the view's outline so it stays within the latch view's shape.
        binding.latch.clipToOutline = true
        try {
            // A Glide request made with an activity follows that activity's lifecycle, and Glide
            // refuses a destroyed one. While the activity is finishing, the load therefore goes
            // through the application context instead.
            if (adapter.context.isFinishing) {
                // The small thumbnail is requested alongside and shown until the large image is
                // ready.
                Glide.with(adapter.context.applicationContext).
                        load(movieByGenre.largeThumbnail)
                        .apply(requestOptions)
                        .thumbnail(Glide.with(adapter.context.applicationContext).load(movieByGenre.smallThumbnail).apply(requestOptions))
                        .into(binding.latch)
                Log.d(tag, "MovSer Mov Adapter 1")
            } else {
                // The trace spans only the setup of the Glide request, because into() returns
                // before the image is fetched. The hit metric counts one per bind.
                val trace = FirebasePerformance.getInstance().newTrace("test_movies_trace")
                trace.start()
                trace.incrementMetric("test_movies_trace_hit", 1L)
                Glide.with(adapter.context)
                        .load(movieByGenre.largeThumbnail)
                        .apply(requestOptions)
                        .thumbnail(Glide.with(adapter.context).load(movieByGenre.smallThumbnail).apply(requestOptions))
                        .into(binding.latch)
                trace.stop()
                Log.d(tag, "MovSer Mov Adapter 2")
            }
        } catch (e: Exception) { e.printStackTrace() }
        // Setting a listener replaces the one left from the row's previous item, so a recycled row
        // acts on the movie it now shows. Movie binds pass 7 as the first argument and series
        // binds pass 6.
        binding.cache.setOnClickListener(ItemClickListener(7, movieByGenre, adapter))
        // Matching is exact and case-sensitive. Any other value, for example "Youtube" or
        // "tubitv", gets the last drawable.
        when (movieByGenre.platform) {
            "discoveryplus" -> binding.store.setImageResource(R.drawable.wallpaper_discovery_plus)
            "TubiTv" -> binding.store.setImageResource(R.drawable.wallpaper_tubi)
            "youtube" -> binding.store.setImageResource(R.drawable.screenshot_home_ripple_youtube)
            "mxplayer" -> binding.store.setImageResource(R.drawable.ic_mx_player)
            "popcornflix" -> binding.store.setImageResource(R.drawable.wallpaper_pocorn)
            "xumo" -> binding.store.setImageResource(R.drawable.ic_xombi)
            else -> binding.store.setImageResource(R.drawable.screenshot_home_ripple_netflix)
        }
    }
    /**
     * Same steps as bindMovie, applied to a series, with its own trace name and click code 6.
     */
    fun bindSeries(seriesByGenre: SeriesModel) {
        adapter.apply {
            Log.e(this.tag, "bindItem:${seriesByGenre.seriesId}")
            Log.e(this.tag, "bindItem:${seriesByGenre.platform}")
            Log.e(this.tag, "bindItem:${seriesByGenre.posterLink}")
            Log.e(this.tag, "bindItem:${seriesByGenre.title}")
        }

        val requestOptions = RequestOptions().apply { diskCacheStrategy(DiskCacheStrategy.ALL) }
        binding.latch.clipToOutline = true
        try {
            if (adapter.context.isFinishing) {
                Glide.with(adapter.context.applicationContext)
                        .load(seriesByGenre.largeThumbnail)
                        .apply(requestOptions)
                        .thumbnail(Glide.with(adapter.context.applicationContext).load(seriesByGenre.smallThumbnail).apply(requestOptions))
                        .into(binding.latch)
                Log.d(tag, "MovSer Ser Adapter 1")
            } else {
                val trace = FirebasePerformance.getInstance().newTrace("test_series_trace")
                trace.start()
                trace.incrementMetric("test_movies_trace_hit", 1L)
                Glide.with(adapter.context)
                        .load(seriesByGenre.largeThumbnail)
                        .apply(requestOptions)
                        .thumbnail(Glide.with(adapter.context).load(seriesByGenre.smallThumbnail).apply(requestOptions))
                        .into(binding.latch)
                trace.stop()
                Log.d(tag, "MovSer Ser Adapter 2")
            }
        } catch (e: Exception) { e.printStackTrace() }

        binding.cache.setOnClickListener(ItemClickListener(6, seriesByGenre, adapter))
        when (seriesByGenre.platform) {
            "discoveryplus" -> binding.store.setImageResource(R.drawable.wallpaper_discovery_plus)
            "TubiTv" -> binding.store.setImageResource(R.drawable.wallpaper_tubi)
            "youtube" -> binding.store.setImageResource(R.drawable.screenshot_home_ripple_youtube)
            "mxplayer" -> binding.store.setImageResource(R.drawable.ic_mx_player)
            "popcornflix" -> binding.store.setImageResource(R.drawable.wallpaper_pocorn)
            "xumo" -> binding.store.setImageResource(R.drawable.ic_xombi)
            else -> binding.store.setImageResource(R.drawable.screenshot_home_ripple_netflix)
        }
    }
}
