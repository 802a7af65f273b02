package events

import android.os.Bundle

/** Told about a crash-report event that was not logged to analytics. */
interface EventLogger {
    fun logSkippedCrashlyticsEvent(nativeCrashEventBundle: Bundle?)
}
