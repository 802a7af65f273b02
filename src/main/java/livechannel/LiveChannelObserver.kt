/*
 * Routes the live channel screen's LiveData values by kind. Text messages become toasts. A channel
 * fills the views and requests audio focus before the player is set up. A push-details response is
 * split into the channel or an error message on the view model, and a token response is stored.
 */
package livechannel

import android.media.AudioAttributes
import android.media.AudioManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import app.home.NotificationHelper
import audio.AudioFocusBuilder
import com.bumptech.glide.Glide
import com.pellenex.freelivetv.movies.models.TokenResponse
import com.pellenex.freelivetv.movies.models.livechannelmodel.LiveChannel
import com.pellenex.freelivetv.movies.ui.dblivechannnel.DbLiveChannelActivity
import retrofit2.Response

/**
 * Observer of the pushed live channel screen; [kind] picks the stream: 0 messages, 1 the channel,
 * 2 the push-details response, 3 a token.
 */
class LiveChannelObserver(private val activity: DbLiveChannelActivity, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val viewModel = activity.liveChannelsViewModel
        when (kind) {
            0 -> {
                val message = value as String?
                if (!message.isNullOrEmpty() && message != "Unauthorized request") {
                    Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
                }
            }
            1 -> {
                val channel = value as LiveChannel
                activity.setLiveChannelData(channel)
                // The loading animation hides as soon as a channel arrives, before audio focus is
                // sought.
                activity.binding.loadingAnimation.visibility = View.GONE
                activity.binding.titleText.text = channel.post_content.caption
                activity.binding.channelNameText.text = channel.publisher_name
                activity.binding.subtitleText.text = channel.publisher_name
                activity.binding.descriptionText.text = channel.post_content.description
                // Without a poster link the thumbnail is left as it was.
                if (!channel.poster_link.isNullOrEmpty()) {
                    Glide.with(activity).load(channel.poster_link).into(activity.binding.thumbnailImage)
                }
                // The player is set up once audio focus is granted (or delayed).
                val audioManager = activity.getSystemService(AudioManager::class.java)
                // From API 26, focus is requested with an AudioFocusRequest carrying media/movie
                // attributes and a main-thread callback handler; older versions use the
                // stream-based call.
                val result = if (Build.VERSION.SDK_INT >= 26) {
                    val attributes = AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_MEDIA).setContentType(AudioAttributes.CONTENT_TYPE_MOVIE).build()
                    audioManager.requestAudioFocus(
                        NotificationHelper.configure(AudioFocusBuilder.newBuilder().setAudioAttributes(attributes))
                            .setOnAudioFocusChangeListener(activity.listener, Handler(Looper.getMainLooper())).build()
                    )
                } else {
                    @Suppress("DEPRECATION")
                    audioManager.requestAudioFocus(activity.listener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
                }
                // If focus is refused the player is not set up, and the channel shows without
                // playback.
                if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED || result == AudioManager.AUDIOFOCUS_REQUEST_DELAYED) {
                    activity.setupYouTubePlayer()
                }
            }
            2 -> {
                // A failed cast, such as a body that is not a LiveChannel, lands in the catch and
                // sets the generic message.
                try {
                    val response = value as Response<*>
                    if (response.isSuccessful) {
                        // A successful response's body becomes pageData; a null body fails the
                        // non-null cast and is caught below.
                        viewModel.pageData.value = response.body() as LiveChannel
                    } else {
                        // Codes without their own text include the number, so 404 gives "Error
                        // fetching data 404".
                        viewModel.state.value = when (response.code()) {
                            400 -> "Bad Request"
                            401 -> "Unauthorized request"
                            500 -> "Internal Error"
                            else -> "Error fetching data " + response.code()
                        }
                    }
                } catch (e: Exception) {
                    viewModel.state.value = "Error fetching data"
                }
            }
            else -> {
                val token = value as TokenResponse
                activity.cacheManager.putString("TOKEN", token.access)
                activity.cacheManager.putString("REFRESH_TOKEN", token.refresh)
            }
        }
    }
}
