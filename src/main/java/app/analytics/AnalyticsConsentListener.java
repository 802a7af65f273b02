/*
 * Passes the enabled flag from a consent change into the measurement SDK held by the shared
 * AnalyticsManager instance.
 */
package app.analytics;

import events.EventArgs;
import events.EventSource;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.api.AppMeasurementSdk;

public final class AnalyticsConsentListener implements EventSource {
    @Override
    public final void onConsentChanged(EventArgs eventArgs) {
        boolean enabled = eventArgs.payload.enabled;
        // The static instance is read under the class lock, and checkNotNull throws if no manager
        // has been assigned yet.
        synchronized (AnalyticsManager.class) {
            AnalyticsManager analyticsManager = AnalyticsManager.instance;
            Preconditions.checkNotNull(analyticsManager);
            AppMeasurementSdk appMeasurementSdk = analyticsManager.sdk;
            appMeasurementSdk.a.zza(enabled);
        }
    }
}
