package mediautil

import android.os.Build

/** The platform the media code runs on. */
object Platform {
    @JvmField
    val sdkInt = Build.VERSION.SDK_INT
}
