package app.games2

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemBigStreamBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.pellenex.freelivetv.movies.models.game.gamesScreen.ParticularGameStream
import com.pellenex.freelivetv.movies.models.specialevent.SpecialEventItem

/**
 * Cards for a mixed list of ParticularGameStream and SpecialEventItem entries. With an empty list
 * the count is -1.
 */
class GameStreamAdapter(
    val context: FragmentActivity,
    val particularGameStreams: List<Any>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val tag: String = "GamesPlatformAdapter"

    // The first entry of the list is not shown
    override fun getItemCount(): Int = particularGameStreams.size - 1

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(2131558709, parent, false)
        return StreamGroupViewHolder(this, view!!)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val streamViewHolder = holder as StreamGroupViewHolder
        // Position p shows entry p + 1. With 4 entries the count is 3, and positions 0 to 2 show
        // entries 1 to 3. The guard stops any position that would step past the last entry.
        if (position >= particularGameStreams.size - 1) return
        val item = particularGameStreams[position + 1]
        // An entry of any other type leaves the row unbound, so a recycled holder keeps its old
        // caption, image and click handler.
        if (item is ParticularGameStream) {
            streamViewHolder.bind(item, context)
        } else if (item is SpecialEventItem) {
            streamViewHolder.bind(item, context)
        }
    }

    class StreamGroupViewHolder(
        val owner: GameStreamAdapter,
        view: View
    ) :
        RecyclerView.ViewHolder(view) {
        val binding: ItemBigStreamBinding = ItemBigStreamBinding.bind(view)

        fun bind(gameX: ParticularGameStream, activity: FragmentActivity) {
            Log.e(owner.tag, "bindItem:${gameX.streamPosterLink}")
            Log.e(owner.tag, "bindItem:${gameX.streamId}")
            binding.data.text = gameX.postContent.caption
            val requestOptions = RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
            binding.extra.clipToOutline = true
            // A failed image load is printed and swallowed, so the click handler below is still
            // set.
            try {
                if (activity.isFinishing) {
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
            // Type 0 makes the listener cast the item back to ParticularGameStream.
            binding.target.setOnClickListener(
                StreamClickListener(
                    gameX,
                    owner,
                    0
                )
            )
        }

        fun bind(gameX: SpecialEventItem, activity: FragmentActivity) {
            Log.e(owner.tag, "bindItem:${gameX.streamPosterLink}")
            Log.e(owner.tag, "bindItem:${gameX.streamID}")
            // postContent may be null here. The caption is then null, which leaves the text empty.
            binding.data.text = gameX.postContent?.caption
            val requestOptions = RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
            binding.extra.clipToOutline = true
            try {
                if (activity.isFinishing) {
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
            // Type 1 makes the listener cast the item to SpecialEventItem. Any non-zero type would
            // do the same.
            binding.target.setOnClickListener(
                StreamClickListener(
                    gameX,
                    owner,
                    1
                )
            )
        }
    }
}
