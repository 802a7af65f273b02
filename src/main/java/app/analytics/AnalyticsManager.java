/*
 * Wraps a measurement SDK so that events are validated before they are forwarded and event
 * handlers are registered per origin. logEvent runs the EventValidator checks on origin,
 * parameters and event before handing them to the SDK. registerListener builds a handler for the
 * "fiam" or "clx" origin, attaches its measurement listener to the SDK and stores the handler in a
 * concurrent map keyed by origin, which later calls check to refuse an origin already present.
 */
package app.analytics;

import delegates.FavouritesViewModel;

import appopen.Item;

import android.os.Bundle;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.api.AppMeasurementSdk;

import connector.ClxEventHandler;
import connector.ClxMeasurementListener;
import connector.EventValidator;
import connector.FiamEventHandler;
import connector.FiamMeasurementListener;

import java.util.HashSet;
import java.util.concurrent.ConcurrentHashMap;

public final class AnalyticsManager implements AnalyticsApi {
    /**
     * The field is volatile so an assignment made on one thread is visible to readers such as the
     * consent listener, which read it under the class lock.
     */
    public static volatile AnalyticsManager instance = null;
    public final AppMeasurementSdk sdk;
    public final ConcurrentHashMap listeners;

    public AnalyticsManager(AppMeasurementSdk appMeasurementSdk) {
        Preconditions.checkNotNull(appMeasurementSdk);
        this.sdk = appMeasurementSdk;
        this.listeners = new ConcurrentHashMap();
    }

    public final void logEvent(String str, String str2, Bundle bundle) {
        // A null bundle is replaced with an empty one so the validators and the SDK always receive
        // a bundle.
        if (bundle == null) {
            bundle = new Bundle();
        }
        if (EventValidator.isValidOrigin(str) && EventValidator.isValidParams(bundle, str2) && EventValidator.isValidEvent(str, str2, bundle)) {
            // Only this exact origin and event-name pair gets the extra long parameter set to 1;
            // every other accepted event is sent unchanged.
            if ("clx".equals(str) && "_ae".equals(str2)) {
                bundle.putLong("_r", 1);
            }
            AppMeasurementSdk appMeasurementSdk = this.sdk;
            appMeasurementSdk.a.zzb(str, str2, bundle);
        }
    }

    public final FavouritesViewModel registerListener(String str, Item item) {
        FiamMeasurementListener fiamMeasurementListener;
        ClxMeasurementListener clxMeasurementListener;
        if (!EventValidator.isValidOrigin(str)) {
            return null;
        }
        // An origin that already has a registered handler is not registered again
        if (!str.isEmpty() && this.listeners.containsKey(str) && this.listeners.get(str) != null) {
            return null;
        }
        // This stays null for a valid origin other than the two handled below, so such a call
        // returns null without touching the map.
        Object handler = null;
        if ("fiam".equals(str)) {
            FiamEventHandler fiamEventHandler = new FiamEventHandler();
            fiamEventHandler.listener = item;
            fiamMeasurementListener = new FiamMeasurementListener(fiamEventHandler);
            AppMeasurementSdk appMeasurementSdk = this.sdk;
            appMeasurementSdk.a.zza(fiamMeasurementListener);
            fiamEventHandler.eventNames = new HashSet();
            handler = fiamEventHandler;
        } else if ("clx".equals(str)) {
            ClxEventHandler clxEventHandler = new ClxEventHandler();
            clxEventHandler.listener = item;
            clxMeasurementListener = new ClxMeasurementListener(clxEventHandler);
            AppMeasurementSdk appMeasurementSdk2 = this.sdk;
            appMeasurementSdk2.a.zza(clxMeasurementListener);
            handler = clxEventHandler;
        }
        if (handler == null) {
            return null;
        }
        // Storing the handler here is what makes a later call for the same non-empty origin return
        // null at the earlier check.
        this.listeners.put(str, handler);
        return new FavouritesViewModel(18);
    }
}
