package audio

import android.media.AudioFocusRequest
import android.media.AudioManager

/** Starts the audio-focus request (API 26+) the player screens make before playing: a gain request. */
object AudioFocusBuilder {
    @JvmStatic
    fun newBuilder(): AudioFocusRequest.Builder = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)

    @JvmStatic
    fun createFocusRequestBuilder(): AudioFocusRequest.Builder = newBuilder()

    @JvmStatic
    fun newFocusRequestBuilder(): AudioFocusRequest.Builder = newBuilder()
}
