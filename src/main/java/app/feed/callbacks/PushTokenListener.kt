/*
 * Receives the push-token task result and caches the token in FeedSdk. It then saves the token
 * under PUSH_TOKEN and passes it to the CallbackHandler. An unsuccessful task goes to onFailure.
 */
package app.feed.callbacks

import app.callbacks4.CallbackHandler
import android.util.Log
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task

class PushTokenListener(val callback: CallbackHandler): OnCompleteListener<Any?>, OnFailureListener {
    override fun onComplete(task: Task<Any?>){
        try{
            // Only successful tasks have a result to read; failed tasks go to onFailure.
            if(task.isSuccessful){
                Log.i("FeedSdk", "token "+task.result)
                // The cast throws if the result is not a String, and the catch below handles that.
                FeedSdk.pushToken = (task.result as String).toString()
                FeedSdk.appConfig!!.putString("PUSH_TOKEN", FeedSdk.pushToken)
                callback.onTokenReceived(FeedSdk.pushToken)
            }else{
                callback.onFailure()
            }
        }catch (e:Exception){
            // Any exception above, including a null appConfig, is reported as an empty token
            // rather than as a failure.
            callback.onTokenReceived("")
        }
    }

    override fun onFailure(e: Exception) {
        callback.onFailure()
    }
}
