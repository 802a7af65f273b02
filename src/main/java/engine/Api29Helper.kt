/*
 * Wraps the API 29 builder call that sets the audio's allowed capture policy, for callers gated on
 * that level.
 */
package engine

import android.media.AudioAttributes
import androidx.annotation.RequiresApi

object Api29Helper {
    @JvmStatic
    @RequiresApi(29)
    fun setAllowedCapturePolicy(builder: AudioAttributes.Builder, policy: Int) {
        builder.setAllowedCapturePolicy(policy)
    }
}
