/*
 * Runs one startup task picked by taskIndex with the given context. Index 4 does no work itself
 * but queues index 5 on a new one-thread executor. Index 5, or any other unmatched index, writes
 * the ProfileInstaller profile.
 */
package app.podcast

import android.content.Context
import android.content.Intent
import androidx.arch.core.executor.DirectExecutor
import androidx.core.content.ContextCompat
import androidx.profileinstaller.ProfileInstaller
import app.feed.callbacks.NotificationAction
import com.calvetec.newsfeedsdk.service.StickyNotificationService
import com.inmobi.media.K9_2
import com.inmobi.media.yc
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class StartupRunnable(val context: Context, val taskIndex: Int) : Runnable {

    override fun run() {
        when(taskIndex) {
            0 -> {
                // Any exception from starting the foreground service is swallowed, so a refused
                // start leaves no trace.
                try {
                    val intent = Intent(context, StickyNotificationService::class.java)
                    intent.action = NotificationAction.STARTFOREGROUND.toString()
                    ContextCompat.startForegroundService(context, intent)
                } catch (_: Exception) {}
            }
            1 -> {
                K9_2.a(context)
            }
            2 -> {
                yc.b(context)
            }
            3 -> {
                yc.d(context)
            }
            4 -> {
                // Core size 0 and keep-alive 0 let the single worker thread end as soon as its
                // queue is empty.
                val taskExecutor = ThreadPoolExecutor(0, 1, 0, TimeUnit.MILLISECONDS, LinkedBlockingQueue())
                taskExecutor.execute(StartupRunnable(context, 5))
            }
            else -> {
                val executor = DirectExecutor(1)
                // When queued by index 4, this runs on that executor's thread rather than the
                // caller's.
                ProfileInstaller.writeProfile(
                    context,
                    executor,
                    ProfileInstaller.a,
                    false
                );
            }
        }
    }
}
