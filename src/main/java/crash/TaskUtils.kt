package crash

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.TimeUnit

object TaskUtils {
    /** Waits for the task (a crash is being handled, so briefly), even on the main thread. */
    @JvmStatic
    fun <T> awaitResult(task: Task<T>): T = Tasks.await(task, 4, TimeUnit.SECONDS)
}
