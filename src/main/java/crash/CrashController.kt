package crash

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.Callable
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * Crashlytics' controller as the copies of its uncaught-exception and startup paths use it. No
 * crash report server is reached from this app: reports are not kept, so sending them completes
 * at once.
 */
class CrashController {
    @JvmField
    val workers = Workers()

    @JvmField
    val reportSender = ReportSender()

    /** Completed once the startup's report sending has started. */
    @JvmField
    val reportsHandled = TaskCompletionSource<Void?>()

    class Workers {
        @JvmField
        val commonWorker = Worker()
    }

    /** Runs crash tasks one at a time, off the crashing thread. */
    class Worker : Executor {
        private val executor = Executors.newSingleThreadExecutor()

        override fun execute(command: Runnable) = executor.execute(command)

        fun submit(task: Callable<Task<Any?>>): Task<Any?> =
            Tasks.call(executor, task).continueWithTask { it.result }
    }

    class ReportSender {
        fun sendReports(settings: Any?, executor: Executor): Task<Void?> = Tasks.forResult(null)
    }

    companion object {
        @JvmStatic
        fun sendPendingReports(controller: CrashController): Task<Void?> = Tasks.forResult(null)
    }
}
