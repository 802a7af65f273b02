/*
 * Binds LiveChannel entries into rows inflated from live_channel_holder, taking its activity and
 * list through the constructor. Each row shows the publisher name and a Glide-loaded picture, and
 * forwards taps to ChannelHomeActivity.onItemClick. The activity and tag getters at the end expose
 * the constructor values under the names other code reads.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.pellenex.freelivetv.movies.R
import com.pellenex.freelivetv.movies.models.livechannelmodel.LiveChannel

/**
 * At runtime context must be a ChannelHomeActivity, because each row tap casts it to that type.
 * TAG may be null.
 */
class LiveChannelAdapter(
    val context:FragmentActivity, val channels: ArrayList<LiveChannel>,val TAG:String?):RecyclerView.Adapter<LiveChannelViewHolder>() {

    override fun getItemCount(): Int {
        return channels.size
    }

    override fun onBindViewHolder(holder: LiveChannelViewHolder, position: Int) {
        val channel = channels[position]
        val adapter = holder.adapter

        val requestOptions = RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)

        val binding = holder.binding
        (binding.detailView as TextView).text = channel.publisher_name.toString()
        // An exception while starting the image load is dropped without any log. The click
        // listener below is still attached.
        try{
            // While the activity is finishing, the image is loaded through the application context
            if (adapter.context.isFinishing) {
                Glide.with(adapter.context.applicationContext).load(channel.publisher_profile_pic)
                    .apply(requestOptions).into(binding.iconView as ImageView)
            } else {
                Glide.with(adapter.context).load(channel.publisher_profile_pic)
                    .apply(requestOptions).into(binding.iconView as ImageView)
            }
        }catch (e:java.lang.Exception){}
        (binding.container as LinearLayout).setOnClickListener{
            (adapter.context as ChannelHomeActivity).onItemClick(channel)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LiveChannelViewHolder {
        // Inflated with attachToRoot false, because RecyclerView attaches the row itself.
        val layout = LayoutInflater.from(parent.context).inflate(R.layout.live_channel_holder,parent,false)
        return LiveChannelViewHolder(this, layout)
    }

    // The names ItemClickListener kind 4 uses for this list's screen and analytics screen.
    val activity: FragmentActivity
        get() = context

    /**
     * A null TAG becomes an empty string, so readers always get a non-null value.
     */
    val tag: String
        get() = TAG ?: ""
}
