package utils

import android.os.Handler
import android.os.Looper
import java.util.TimerTask

/** A Timer's task that runs its runnable on the main thread at each tick. */
class RepeatingTimerTask(private val task: Runnable) : TimerTask() {

    override fun run() {
        Handler(Looper.getMainLooper()).post(task)
    }
}
