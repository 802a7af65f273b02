/*
 * Passes each process-wide background state change to every FirebaseApp in FirebaseApp.l whose e
 * flag is set, by calling d with the new state.
 */
package app.lifecycle;

import com.google.android.gms.common.api.internal.BackgroundDetector;
import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.atomic.AtomicReference;

public final class BackgroundDispatcher implements BackgroundDetector.BackgroundStateChangeListener {
    public static final AtomicReference<BackgroundDispatcher> listenerRef = new AtomicReference<>();

    @Override
    public final void onBackgroundStateChanged(boolean z) {
        Object obj = FirebaseApp.k;
        synchronized (obj) {
            // The loop runs over a copy of the values, so a change to l made during a d call
            // cannot disturb it. The lock on FirebaseApp.k is held for the whole loop.
            for (FirebaseApp app : new ArrayList<>((Collection<FirebaseApp>) FirebaseApp.l.values())) {
                if (app.e.get()) {
                    app.d(z);
                }
            }
        }
    }
}
