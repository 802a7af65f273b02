package app.podcast

import android.content.Context
import android.media.AudioManager

/**
 * The SDK's audio-focus listener (AudioState.session): on a full loss of focus every tracked
 * player whose type differs from the current focus state is told to stop. R8 had merged it into
 * listeners.AudioFocusListener as its type 3; instance is any Context.
 */
class AudioFocusListener(val instance: Any?, val type: Int) : AudioManager.OnAudioFocusChangeListener {

    override fun onAudioFocusChange(status: Int) {
                val context = instance as Context;
                // For a plain Context only a full LOSS does work. GAIN and every transient status
                // change nothing.
                if (status == AudioManager.AUDIOFOCUS_LOSS) {
                    context.toString()
                    // Report failure to every tracked entry whose type differs from the current focus state
                    for (data in AudioState.listeners.entries) {
                        // Each map value must be an AudioTrackerModel. Any other value throws here
                        // and ends the loop, so later entries get no onFailure.
                        val dto = data.value as AudioTrackerModel
                        if (dto.type != AudioState.focusState) {
                            val listener = dto.listener
                            listener.onFailure();
                        }
                    }
                } else if (status == AudioManager.AUDIOFOCUS_GAIN) {
                    context.toString()
                }
    }
}
