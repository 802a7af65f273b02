/*
 * Supplies one of four objects from a shared holder through the ObjectProvider get method, with
 * the int fixed at construction choosing which. Selector 0 gives a FirebaseApp, 1 a
 * ServiceInstance, 2 and any other value a PendingFuture, each read from its own holder field and
 * passed to Checks.checkNotNull first.
 */
package app.firebase;

import app.section.Checks;
import X4.PendingFuture;
import inject.ObjectProvider;
import service.ServiceInstance;

import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.s_2;

public final class FirebaseProvider implements ObjectProvider {
    public final int firebaseProvider;

    public final s_2 holder;

    public FirebaseProvider(s_2 holder, int i) {
        this.firebaseProvider = i;
        this.holder = holder;
    }

    @Override
    public final Object get() {
        switch (firebaseProvider) {
            case 0: {
                FirebaseApp app = (FirebaseApp) this.holder.c;
                Checks.checkNotNull(app);
                return app;
            }
            case 1: {
                ServiceInstance service = (ServiceInstance) this.holder.d;
                Checks.checkNotNull(service);
                return service;
            }
            case 2: {
                PendingFuture future = (PendingFuture) this.holder.f;
                Checks.checkNotNull(future);
                return future;
            }
        }
        // Any selector other than 0, 1 or 2 falls out of the switch to here and reads the holder's
        // g field rather than f.
        PendingFuture future = (PendingFuture) this.holder.g;
        Checks.checkNotNull(future);
        return future;
    }
}
