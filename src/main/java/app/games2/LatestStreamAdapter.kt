package app.games2

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemBigStreamBinding
import app.home.adapter.SearchClickHandler
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.pellenex.freelivetv.movies.models.game.gamesScreen.LatestStream

/**
 * Shows one card per LatestStream. Every row uses the same layout, so there is only one view type.
 */
class LatestStreamAdapter(
    val context: FragmentActivity,
    val latestStreams: List<LatestStream>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // SearchClickHandler reads the context as `activity`.
    val activity: FragmentActivity get() = context
    private val tag: String = "GamesPlatformAdapter"

    override fun getItemCount(): Int = latestStreams.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(2131558709, parent, false)
        // Each holder keeps its adapter so bind can reach the log tag and pass the adapter to the
        // click handler.
        return StreamViewHolder(this, view!!)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // This cast holds because onCreateViewHolder only ever builds StreamViewHolder.
        val streamViewHolder = holder as StreamViewHolder
        val item = latestStreams[position]
        streamViewHolder.bind(item, context)
    }

    class StreamViewHolder(
        val owner: LatestStreamAdapter,
        view: View
    ) :
        RecyclerView.ViewHolder(view) {
        val binding: ItemBigStreamBinding = ItemBigStreamBinding.bind(view)

        fun bind(gameX: LatestStream, activity: FragmentActivity) {
            Log.e(owner.tag, "bindItem:${gameX.streamPosterLink}")
            Log.e(owner.tag, "bindItem:${gameX.streamId}")
            binding.data.text = gameX.postContent.caption
            val requestOptions = RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
            // Clipping keeps the poster inside the view's outline instead of drawing past its
            // shape.
            binding.extra.clipToOutline = true
            // A failed image load is printed and swallowed, so the click handler below is still
            // set.
            try {
                if (activity.isFinishing) {
                    // Loading with the application context ties the request to the application,
                    // not to this activity.
                    Glide.with(activity.applicationContext)
                        .load(gameX.streamPosterLink)
                        .apply(requestOptions)
                        .into(binding.extra)
                } else {
                    Glide.with(activity.applicationContext)
                        .load(gameX.streamPosterLink)
                        .apply(requestOptions)
                        .into(binding.extra)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The handler is set on every bind so a recycled row never keeps the previous item's
            // handler.
            binding.target.setOnClickListener(
                SearchClickHandler(
                    5,
                    gameX,
                    owner
                )
            )
        }
    }
}
