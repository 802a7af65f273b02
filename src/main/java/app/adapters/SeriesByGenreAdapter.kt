/*
 * Adapter for a grid that shows either series or platform genres, depending on which list is
 * non-null. seriesList wins whenever it is non-null, both in getItemCount and in onBindViewHolder;
 * otherwise genreList must be non-null, or the !! throws NullPointerException. Every row is
 * inflated from one layout into a SeriesGenreViewHolder built with this adapter, which
 * onBindViewHolder reads back. Series rows get a poster, a platform badge picked from the platform
 * string and ItemClickListener code 17. Genre rows get a poster, up to three platform icons chosen
 * by the number of icon URLs, and code 16.
 */
package app.adapters

import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.feed.databinding.OttPlatformBinding
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.Glide
import com.pellenex.freelivetv.movies.models.Series
import com.pellenex.freelivetv.movies.models.ott.PlatformGenre
import com.bumptech.glide.request.RequestOptions

class SeriesByGenreAdapter(
    val activity: AppCompatActivity,
    val seriesList: ArrayList<Series>?,
    val genreList: ArrayList<PlatformGenre>?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val logTag = "SeriesByGenreAdapter"

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // onCreateViewHolder only ever returns a SeriesGenreViewHolder, so this cast holds for every
        // holder this adapter receives.
        val viewHolder = holder as SeriesGenreViewHolder
        // DiskCacheStrategy.ALL keeps both the source data and the transformed image in Glide's
        // disk cache.
        val option = RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
        val series = seriesList
        val binding = viewHolder.binding
        // viewHolder.adapter is the adapter the holder was created with, which onCreateViewHolder
        // sets to this instance.
        val adapter = viewHolder.adapter
        if (series != null) {
            // position is below getItemCount, which is seriesList.size in this branch, as long as
            // the list is not changed without notifying the adapter.
            val videoItem = series[position]
            binding.seriesPlatform.visibility = View.VISIBLE
            // clipToOutline makes the poster draw only inside its outline, such as a rounded
            // background.
            binding.moviePoster.clipToOutline = true
            try {
                // The small thumbnail is shown until the large image arrives; an exception while
                // starting either load is caught, and the poster is left as it was.
                Glide.with(adapter.activity)
                    .load(videoItem.largeThumbnail)
                    .apply(option)
                    .thumbnail(
                        Glide.with(adapter.activity)
                            .load(videoItem.thumbnailSmall)
                            .apply(option)
                    )
                    .into(binding.moviePoster)
            } catch (ignored: Exception) {
            }
            // Platform names match exactly and case-sensitively: TubiTv gets its own badge, but
            // tubitv or any unlisted name falls to the default badge.
            when (videoItem.platform) {
                "discoveryplus" -> {
                    binding.seriesPlatform.setImageResource(2131232009)
                }

                "mxplayer" -> {
                    binding.seriesPlatform.setImageResource(2131231722)
                }

                "popcornflix" -> {
                    binding.seriesPlatform.setImageResource(2131232011)
                }

                "TubiTv" -> {
                    binding.seriesPlatform.setImageResource(2131232012)
                }

                "xumo" -> {
                    binding.seriesPlatform.setImageResource(2131232013)
                }

                "youtube" -> {
                    binding.seriesPlatform.setImageResource(2131232014)
                }

                else -> {
                    binding.seriesPlatform.setImageResource(2131232010)
                }
            }
            // The whole Series item goes to ItemClickListener with code 17.
            binding.seriesPoster.setOnClickListener(
                ItemClickListener(
                    17,
                    adapter,
                    videoItem
                )
            )
            series.size
        } else {
            // Reached only when seriesList is null.
            val genre = genreList!![position]
            // Both lines log at error level on every genre bind.
            Log.e(adapter.logTag, "bindItem:" + genre.title)
            Log.e(adapter.logTag, "bindItem:" + genre.poster)


            val option1 = RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
            binding.moviePoster.clipToOutline = true
            try {
                // Both branches load the poster through the application context; they differ only
                // in which icon loader runs.
                if (adapter.activity.isFinishing) {
                    Glide.with(adapter.activity.applicationContext).load(genre.poster).apply(option1)
                        .into(binding.moviePoster)
                    loadGenreIconsAppContext(adapter, genre, binding, option1)

                } else {
                    Glide.with(adapter.activity.applicationContext).load(genre.poster).apply(option1)
                        .into(binding.moviePoster)
                    loadGenreIcons(adapter, genre, binding, option1)

                }
            } catch (ignored: Exception) {
            }
            // Code 16 passes the genre first and the adapter second, the reverse order of the
            // series click above.
            binding.seriesPoster.setOnClickListener(
                ItemClickListener(
                    16,
                    genre,
                    adapter
                )
            )
        }
    }

    /**
     * Fills the icon slots from iconUrl by its size: 0 only logs and changes no view, 1 loads
     * seriesPlatform, 2 adds platformButton, and 3 or more also load wrongButton. With 5 URLs,
     * only the first three are shown. Views not made visible here keep whatever visibility they
     * already had. Every request here uses the application context.
     */
    private fun loadGenreIconsAppContext(
        adapter: SeriesByGenreAdapter,
        genre: PlatformGenre,
        binding: OttPlatformBinding,
        option: RequestOptions,
    ) {
        when (genre.iconUrl.size) {
            1 -> {
                binding.seriesPlatform.visibility = View.VISIBLE
                Glide.with(adapter.activity.applicationContext).load(genre.iconUrl[0])
                    .apply(option)
                    .into(binding.seriesPlatform)
            }

            2 -> {
                binding.seriesPlatform.visibility = View.VISIBLE
                binding.platformButton.visibility = View.VISIBLE
                Glide.with(adapter.activity.applicationContext).load(genre.iconUrl[0])
                    .apply(option)
                    .into(binding.seriesPlatform)

                AppUtils.loadImage(
                    Glide.with(adapter.activity.applicationContext),
                    genre.iconUrl[1],
                    option,
                    binding.platformButton
                )
            }

            0 -> {
                Log.d(adapter.logTag, "No Platforms available")
            }

            else -> {
                binding.seriesPlatform.visibility = View.VISIBLE
                binding.platformButton.visibility = View.VISIBLE
                binding.wrongButton.visibility = View.VISIBLE
                Glide.with(adapter.activity.applicationContext).load(genre.iconUrl[0])
                    .apply(option)
                    .into(binding.seriesPlatform)
                Glide.with(adapter.activity.applicationContext).load(genre.iconUrl[1])
                    .apply(option)
                    .into(binding.platformButton)
                AppUtils.loadImage(
                    Glide.with(adapter.activity.applicationContext),
                    genre.iconUrl[2],
                    option,
                    binding.wrongButton
                )
            }
        }

    }

    /**
     * Same slot rules as loadGenreIconsAppContext, but the first icon loads through the activity,
     * while the second and third still use the application context.
     */
    private fun loadGenreIcons(
        adapter: SeriesByGenreAdapter,
        genre: PlatformGenre,
        binding: OttPlatformBinding,
        option: RequestOptions
    ) {
        when (genre.iconUrl.size) {
            1 -> {
                binding.seriesPlatform.visibility = View.VISIBLE
                Glide.with(adapter.activity).load(genre.iconUrl[0]).apply(option)
                    .into(binding.seriesPlatform)
            }

            2 -> {
                binding.seriesPlatform.visibility = View.VISIBLE
                binding.platformButton.visibility = View.VISIBLE
                Glide.with(adapter.activity).load(genre.iconUrl[0]).apply(option)
                    .into(binding.seriesPlatform)

                AppUtils.loadImage(
                    Glide.with(adapter.activity.applicationContext),
                    genre.iconUrl[1],
                    option,
                    binding.platformButton
                )
            }

            0 -> {
                Log.d(adapter.logTag, "No Platforms available")
            }

            else -> {
                binding.seriesPlatform.visibility = View.VISIBLE
                binding.platformButton.visibility = View.VISIBLE
                binding.wrongButton.visibility = View.VISIBLE

                Glide.with(adapter.activity).load(genre.iconUrl[0]).apply(option)
                    .into(binding.seriesPlatform)
                Glide.with(adapter.activity.applicationContext).load(genre.iconUrl[1])
                    .apply(option)
                    .into(binding.platformButton)
                AppUtils.loadImage(
                    Glide.with(adapter.activity.applicationContext),
                    genre.iconUrl[2],
                    option,
                    binding.wrongButton
                )
            }
        }

    }

    override fun getItemCount(): Int {
        // With both lists null, this throws NullPointerException through genreList!!.
        return seriesList?.size ?: genreList!!.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // view!! throws NullPointerException if inflation returns null.
        val view = com.applovin.impl.N0_2.inflate(parent, "parent", 2131558720, parent, false)
        return SeriesGenreViewHolder(this, view!!)
    }

}
