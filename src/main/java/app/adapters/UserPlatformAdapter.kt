/*
 * Binds UserSpecificPlatformItem entries into rows inflated from fav_item. Each row shows the
 * platform icon and a marker chosen by isSelected. Taps on the row container pass the item to
 * UserSpecificPlatformActivity.onItemClick. Icon URL, name and providerId are logged at error
 * level on every bind.
 */
package app.adapters

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.pellenex.freelivetv.movies.R
import com.pellenex.freelivetv.movies.models.userspecific.UserSpecificPlatformItem
import com.pellenex.freelivetv.movies.ui.userspecific.UserSpecificPlatformActivity

class UserPlatformAdapter (val activity: UserSpecificPlatformActivity,
                           val items:ArrayList<UserSpecificPlatformItem>):
    RecyclerView.Adapter<UserPlatformViewHolder>(){
    /**
     * Log tag used through holder.adapter during binding.
     */
    val TAG:String = "UserPlatformAdapter"
    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: UserPlatformViewHolder, position: Int) {
        val item:UserSpecificPlatformItem = items[position]
        val adapter = holder.adapter
        val activity = adapter.activity
        Log.e(adapter.TAG, "bindItem:"+item.iconUrl)
        Log.e(adapter.TAG, "bindItem:"+item.name)
        Log.e(adapter.TAG, "bindItem:"+item.providerId)
        val requestOptions = RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)

        val binding = holder.binding
        (binding.iconView as ImageView).clipToOutline = true

        // An exception from the casts or Glide is printed, and binding still attaches the click
        // listener.
        try {
            val platformIcon = binding.iconView as ImageView
            val iconSelected = binding.detailView as ImageView
            // Both branches make the same calls, and every load uses the application context
            // whatever the isFinishing result is.
            if (!activity.isFinishing) {
                Glide.with(activity.applicationContext).load(item.iconUrl)
                    .apply(requestOptions).into(platformIcon)
                // A selected item shows the checked drawable. Otherwise the circle_gradient colour
                // resource is loaded into the same view, which replaces a check left over from a
                // recycled row.
                if (item.isSelected)
                    Glide.with(activity.applicationContext).load(R.drawable.checked)
                        .apply(requestOptions).into(iconSelected)
                else {
                    Glide.with(activity.applicationContext).load(R.color.circle_gradient)
                        .apply(requestOptions).into(iconSelected)
                }
            } else {
                Glide.with(activity.applicationContext).load(item.iconUrl)
                    .apply(requestOptions).into(platformIcon)
                if (item.isSelected)
                    Glide.with(activity.applicationContext).load(R.drawable.checked)
                        .apply(requestOptions).into(iconSelected)
                else {
                    Glide.with(activity.applicationContext).load(R.color.circle_gradient)
                        .apply(requestOptions).into(iconSelected)
                }
            }
        }catch (e:Exception){
            e.printStackTrace()
        }

        (binding.container as ConstraintLayout).setOnClickListener {
            // Only the bound item is passed on. Any change to its selected marker shows up only
            // when this row is bound again.
            adapter.activity.onItemClick(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserPlatformViewHolder {
        // The holder gets this adapter, so binding can reach the activity and TAG.
        val layout = LayoutInflater.from(parent.context).inflate(R.layout.fav_item,parent,false)
        return UserPlatformViewHolder(this, layout)
    }
}
