/*
 * Reads one device location when constructed. It prefers the GPS provider, falls back to the
 * network provider, and briefly registers for updates. It copies the provider's last known fix
 * into latitude and longitude, then unregisters. The listener and binding callbacks are empty, so
 * the stored coordinates never change after construction.
 */
package app.podcast;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;

public final class LocationTracker extends Service implements LocationListener {

    public final Context context;
    public LocationManager locationManager;
    public String provider;
    public Location lastLocation;

    /**
     * Stays true after construction if GPS was on then, even when a later step fails.
     */
    public boolean gpsEnabled = false;

    /**
     * Both stay 0.0 when the chosen provider has no cached fix or construction fails.
     */
    public double latitude;
    public double longitude;

    public LocationTracker(Context context) {
        this.context = context;

        // Any failure, such as a missing permission or no enabled provider, leaves the location unset.
        try {
            locationManager = (LocationManager) context.getSystemService(LOCATION_SERVICE);
            gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            // When neither provider is enabled, provider stays null.
            if (gpsEnabled)
                provider = LocationManager.GPS_PROVIDER;
            else if (networkEnabled)
                provider = LocationManager.NETWORK_PROVIDER;

            if (!provider.isEmpty()) {
                // The arguments are a minimum interval of 60000 ms and a minimum distance of 10 m.
                // The registration is removed again below, before any update can be acted on.
                locationManager.requestLocationUpdates(
                        provider,
                        60000,
                        10, this);
                if (locationManager != null) {
                    lastLocation = locationManager.getLastKnownLocation(provider);
                    if (lastLocation != null) {
                        latitude = lastLocation.getLatitude();
                        longitude = lastLocation.getLongitude();
                    }
                }
                locationManager.removeUpdates(this);
            }

        } catch (Exception e) {
        }

    }

    @Override
    public IBinder onBind(Intent arg0) { return null; }

    /**
     * Empty, so only the fix read in the constructor is ever stored.
     */
    @Override
    public void onLocationChanged(Location location) { }

    @Override
    public void onProviderDisabled(String provider) { }

    @Override
    public void onProviderEnabled(String provider) { }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) { }

}
