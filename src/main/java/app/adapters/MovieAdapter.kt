/*
 * A RecyclerView adapter that shows MoviesModel and SpecialEventItem entries in one card layout.
 * onCreateViewHolder wraps each inflated card in a MovieViewHolder tied to this adapter.
 * onBindViewHolder reads that holder's binding and adapter, loads the item's large thumbnail
 * through Glide with the small one as a preview, picks a platform logo from the item's platform
 * string, and attaches a MovieClickListener. The listener's type value tells it which model to
 * cast the item to. Entries of any other type are not bound, so their card keeps what it last
 * showed.
 */
package app.adapters

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.pellenex.freelivetv.movies.R
import com.pellenex.freelivetv.movies.models.newmoviserresponse.MoviesModel
import com.pellenex.freelivetv.movies.models.specialevent.SpecialEventItem
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.engine.DiskCacheStrategy

/**
 * context is the activity that MovieClickListener uses to start screens. movies may hold any type,
 * but only the two models above are bound.
 */
class MovieAdapter(val context: FragmentActivity
                   , val movies: List<Any>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return movies.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // get the view
        val itemView = holder as MovieViewHolder
        val item = movies[position]

        val reqOpt = RequestOptions().diskCacheStrategy(
            DiskCacheStrategy.ALL)

        val binding = itemView.binding
        val adapter = itemView.adapter

        if (item is MoviesModel) {
            // Clipping to the outline keeps the image inside the shape of the view's outline.
            binding.imgMovie.clipToOutline = true
            try {
                Log.d("666__", "Movies Adapter 2")

                // The request goes through the application context, so it is not tied to the
                // activity's lifecycle. The small thumbnail shows until the large one arrives. The
                // catch prints any exception, so the logo and the listener are still set.
                Glide.with(adapter.context.applicationContext)
                    .load(item.largeThumbnail)
                    .thumbnail(Glide.with(adapter.context.applicationContext).load(item.smallThumbnail))
                    .into(binding.imgMovie)

            } catch (e: Exception) {
                e.printStackTrace()
            }


            // Matching is exact and case-sensitive: "TubiTv" gets its logo, but "tubitv" falls to
            // the placeholder.
            when (item.platform) {
                "xumo" ->
                    binding.imgPlatformLogo.setImageResource(R.drawable.xumo_filled)

                "TubiTv" ->
                    binding.imgPlatformLogo.setImageResource(R.drawable.tublo_plat)

                "popcornflix" ->
                    binding.imgPlatformLogo.setImageResource(R.drawable.pop_plat)

                "discoveryplus" ->
                    binding.imgPlatformLogo.setImageResource(R.drawable.disc_plat)

                "youtube" ->
                    binding.imgPlatformLogo.setImageResource(R.drawable.yt)
                "mxplayer" ->
                    binding.imgPlatformLogo.setImageResource(R.drawable.mx_plat)

                else ->
                    binding.imgPlatformLogo.setImageResource(R.drawable.placeholder11)

            }

            // listeners
            val itemClickListener = MovieClickListener(item,
                adapter = adapter,
                0)
            // Type 0 makes the listener cast the item to MoviesModel.
            binding.cvParentMovie.setOnClickListener(itemClickListener)
        }
        else if (item is SpecialEventItem){
            binding.imgMovie.clipToOutline = true

            try {
                Log.d("666__", "Movies Adapter 2")

                Glide.with(adapter.context.applicationContext)
                    .load(item.thumbnailLarge)
                    .thumbnail(Glide.with(adapter.context.applicationContext).load(item.thumbnailSmall))
                    .into(binding.imgMovie)

            } catch (e: Exception) {
                e.printStackTrace()
            }

            when (item.platform) {
                "xumo" ->
                    binding.imgPlatformLogo.setImageResource(R.drawable.xumo_filled)

                "TubiTv" ->
                    binding.imgPlatformLogo.setImageResource(R.drawable.tublo_plat)

                "popcornflix" ->
                    binding.imgPlatformLogo.setImageResource(R.drawable.pop_plat)

                "discoveryplus" ->
                    binding.imgPlatformLogo.setImageResource(R.drawable.disc_plat)

                "youtube" ->
                    binding.imgPlatformLogo.setImageResource(R.drawable.yt)
                "mxplayer" ->
                    binding.imgPlatformLogo.setImageResource(R.drawable.mx_plat)

                else ->
                    binding.imgPlatformLogo.setImageResource(R.drawable.placeholder11)

            }
            // listeners
            binding.cvParentMovie.setOnClickListener(null)
            // A recycled card may still carry a type-0 listener from a MoviesModel, so that
            // listener is cleared here and the tap goes to the whole item view with type 1.
            binding.cvParentMovie.isClickable = false
            holder.itemView.setOnClickListener(
                MovieClickListener(item, adapter = adapter, type = 1
                )
            )
        }


    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView adds the view to the list itself; parent is
        // passed only for layout params.
        val view = LayoutInflater.from(parent.context).inflate(2131558734, parent, false)
        // Passing this lets onBindViewHolder reach the adapter and its context through the holder.
        return MovieViewHolder(this, view)
    }

}
