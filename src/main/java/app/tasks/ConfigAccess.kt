package app.tasks

import android.util.Log
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** The background executor of one analytics account's config: tasks run one after another, off the main thread. */
class ConfigAccess private constructor() {
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()

    fun backgroundTask(): ConfigAccess = this

    /** Runs [task], named [name] in the log if it fails. */
    fun execute(name: String, task: Runnable) {
        executor.execute {
            try {
                task.run()
            } catch (e: Exception) {
                Log.e("ConfigAccess", "$name failed", e)
            }
        }
    }

    companion object {
        private val forConfigs = HashMap<Any?, ConfigAccess>()

        @JvmStatic
        @Synchronized
        fun forConfig(config: Any?): ConfigAccess = forConfigs.getOrPut(config) { ConfigAccess() }
    }
}
