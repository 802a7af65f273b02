/*
 * Shows CachedPost items as thumbnail tiles with a platform badge. bindItem loads the post's
 * imageUrl through Glide and picks the badge drawable from the platform string. A tap is handled
 * by an ItemClickListener built from the post and this adapter.
 */
package app.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.entities.CachedPost
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.pellenex.freelivetv.movies.R
import app.feed.databinding.OttPlatformBinding

class PlatformLogoAdapter(val context: Activity, val items: ArrayList<CachedPost>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as PlatformLogoViewHolder
        val item = items[position]
        holder.bindItem(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.ott_platform, parent, false)
        return PlatformLogoViewHolder(this, view)
    }

    class PlatformLogoViewHolder(private val adapter: PlatformLogoAdapter, view: View) :
        RecyclerView.ViewHolder(view) {
        private val binding: OttPlatformBinding = OttPlatformBinding.bind(view)
        fun bindItem(item: CachedPost) {
            // A fresh option set is built on every bind. DATA caches the downloaded source on disk
            // rather than the resized results.
            val requestOptions = RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.DATA)
            // Clips the image to the view's outline, so a rounded background shape also rounds the
            // thumbnail.
            binding.thumbnail.clipToOutline=true
            try {
                // A finishing activity is swapped for its application context. An exception from
                // the load is dropped, and the badge and click listener are still set below.
                if (adapter.context.isFinishing) {
                    Glide.with(adapter.context.applicationContext).load(item.imageUrl)
                        .apply(requestOptions).into(binding.thumbnail)
                } else {
                    Glide.with(adapter.context).load(item.imageUrl).apply(requestOptions)
                        .into(binding.thumbnail)
                }
            } catch (e: Exception) {
            }

            // Matching is exact and case-sensitive: "TubiTv" has capitals while the other keys are
            // lower case. Any unmatched or null platform gets the crackle badge.
            when (item.platform) {
                "mxplayer" -> {
                    binding.platformLogo.setImageResource(R.drawable.mxplayer)
                }
                "popcornflix" -> {
                    binding.platformLogo.setImageResource(R.drawable.popcornflix)
                }
                "discoveryplus" -> {
                    binding.platformLogo.setImageResource(R.drawable.discovery)
                }
                "TubiTv" -> {
                    binding.platformLogo.setImageResource(R.drawable.tubotv)
                }
                "xumo" -> {
                    binding.platformLogo.setImageResource(R.drawable.xumo)
                }
                "youtube" -> {
                    binding.platformLogo.setImageResource(R.drawable.youtube)
                }
                else -> binding.platformLogo.setImageResource(R.drawable.crackle)
            }
            binding.root.setOnClickListener(ItemClickListener(item, adapter))

        }
    }

}
