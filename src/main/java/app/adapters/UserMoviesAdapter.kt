/*
 * Binds UserSpecificMovieItem entries into rows inflated from favourites. Each row gets a title, a
 * rating, a poster, up to three platform icons and up to three similar-title posters. Before
 * loading, binding hides all six small image slots and then reveals only as many as the item's
 * lists fill. It picks the Glide context by whether the activity is finishing. A tap on the row
 * root passes the item to UserSpecificMoviesActivity.onItemClick.
 */
package app.adapters

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.pellenex.freelivetv.movies.R
import com.pellenex.freelivetv.movies.models.userspecific.UserSpecificMovieItem
import com.pellenex.freelivetv.movies.ui.userspecific.UserSpecificMoviesActivity

class UserMoviesAdapter(
    val activity:UserSpecificMoviesActivity,
    val items: ArrayList<UserSpecificMovieItem>):
    RecyclerView.Adapter<UserMoviesViewHolder>() {
    /**
     * Log tag for the per-bind messages below, all of which are read through holder.adapter.
     */
    val TAG: String = "UserMoviesAdapter"

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: UserMoviesViewHolder, position: Int) {
        val item: UserSpecificMovieItem = items[position]
        val adapter = holder.adapter
        // This local value shadows the constructor property. It is the activity of the adapter
        // that created the holder.
        val activity = adapter.activity
        // Title and rating are set outside the try, so they show even if image loading fails. A
        // ratingValue of 8.5 is rendered as "8.5/10".
        val binding = holder.binding
        // Title and poster are logged at error level on every bind, so scrolling produces a log
        // entry per visible row.
        Log.e(adapter.TAG, "bindItem:" + item.title)
        Log.e(adapter.TAG, "bindItem:" + item.poster)

        (binding.title as TextView).text = item.title
        (binding.rating as TextView).text = "${item.ratingValue}/10"

        val requestOptions = RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
        val poster = binding.poster as ImageView
        // Clips the drawn poster to the view's outline, so it follows the shape of the view's
        // background.
        poster.clipToOutline = true

        // Any exception here, from a cast or from Glide, is silently dropped. Slots already hidden
        // or shown before the failure stay that way, and the click listener is still attached.
        try {
            val icon1 = binding.icon1 as ImageView
            val icon2 = binding.icon2 as ImageView
            val icon3 = binding.icon3 as ImageView
            val similar1 = binding.similar1 as ImageView
            val similar2 = binding.similar2 as ImageView
            val similar3 = binding.similar3 as ImageView
            // Rows are recycled, so a row that showed three icons for an earlier item would keep
            // them visible. Hiding all six first means only the current item's slots appear.
            for (slot in listOf(icon1, icon2, icon3, similar1, similar2, similar3)) {
                slot.visibility = View.GONE
            }

            // While the activity is finishing, every image is loaded through the application context
            if (activity.isFinishing) {
                // In this branch every load, poster included, goes through the application
                // context, so none is tied to the finishing activity.
                Glide.with(activity.applicationContext).load(item.poster)
                    .apply(requestOptions).into(poster)

                // The list size chooses how many icon slots to fill. With 2 URLs, icon1 and icon2
                // show. With 5 URLs the else branch shows the first three and ignores the rest.
                when (item.iconUrls.size) {
                    0 -> {
                        Log.d(adapter.TAG, "No Platforms available")
                    }
                    1 -> {
                        icon1.visibility = View.VISIBLE
                        Glide.with(activity.applicationContext).load(item.iconUrls[0])
                            .apply(requestOptions).into(icon1)
                    }
                    2 -> {
                        icon1.visibility = View.VISIBLE
                        icon2.visibility = View.VISIBLE
                        Glide.with(activity.applicationContext).load(item.iconUrls[0])
                            .apply(requestOptions).into(icon1)
                        // The last icon in this case goes through AppUtils.loadImage with the same
                        // request manager and options, instead of an inline Glide chain.
                        AppUtils.loadImage(Glide.with(activity.applicationContext),item.iconUrls[1],requestOptions,icon2)

                    }
                    else -> {
                        icon1.visibility = View.VISIBLE
                        icon2.visibility = View.VISIBLE
                        icon3.visibility = View.VISIBLE
                        Glide.with(activity.applicationContext).load(item.iconUrls[0])
                            .apply(requestOptions).into(icon1)
                        Glide.with(activity.applicationContext).load(item.iconUrls[1])
                            .apply(requestOptions).into(icon2)
                        AppUtils.loadImage(Glide.with(activity.applicationContext),item.iconUrls[2],requestOptions,icon3)
                    }
                }

                // The same one, two or three-or-more rule fills the similar slots from each
                // entry's poster. An empty list logs the same message as the empty icon list.
                when (item.similar.size) {
                    0 -> {
                        Log.d(adapter.TAG, "No Platforms available")
                    }
                    1 -> {
                        similar1.visibility = View.VISIBLE
                        Glide.with(activity.applicationContext).load(item.similar[0].poster)
                            .apply(requestOptions).into(similar1)
                    }
                    2 -> {
                        similar1.visibility = View.VISIBLE
                        similar2.visibility = View.VISIBLE
                        Glide.with(activity.applicationContext).load(item.similar[0].poster)
                            .apply(requestOptions).into(similar1)
                        Glide.with(activity.applicationContext).load(item.similar[1].poster)
                            .apply(requestOptions).into(similar2)
                    }
                    else -> {
                        similar1.visibility = View.VISIBLE
                        similar2.visibility = View.VISIBLE
                        similar3.visibility = View.VISIBLE
                        Glide.with(activity.applicationContext).load(item.similar[0].poster)
                            .apply(requestOptions).into(similar1)
                        Glide.with(activity.applicationContext).load(item.similar[1].poster)
                            .apply(requestOptions).into(similar2)
                        Glide.with(activity.applicationContext).load(item.similar[2].poster)
                            .apply(requestOptions).into(similar3)
                    }
                }
            }else {
                // Even when the activity is not finishing, the main poster is loaded through the
                // application context. Only the first icon and the first similar poster below use
                // the activity itself.
                Glide.with(activity.applicationContext).load(item.poster)
                    .apply(requestOptions).into(poster)

                // Same slot rule as the finishing branch. Here icon1 is loaded through the
                // activity, which ties that request to the activity lifecycle, while later icons
                // use the application context.
                when (item.iconUrls.size) {
                    0 -> {
                        Log.d(adapter.TAG, "No Platforms available")
                    }
                    1 -> {
                        icon1.visibility = View.VISIBLE
                        Glide.with(activity).load(item.iconUrls[0])
                            .apply(requestOptions).into(icon1)
                    }
                    2 -> {
                        icon1.visibility = View.VISIBLE
                        icon2.visibility = View.VISIBLE
                        Glide.with(activity).load(item.iconUrls[0])
                            .apply(requestOptions).into(icon1)
                        AppUtils.loadImage(Glide.with(activity.applicationContext),item.iconUrls[1],requestOptions,icon2)
                    }
                    else -> {
                        icon1.visibility = View.VISIBLE
                        icon2.visibility = View.VISIBLE
                        icon3.visibility = View.VISIBLE
                        Glide.with(activity).load(item.iconUrls[0])
                            .apply(requestOptions).into(icon1)
                        Glide.with(activity.applicationContext).load(item.iconUrls[1])
                            .apply(requestOptions).into(icon2)
                        AppUtils.loadImage(Glide.with(activity.applicationContext),item.iconUrls[2],requestOptions,icon3)
                    }
                }

                // The similar count picks slots as above. With 4 entries the else branch shows
                // posters 0 to 2 only.
                when (item.similar.size) {
                    0 -> {
                        Log.d(adapter.TAG, "No Platforms available")
                    }
                    1 -> {
                        similar1.visibility = View.VISIBLE
                        Glide.with(activity).load(item.similar[0].poster)
                            .apply(requestOptions).into(similar1)
                    }
                    2 -> {
                        similar1.visibility = View.VISIBLE
                        similar2.visibility = View.VISIBLE
                        Glide.with(activity).load(item.similar[0].poster)
                            .apply(requestOptions).into(similar1)
                        Glide.with(activity.applicationContext).load(item.similar[1].poster)
                            .apply(requestOptions).into(similar2)
                    }
                    else -> {
                        similar1.visibility = View.VISIBLE
                        similar2.visibility = View.VISIBLE
                        similar3.visibility = View.VISIBLE
                        Glide.with(activity).load(item.similar[0].poster)
                            .apply(requestOptions).into(similar1)
                        Glide.with(activity.applicationContext).load(item.similar[1].poster)
                            .apply(requestOptions).into(similar2)
                        Glide.with(activity.applicationContext).load(item.similar[2].poster)
                            .apply(requestOptions).into(similar3)
                    }
                }
            }
        }catch (e:Exception){}

        (binding.root as RelativeLayout).setOnClickListener {
            // The tap passes the item that was bound, captured when this listener was set.
            adapter.activity.onItemClick(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserMoviesViewHolder {
        // Each new holder receives this adapter, which is how binding reaches TAG and the
        // activity.
        val layout = LayoutInflater.from(parent.context).inflate(R.layout.favourites, parent, false)
        return UserMoviesViewHolder(this, layout)
    }

}
