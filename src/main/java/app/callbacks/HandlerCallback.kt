package app.callbacks

import android.os.Handler
import android.os.Message
import app.tasks.HeldResource

/** Gives back a resource that was posted to the main thread as message 1. */
class HandlerCallback(val kind: Int) : Handler.Callback {
    override fun handleMessage(msg: Message): Boolean {
        if (msg.what == 1) {
            (msg.obj as HeldResource<*>).run()
            return true
        }
        return false
    }
}
