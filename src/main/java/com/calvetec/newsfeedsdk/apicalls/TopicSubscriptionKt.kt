/*
 * Subscribes the device to, or unsubscribes it from, a Firebase Cloud Messaging topic built from
 * the configured team name, and passes each task's result to a completion callback.
 */
package com.calvetec.newsfeedsdk.apicalls

import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import config.SportsConfig
import java.util.Locale

fun addTopic(addTopic: Boolean) {
    try {
        // Spaces are removed because FCM topic names allow none; e.g. team "New Zealand" becomes
        // topic "newzealandCricket".
        val topic = "${
            SportsConfig.team.replace(" ", "")
                .lowercase(Locale.getDefault())
        }Cricket"

        if (addTopic) {
            FirebaseMessaging.getInstance().subscribeToTopic(topic)
                .addOnCompleteListener {
                    onTopicAddComplete(topic, it)
                }
        } else {
            FirebaseMessaging.getInstance().unsubscribeFromTopic(topic)
                .addOnCompleteListener{
                    onTopicRemoveComplete(topic, it)
                }
        }
    } catch (e: Exception) {
        e.toString()
    }
}

private fun onTopicAddComplete(topic: String, task: Task<Void?>) {
    task.isSuccessful
}

private fun onTopicRemoveComplete(topic: String, task: Task<Void?>) {
    task.isSuccessful
}
