/*
 * Forwards lifecycle events from the observed owner to AppOpenManager, reacting only to ON_START
 * by calling its onStart.
 */
package com.pellenex.freelivetv.movies.utills;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

import ads.AppOpenManager;

public class AppOpenManager_LifecycleAdapter implements GeneratedAdapter {
    final AppOpenManager mReceiver;

    public AppOpenManager_LifecycleAdapter(AppOpenManager appOpenManager) {
        mReceiver = appOpenManager;
    }

    @Override
    public final void callMethods(LifecycleOwner source, Lifecycle.Event event, boolean onAny, MethodCallsLogger methodCallsLogger) {
        boolean hasLogger = methodCallsLogger != null;
        if (onAny) {
            // The ON_ANY pass returns at once, so onStart fires only from the specific ON_START
            // dispatch.
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            // Without a logger the call always runs; with one, it runs only when approveCall
            // allows it.
            if (!hasLogger || methodCallsLogger.approveCall("onStart", 1)) {
                mReceiver.onStart();
            }
            return;
        }
    }
}
