package startup

import android.content.Context

/** What must hold before a component starts up. */
object StartupChecks {
    /** The context must be there; the application's is the one kept. */
    @JvmStatic
    fun prepare(context: Context?): Context =
        requireNotNull(context) { "Context must not be null" }.applicationContext ?: context
}
