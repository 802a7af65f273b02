package metrics

import com.google.firebase.perf.logging.AndroidLogger

/** Firebase Performance's logger, as the screen traces read it. */
object PerfLoggerHolder {
    val logger: AndroidLogger = AndroidLogger.getInstance()
}
