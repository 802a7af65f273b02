/*
 * A one-shot broadcast receiver: on a broadcast it calls c on each FirebaseApp in FirebaseApp.l
 * while holding the lock on FirebaseApp.k, then unregisters itself.
 */
package app.lifecycle;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.FirebaseApp;

import java.util.Collection;
import java.util.concurrent.atomic.AtomicReference;

public final class FirebaseAppReceiver extends BroadcastReceiver {
    public static final AtomicReference<BroadcastReceiver> receiverRef = new AtomicReference<>();
    public final Context context;

    public FirebaseAppReceiver(Context context) {
        this.context = context;
    }

    @Override
    public final void onReceive(Context receiverContext, Intent intent) {
        synchronized (FirebaseApp.k) {
            for (FirebaseApp app : (Collection<FirebaseApp>) FirebaseApp.l.values()) {
                app.c();
            }
        }
        // It unregisters through the constructor's context, not receiverContext, so that context
        // must be the one the receiver was registered with.
        this.context.unregisterReceiver(this);
    }
}
