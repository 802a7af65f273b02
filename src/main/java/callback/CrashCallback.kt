package callback

import android.os.Bundle

/**
 * Receives crash-report events that are not logged (integrations.CleverTapPushHandler logs that it skips them).
 */
interface CrashCallback {
    fun logSkippedCrashlyticsEvent(nativeCrashEventBundle: Bundle?)
}
