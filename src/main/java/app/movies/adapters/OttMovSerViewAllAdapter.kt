/*
 * Binds a full list of OttMovSeriesItem entries into movie_row cards held by
 * OttMovSerViewAllHolder. Each bind sets the title and a rating such as "7.5/10", then loads the
 * poster through Glide. It then calls the companion helpers to fill up to three platform icons and
 * up to three similar-title posters. Tapping the card starts a SearchClickHandler built with the
 * item and this adapter. The list is typed ArrayList<Any>, but every entry must be an
 * OttMovSeriesItem.
 */
package app.movies.adapters

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapters.AppUtils
import com.bumptech.glide.Glide
import com.pellenex.freelivetv.R
import com.pellenex.freelivetv.movies.models.ottuserspecific.OttMovSeriesItem
import com.pellenex.freelivetv.movies.ui.userspecific.UserOttMovSerActivity
import bindings.FavouritesBinding
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.home.adapter.SearchClickHandler
import com.bumptech.glide.request.RequestOptions

class OttMovSerViewAllAdapter(
    val activity: UserOttMovSerActivity,
    private val items : ArrayList<Any>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val logTag = "OttMovSerViewAllAdap"
    /**
     * Holds only the most recently inflated row, since each onCreateViewHolder call overwrites it.
     */
    private lateinit var view: View

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        view =  LayoutInflater.from(parent.context)
            .inflate(R.layout.movie_row, parent, false)
        return OttMovSerViewAllHolder(this, view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemHolder = holder as OttMovSerViewAllHolder
        // Any entry that is not an OttMovSeriesItem throws ClassCastException here.
        val item = items[position] as OttMovSeriesItem

        // context is the adapter the holder was created with, which the companion helpers need for
        // logTag and activity.
        val context = itemHolder.adapter
        Log.e(logTag, "bindItem:${ item.mediaId}")
        Log.e(logTag, "bindItem:${item.poster}")
        Log.e(logTag, "bindItem:${item.title}")
        Log.e(logTag, "bindItem:${item.ratingValue}")
        val defaultRequestOptions = RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.ALL)

        val binding = itemHolder.binding

        //Movie title
        binding.titleText.text = item.title

        //Movie rating
        val itemRating = "${item.ratingValue}/10"
        binding.ratingText.text = itemRating

        val movieIcon = binding.posterImage
        movieIcon.clipToOutline = true


        try {
            // Both branches load through the application context and then fill the icons and
            // similar posters, so the finishing state does not change the result.
            if (activity.isFinishing) {
                Glide
                    .with(activity.applicationContext)
                    .load(item.poster)
                    .apply(defaultRequestOptions)
                    .into(movieIcon)
                bindPlatformIcons(context,item,binding,defaultRequestOptions)
                bindSimilarPosters(context,item, binding,defaultRequestOptions)
            } else {
                Glide
                    .with(activity.applicationContext)
                    .load(item.poster)
                    .apply(defaultRequestOptions)
                    .into(movieIcon)
                bindPlatformIcons(context,item,binding,defaultRequestOptions)
                bindSimilarPosters(context,item, binding,defaultRequestOptions)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The argument order here differs from the SearchClickHandler(10, adapter, item) call in
        // MovieOfferProviderHolder.
        binding.rootLayout.setOnClickListener(SearchClickHandler(9,item, context))

    }


    /**
     * The helpers take the adapter as a parameter because companion functions have no adapter
     * instance of their own.
     */
    companion object {
        /**
         * Shows at most three platform icons, and entries past the third are ignored. Every icon
         * is first set to GONE, and only the ones in use are set to VISIBLE.
         */
        fun bindPlatformIcons(
            itemHolder: OttMovSerViewAllAdapter,
            item: OttMovSeriesItem,
            binding: FavouritesBinding,
            defaultRequestOptions: RequestOptions,
        ) {
            // For example, two URLs show platformIcon1 and platformIcon2 and leave platformIcon3
            // GONE.
            val iconSize = item.iconUrls.size
            binding.platformIcon1.visibility = View.GONE
            binding.platformIcon2.visibility = View.GONE
            binding.platformIcon3.visibility = View.GONE

            when {
                // With an empty list, every icon stays hidden.
                iconSize == 0 -> {
                    Log.d(itemHolder.logTag, "No Platforms available")
                }
                iconSize == 1 -> {
                    binding.platformIcon1.visibility = View.VISIBLE
                    // Each load uses the application context of the adapter's activity.
                    Glide.with(itemHolder.activity.applicationContext).load(item.iconUrls[0]).apply(defaultRequestOptions).into(binding.platformIcon1)
                }
                iconSize == 2 -> {
                    binding.platformIcon1.visibility = View.VISIBLE
                    binding.platformIcon2.visibility = View.VISIBLE
                    Glide.with(itemHolder.activity.applicationContext).load(item.iconUrls[0]).apply(defaultRequestOptions).into(binding.platformIcon1)
                    // The last icon in this branch, like the third in the next one, goes through
                    // AppUtils.loadImage with a RequestManager instead of a direct Glide chain.
                    AppUtils.loadImage(Glide.with(itemHolder.activity.applicationContext),item.iconUrls[1], defaultRequestOptions, binding.platformIcon2)
                }
                iconSize >= 3 -> {
                    binding.platformIcon1.visibility = View.VISIBLE
                    binding.platformIcon2.visibility = View.VISIBLE
                    binding.platformIcon3.visibility = View.VISIBLE
                    Glide.with(itemHolder.activity.applicationContext).load(item.iconUrls[0]).apply(defaultRequestOptions).into(binding.platformIcon1)
                    Glide.with(itemHolder.activity.applicationContext).load(item.iconUrls[1]).apply(defaultRequestOptions).into(binding.platformIcon2)
                    AppUtils.loadImage(Glide.with(itemHolder.activity.applicationContext), item.iconUrls[2], defaultRequestOptions, binding.platformIcon3)
                }
            }
        }

        /**
         * Shows at most three similar-title posters, loading similar[i].poster into similarPoster1
         * to similarPoster3. Every poster is set to GONE first and only the ones used are made
         * VISIBLE, so a recycled card never shows posters left over from a longer list. For
         * example, five similar titles show the first three.
         */
        fun bindSimilarPosters(
            itemHolder:OttMovSerViewAllAdapter,
            item: OttMovSeriesItem,
            binding: FavouritesBinding,
            defaultRequestOptions: RequestOptions,
        ) {
            val iconSize = item.similar.size
            binding.similarPoster1.visibility = View.GONE
            binding.similarPoster2.visibility = View.GONE
            binding.similarPoster3.visibility = View.GONE

            when {
                iconSize == 0 -> {
                    // An empty similar list logs the same message as an empty platform list.
                    Log.d(itemHolder.logTag, "No Platforms available")
                }
                iconSize == 1 -> {
                    binding.similarPoster1.visibility = View.VISIBLE
                    Glide.with(itemHolder.activity.applicationContext).load(item.similar[0].poster).apply(defaultRequestOptions).into(binding.similarPoster1)
                }
                iconSize == 2 -> {
                    binding.similarPoster1.visibility = View.VISIBLE
                    binding.similarPoster2.visibility = View.VISIBLE
                    Glide.with(itemHolder.activity.applicationContext).load(item.similar[0].poster).apply(defaultRequestOptions).into(binding.similarPoster1)
                    Glide.with(itemHolder.activity.applicationContext).load(item.similar[1].poster).apply(defaultRequestOptions).into(binding.similarPoster2)
                }
                iconSize >= 3 -> {
                    binding.similarPoster1.visibility = View.VISIBLE
                    binding.similarPoster2.visibility = View.VISIBLE
                    binding.similarPoster3.visibility = View.VISIBLE
                    Glide.with(itemHolder.activity.applicationContext).load(item.similar[0].poster).apply(defaultRequestOptions).into(binding.similarPoster1)
                    Glide.with(itemHolder.activity.applicationContext).load(item.similar[1].poster).apply(defaultRequestOptions).into(binding.similarPoster2)
                    Glide.with(itemHolder.activity.applicationContext).load(item.similar[2].poster).apply(defaultRequestOptions).into(binding.similarPoster3)
                }
            }
        }

    }







}
