/*
 * Shows a list of LiveChannel entries in rows inflated from anchor_item. Each row gets the
 * publisher name as its title and the publisher picture loaded by Glide, and a tap hands the
 * channel to ChannelHomeActivity.onItemClick. Both lateinit fields must be assigned before the
 * RecyclerView asks for the count or binds a row, or an UninitializedPropertyAccessException is
 * thrown.
 */
package app.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.github.siyamed.shapeimageview.mask.PorterShapeImageView
import com.pellenex.freelivetv.movies.R
import com.pellenex.freelivetv.movies.models.livechannelmodel.LiveChannel

class ChannelAdapter:RecyclerView.Adapter<ChannelViewHolder>() {

    /**
     * Read back through holder.adapter when binding. Each tap casts it to ChannelHomeActivity, so
     * any other Activity type throws ClassCastException.
     */
    lateinit var activity:Activity
    lateinit var channels: ArrayList<LiveChannel>

    override fun getItemCount(): Int {
        return channels.size
    }

    override fun onBindViewHolder(holder: ChannelViewHolder, position: Int) {
        val channel:LiveChannel = channels[position]
        val adapter = holder.adapter

        // ALL stores both the original download and the resized result in Glide's disk cache.
        val requestOptions = RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)

        val binding = holder.binding
        (binding.title as TextView).text = channel.publisher_name
        // An exception while starting the image load is only printed. Binding then carries on, so
        // the row keeps its title and still gets its click listener.
        try {
            // While the activity is finishing, the image is loaded through the application context
            if (adapter.activity.isFinishing) {
                Glide.with(adapter.activity.applicationContext).load(channel.publisher_profile_pic)
                    .apply(requestOptions).into(binding.thumbnail as PorterShapeImageView)
            } else {
                Glide.with(adapter.activity).load(channel.publisher_profile_pic)
                    .apply(requestOptions).into(binding.thumbnail as PorterShapeImageView)
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
        (binding.container as LinearLayout).setOnClickListener {
            (adapter.activity as ChannelHomeActivity).onItemClick(channel)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelViewHolder {
        val layout = LayoutInflater.from(parent.context).inflate(R.layout.anchor_item,parent,false)
        // The adapter passes itself so the holder can later reach the activity.
        return ChannelViewHolder(this, layout)
    }
}
