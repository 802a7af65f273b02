package crash

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import provider.SettingsProvider
import java.util.concurrent.Callable

/** Handles one uncaught exception on the crash worker; with no report store, it completes at once. */
class CrashTask(
    @JvmField val controller: CrashController,
    val timestamp: Long,
    val error: Throwable,
    val thread: Thread,
    val settings: SettingsProvider
) : Callable<Task<Any?>> {
    override fun call(): Task<Any?> = Tasks.forResult(null)
}
