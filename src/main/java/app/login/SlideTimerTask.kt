package app.login

import android.os.Handler
import java.util.TimerTask

/** A timer tick: hands [action] to the main thread's [handler]. */
class SlideTimerTask(private val handler: Handler, private val action: Runnable) : TimerTask() {
    override fun run() {
        handler.post(action)
    }
}
