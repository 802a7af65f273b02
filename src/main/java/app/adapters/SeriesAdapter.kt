/*
 * Binds SeriesModel entries into cards. Each card gets a Glide-loaded thumbnail, a platform icon
 * chosen by the model's platform string, and a click listener. seriesList and activity are
 * lateinit and must be set before RecyclerView calls getItemCount or onBindViewHolder, or an
 * UninitializedPropertyAccessException is thrown. The activity is reached through the holder's
 * adapter, which onCreateViewHolder sets to this adapter.
 */
package app.adapters

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import android.util.Log
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.pellenex.freelivetv.movies.models.newmoviserresponse.SeriesModel

class SeriesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    lateinit var seriesList: ArrayList<SeriesModel>
    lateinit var activity: FragmentActivity

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val seriesViewHolder = holder as SeriesViewHolder
        val model = seriesList[position]
        val adapter = seriesViewHolder.adapter
        // Built but not applied to the image requests below
        val requestOptions = RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
        val binding = seriesViewHolder.binding
        // Clipping to the outline makes the image follow the view's outline shape, such as rounded
        // corners from its background.
        binding.thumbnail.clipToOutline = true
        try {
            // While the activity is finishing, the load is tied to the application context instead
            // of to the activity that is going away. Otherwise it is tied to the activity and
            // stops with that activity's lifecycle. In both branches, the small thumbnail is shown
            // as a preview until the large image arrives.
            if (adapter.activity.isFinishing) {
                Glide.with(adapter.activity.applicationContext).load(model.largeThumbnail)
                    .thumbnail(Glide.with(adapter.activity.applicationContext).load(model.smallThumbnail))
                    .into(binding.thumbnail)
                Log.d("666__", "TV Shows Adapter 1")
            } else {
                Glide.with(adapter.activity).load(model.largeThumbnail)
                    .thumbnail(Glide.with(adapter.activity.applicationContext).load(model.smallThumbnail))
                    .into(binding.thumbnail)
                Log.d("666__", "TV Shows Adapter 2")
            }
        } catch (e: Exception) {
            // Image loading failures are ignored
        }
        val platformIcon = binding.platformIcon
        // Matching is exact and case-sensitive. For example, "YouTube" or a null platform falls to
        // the else icon.
        when (model.platform) {
            "discoveryplus" -> platformIcon.setImageResource(2131232009)
            "TubiTv" -> platformIcon.setImageResource(2131232012)
            "youtube" -> platformIcon.setImageResource(2131232014)
            "mxplayer" -> platformIcon.setImageResource(2131231722)
            "popcornflix" -> platformIcon.setImageResource(2131232011)
            "xumo" -> platformIcon.setImageResource(2131232013)
            else -> platformIcon.setImageResource(2131232010)
        }
        binding.card.setOnClickListener(ItemClickListener(20, model, adapter))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = com.applovin.impl.N0_2.inflate(parent, "parent", 2131558734, parent, false)
        return SeriesViewHolder(this, view)
    }

    override fun getItemCount(): Int {
        return seriesList.size
    }
}
