/*
 * Wraps the system LocationManager, fetched once in the constructor, to report whether GPS is on
 * and to return a provider's cached last position. Neither method ever throws: failures come back
 * as false or null.
 */
package alvedex.com.travelstore.StoreLocator.gps;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * Reads the device's last known position from the platform's LocationManager.
 */
public class AppLocationService {

    private LocationManager locationManager;

    public AppLocationService(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** Whether the GPS provider is switched on. */
    public boolean gpsEnabled() {
        try {
            // A missing LocationManager, or any exception from the check, counts as GPS being off.
            return locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The last known location of the given provider, or null when the provider is off, has no fix
     * yet, or location permission is not granted.
     */
    @SuppressLint("MissingPermission")
    public Location getLocation(String provider) {
        try {
            // A disabled provider returns null without asking for a position. getLastKnownLocation
            // gives only a cached fix, which may be old and is null when there is none.
            if (locationManager != null && locationManager.isProviderEnabled(provider)) {
                return locationManager.getLastKnownLocation(provider);
            }
        } catch (SecurityException | IllegalArgumentException e) {
            e.fillInStackTrace();
        }
        return null;
    }
}
