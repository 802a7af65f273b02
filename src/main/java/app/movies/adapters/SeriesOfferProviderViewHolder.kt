/*
 * Binds one provider tile for a series offer. It loads the provider icon, hides the name text so
 * only the image shows, and makes the whole row a SearchClickHandler with code 16 carrying the
 * SeriesOffersAdapter and the offer.
 */
package app.movies.adapters

import android.util.Log
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.ChannelRowBinding
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.home.adapter.SearchClickHandler
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.pellenex.freelivetv.movies.models.ott.SeriesOfferFrom

class SeriesOfferProviderViewHolder(private val adapter: SeriesOffersAdapter, view: View): RecyclerView.ViewHolder(view) {
    private val binding = ChannelRowBinding.bind(view)
    fun bindProvider(seriesOfferProvider: SeriesOfferFrom) {
        adapter.apply {
            Log.e(tag, "bindItem:${seriesOfferProvider.monetizationType}")
            Log.e(tag, "bindItem:${seriesOfferProvider.providerId}")
            val requestOptions = RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
            binding.img.clipToOutline=true
            try {
                // A finishing activity is swapped for the application context, since Glide can
                // refuse to start a request on a destroyed activity; otherwise the load follows
                // the activity's lifecycle.
                if (adapter.activity.isFinishing) {
                    Glide.with(adapter.activity.applicationContext)
                        .load(seriesOfferProvider.providerIconUrl)
                        .apply(requestOptions)
                        .into(binding.img)
                } else{
                    Glide.with(adapter.activity)
                        .load(seriesOfferProvider.providerIconUrl)
                        .apply(requestOptions)
                        .into(binding.img)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val clickHandler = SearchClickHandler(16,adapter, seriesOfferProvider)
            binding.root.setOnClickListener(clickHandler)
            // The name text is hidden on every bind, so a recycled row never shows a stale name.
            binding.textViewItemName.visibility = View.GONE
        }
    }
}
