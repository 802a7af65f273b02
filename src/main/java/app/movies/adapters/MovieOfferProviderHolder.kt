/*
 * Binds one MovieOfferFrom into a provider_row. It loads providerIconUrl into iconImage through
 * Glide with full disk caching, then shows retailPrice with a currency symbol or hides it, and
 * makes the whole row clickable. The owning MovieOffersProvidersAdapter supplies the activity used
 * for Glide and the tag used for logging.
 */
package app.movies.adapters

import android.util.Log
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.home.adapter.SearchClickHandler
import com.bumptech.glide.Glide
import com.pellenex.freelivetv.movies.models.ott.MovieOfferFrom
import app.binding.ChannelRowBinding
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

class MovieOfferProviderHolder(
    private val adapter: MovieOffersProvidersAdapter,
    view: View
): RecyclerView.ViewHolder(view) {


    private val binding = ChannelRowBinding.bind(view)

    fun bindProvider(item: MovieOfferFrom) {
        // Despite the name, context is the adapter, and context.activity is that adapter's
        // activity.
        val context = adapter
        Log.e(adapter.logTag, "bindItem:${item.monetizationType}")
        Log.e(adapter.logTag, "bindItem:${item.providerId}")
        val defaultRequestOptions = RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.ALL)

        val movieIcon = binding.iconImage
        val movieIconOffer = binding.priceText
        movieIcon.clipToOutline = true
        try {
            // A finishing activity loads through the application context instead, so the request
            // is not tied to an activity that is going away.
            if (context.activity.isFinishing) {
                Glide
                    .with(adapter.activity.applicationContext)
                    .load(item.providerIconUrl)
                    .apply(defaultRequestOptions)
                    .into(movieIcon)
            } else {
                Glide
                    .with(context.activity)
                    .load(item.providerIconUrl)
                    .apply(defaultRequestOptions)
                    .into(movieIcon)
            }
        } catch (e: Exception) {
            // An image failure is only printed, and the price and click listener are still bound.
            e.printStackTrace()
        }
        try {
            // The price is hidden when retailPrice is exactly 0.0 or the currency is empty. The
            // other branch sets the text and makes the price visible.
            if (item.retailPrice == 0.0f || item.currency.isEmpty()) {
                movieIconOffer.visibility = View.INVISIBLE
            } else{
                movieIconOffer.visibility = View.VISIBLE
                // Currency codes map to symbols, and any code not listed falls back to "$". "AED"
                // and "UAE" are matched exactly as written.
                val currencySymbol = when (item.currency) {
                    "INR" -> "₹"
                    "USD", "AUD", "CAD" -> "$"
                    "EUR" -> "€"
                    "GBP" -> "£"
                    "AED", "UAE" -> "د.إ"
                    else -> "$" // Default to USD
                }
                // For example, currency "EUR" with retailPrice 3.5f gives "€3.5", since the Float
                // is written with its default toString.
                movieIconOffer.text = "$currencySymbol${item.retailPrice}"
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Any failure while binding the price leaves it hidden rather than showing earlier
            // text.
            movieIconOffer.visibility = View.INVISIBLE
        }
        // The whole row gets the click handler, built from this holder's adapter and the bound
        // item.
        binding.rowLayout.setOnClickListener(
            SearchClickHandler(10,adapter,item))
    }
}
