/*
 * Wraps the API 32 builder call that sets the audio's spatialization behavior, for callers gated
 * on that level.
 */
package engine

import android.media.AudioAttributes
import androidx.annotation.RequiresApi

object Api32Helper {
    @JvmStatic
    @RequiresApi(32)
    fun setSpatializationBehavior(builder: AudioAttributes.Builder, behavior: Int) {
        builder.setSpatializationBehavior(behavior)
    }
}
