package app.feed

import android.view.View
import android.widget.ImageView
import app.adapters.PlatformChoiceAdapter
import app.adapters.PlatformChoiceAdapter.PlatformViewHolder
import com.calvetec.newsfeedsdk.model.feeds.Card
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.pellenex.freelivetv.movies.models.recommendation.PlatformListItem

/**
 * FeedActionListener's modes 3 (a video post's player click, on ExoPlayer internals) and 5 (the
 * recommendation screen's platform toggle, whose adapter now handles its own clicks), moved here
 * verbatim. Nothing in the tree builds these modes.
 */
class FeedActionListenerAppParts(
    private val payload: Any,
    private val host: Any,
    private val extra: Any,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View) = when (mode) {
        // Video Click
        3 -> Card.onPlayerClick(payload as com.google.android.exoplayer2.H_2, host as StyledPlayerView, extra as String, v)

        // Platform click
        5 -> {
            payload as PlatformListItem
            val adapter = host as PlatformChoiceAdapter
            val vh = extra as PlatformViewHolder
            val activity = adapter.activity
            if (payload.isSelected) {
                payload.isSelected = false
                try {
                    // While the activity is finishing, the image request uses the application
                    // context instead of the activity.
                    if (activity!!.isFinishing) {
                        com.bumptech.glide.Glide.with(activity.applicationContext)
                            .load(R.drawable.ic_check_unselected)
                            .apply(adapter.glideOptions())
                            .into(vh.binding.platformIcon as ImageView)
                    } else {
                        com.bumptech.glide.Glide.with(activity)
                            .load(R.drawable.ic_check_unselected)
                            .apply(adapter.glideOptions())
                            .into(vh.binding.platformIcon as ImageView)
                    }
                } catch (e: Exception) {
                    // Image failures, including a null activity, are printed and ignored, so the
                    // selection set and the listener are still updated.
                    e.printStackTrace()
                }
                adapter.selectedProviders.remove(payload.providerId)
            } else {
                payload.isSelected = true
                try {
                    if (activity!!.isFinishing) {
                        com.bumptech.glide.Glide.with(activity.applicationContext)
                            .load(R.drawable.ic_check_selected)
                            .apply(adapter.glideOptions())
                            .into(vh.binding.platformIcon as ImageView)
                    } else {
                        com.bumptech.glide.Glide.with(activity)
                            .load(R.drawable.ic_check_selected)
                            .apply(adapter.glideOptions())
                            .into(vh.binding.platformIcon as ImageView)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                adapter.selectedProviders.add(payload.providerId)

            }
            // Like genres, the listener receives the full provider set after each toggle.
            adapter.platformSelectionListener.onPlatformsSelected(adapter.selectedProviders)
            Unit
        }

        else -> Unit
    }
}
