/*
 * Acts on background state changes of one FirebaseApp only when the app returns to the foreground,
 * by calling onForeground on the AppLifecycleHandler taken from app.h.
 */
package app.lifecycle;

import com.google.firebase.FirebaseApp;

import integrations.AppLifecycleHandler;

public final class AppBackgroundListener implements FirebaseApp.BackgroundStateChangeListener {
    public final FirebaseApp app;

    public AppBackgroundListener(FirebaseApp app) {
        this.app = app;
    }

    @Override
    public final void onBackgroundStateChanged(boolean isInBackground) {
        if (!isInBackground) {
            ((AppLifecycleHandler) this.app.h.get()).onForeground();
        }
    }
}
