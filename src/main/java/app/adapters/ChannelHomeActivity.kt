package app.adapters

import android.app.Activity
import android.content.Intent
import com.pellenex.freelivetv.movies.models.livechannelmodel.LiveChannel
import com.pellenex.freelivetv.movies.ui.livechannel.LiveChannelActivity

/**
 * A screen that lists live channels (the home shell hosts the home and news tabs' rows, the live
 * channel screen the other channels): picking a channel opens it in LiveChannelActivity.
 */
interface ChannelHomeActivity {
    fun onItemClick(channel: LiveChannel) {
        val activity = this as Activity
        activity.startActivity(Intent(activity, LiveChannelActivity::class.java).putExtra("liveChannelId", channel.key_id))
    }
}
