/*
 * Shows streaming platforms as a multi-select list. Each row has a name, a Glide-loaded logo, and
 * a check image that is either a tick or a blank box. The adapter keeps the chosen providerIds in
 * selectedProviderIds, which PlatformViewHolder.bindItem seeds from each item's isSelected flag
 * and updates on taps, copying each change into the item itself. Every toggle sends the whole list
 * to the PlatformSelectListener. All Glide calls share the adapter's requestOptions, which
 * onCreateViewHolder sets before any holder can bind.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.pellenex.freelivetv.movies.R
import com.pellenex.freelivetv.movies.databinding.GenrePlatformItemViewBinding
import com.pellenex.freelivetv.movies.models.recommendation.PlatformListItem

class PlatformChoiceAdapter(
    private val activity: FragmentActivity,
    private val platforms: ArrayList<PlatformListItem>,
    private val platFormChosenListener: PlatformSelectListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Being lateinit, reading this before the first onCreateViewHolder would throw. Binding always
     * follows the creation of a holder, so bindItem finds it set. Each new holder replaces it with
     * an equal option set that uses DATA disk caching.
     */
    lateinit var requestOptions: RequestOptions
    /**
     * Keyed by providerId and filled only for rows that have been bound or tapped. A preselected
     * platform that is off screen is missing until its row scrolls in.
     */
    val selectedProviderIds = ArrayList<String>()

    override fun getItemCount(): Int {
        return platforms.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.genre_platform_item_view, parent, false)

        requestOptions = RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.DATA)
        return PlatformViewHolder(this, view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as PlatformViewHolder
        val item = platforms[position]
        holder.bindItem(item)
    }

    class PlatformViewHolder(private val adapter: PlatformChoiceAdapter, view: View) :
        RecyclerView.ViewHolder(view) {
        private val binding = GenrePlatformItemViewBinding.bind(view)

        fun bindItem(item: PlatformListItem) {
            val activity = adapter.activity
            binding.platformName.text = item.name
            try {
                // A finishing activity is swapped for the application context, so the request is
                // not tied to an activity that is going away. Any exception from the load is
                // printed, and the row still gets its check image and click handler.
                if (activity.isFinishing)
                    Glide.with(activity.applicationContext).load(item.iconUrl)
                        .apply(adapter.requestOptions).into(binding.platformLogo)
                else Glide.with(activity).load(item.iconUrl).apply(adapter.requestOptions)
                    .into(binding.platformLogo)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (item.isSelected) {
                // The contains check keeps repeated binds of a selected row from adding its
                // providerId twice.
                if (!adapter.selectedProviderIds.contains(item.providerId))
                    adapter.selectedProviderIds.add(item.providerId)
                try {
                    if (activity.isFinishing)
                        Glide.with(activity.applicationContext).load(R.drawable.ic_baseline_check)
                            .apply(adapter.requestOptions).into(binding.check)
                    else Glide.with(activity).load(R.drawable.ic_baseline_check)
                        .apply(adapter.requestOptions).into(binding.check)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            } else {
                try {
                    if (activity.isFinishing)
                        Glide.with(activity.applicationContext).load(R.drawable.blank_box)
                            .apply(adapter.requestOptions).into(binding.check)
                    else Glide.with(activity).load(R.drawable.blank_box)
                        .apply(adapter.requestOptions).into(binding.check)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            itemView.setOnClickListener {
                // Membership in selectedProviderIds decides the toggle, not item.isSelected. Both
                // are changed together, so a later bind draws the same tick or blank box.
                if (adapter.selectedProviderIds.contains(item.providerId)) {
                    adapter.selectedProviderIds.remove(item.providerId)
                    try {
                        if (activity.isFinishing)
                            Glide.with(activity.applicationContext).load(R.drawable.blank_box)
                                .apply(adapter.requestOptions).into(binding.check)
                        else Glide.with(activity).load(R.drawable.blank_box)
                            .apply(adapter.requestOptions).into(binding.check)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    item.isSelected = false
                } else {
                    adapter.selectedProviderIds.add(item.providerId)
                    try {
                        if (activity.isFinishing)
                            Glide.with(activity.applicationContext).load(R.drawable.ic_baseline_check)
                                .apply(adapter.requestOptions).into(binding.check)
                        else Glide.with(activity).load(R.drawable.ic_baseline_check)
                            .apply(adapter.requestOptions).into(binding.check)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    item.isSelected = true
                }
                // The listener gets the whole current selection on every toggle
                adapter.platFormChosenListener.onPlatformsSelected(adapter.selectedProviderIds)
            }
        }
    }
}
