package ui.music

import android.util.Log
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener

/**
 * Hands a task's result to [target] (a one-argument function such as a share handler): the link a share
 * built or the deep link that opened the app. As a failure listener it passes the failure on to a
 * [target] that takes it, else logs it; [kind] tells the uses apart in the log.
 */
class ForwardingSuccessListener(private val target: Any?, private val kind: Int) :
    OnSuccessListener<Any?>, OnFailureListener {

    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(result: Any?) {
        (target as (Any?) -> Any?).invoke(result)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onFailure(e: Exception) {
        when (target) {
            is OnFailureListener -> target.onFailure(e)
            is Function1<*, *> -> (target as (Any?) -> Any?).invoke(e)
            else -> Log.e("ForwardingListener", "task $kind failed: ${e.message}")
        }
    }
}
