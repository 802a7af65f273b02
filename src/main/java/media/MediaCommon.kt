package media

import com.google.android.exoplayer2.util.Log
import com.google.android.exoplayer2.util.SntpClient

/** ExoPlayer's shared helpers as the media callbacks use them: the NTP clock state and error logging. */
object MediaCommon {
    @JvmField
    val ntpLock = Any()

    val ntpInitialized: Boolean
        get() = SntpClient.isInitialized()

    @JvmStatic
    fun logError(tag: String, message: String, throwable: Throwable?) = Log.e(tag, message, throwable)
}
