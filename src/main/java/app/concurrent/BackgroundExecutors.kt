package app.concurrent

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.podcast.ResultCallback
import java.util.Timer
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.RejectedExecutionException

/**
 * The SDK's background work: one single-thread executor per tag (so one tag's tasks run in order),
 * and one timer for repeated work such as refreshing ads.
 */
object BackgroundExecutors {
    private val executors = HashMap<String, ExecutorService>()
    private var timer: Timer? = null

    /** Runs task on the tag's thread; priority and extra are the caller's hints and not used. */
    @JvmStatic
    fun execute(context: Context?, tag: String, priority: Int, extra: Any?, task: Runnable) {
        val executor = synchronized(executors) {
            executors.getOrPut(tag) { Executors.newSingleThreadExecutor { r -> Thread(r, "sdk-$tag").apply { isDaemon = true } } }
        }
        executor.execute(task)
    }

    /**
     * Reports back once the tag's earlier tasks have run (a podcast prepared while its loader was
     * still busy starts only after it): onSuccess on the main thread, onFailure when the tag's
     * thread takes no more work.
     */
    @JvmStatic
    fun execute(context: Context?, tag: String, priority: Int, extra: Any?, callback: ResultCallback) {
        val main = Handler(Looper.getMainLooper())
        try {
            execute(context, tag, priority, extra, Runnable { main.post { callback.onSuccess() } })
        } catch (e: RejectedExecutionException) {
            main.post { callback.onFailure() }
        }
    }

    @JvmStatic
    @Synchronized
    fun getTimer(): Timer = timer ?: Timer("sdk-timer", true).also { timer = it }
}
