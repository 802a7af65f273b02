// Stand-in for an internal class of Firebase Messaging (served 24.0.1 has other internals): an intent handed to
// the messaging service (a) and the task that finishes when it was processed (b).
package com.google.firebase.messaging

import android.content.Intent
import com.google.android.gms.tasks.TaskCompletionSource

class D_2(@JvmField val a: Intent) {
    @JvmField
    val b = TaskCompletionSource<Void?>()
}
