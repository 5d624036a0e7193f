/*
 * Reports the device position as NimLocation values that carry a looked-up address. start
 * registers this object with each enabled provider for updates on the main looper, and stop
 * removes all of them. Each fix is geocoded with AddressQuery.lookUp on AddressQuery's shared
 * executor, behind any pending queries. It is then posted back to the main thread for the
 * listener, with a null address when none was found. getLastKnownLocation does not depend on
 * start.
 */
package app.location.helper;

import android.content.Context;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.elronor.meimei.location.model.NimLocation;

import java.util.Locale;

/**
 * The device's own position from the system LocationManager (GPS and network providers). Each fix
 * is reported as a NimLocation whose address is looked up with AddressQuery.
 */
public class LocationService implements android.location.LocationListener {

    public interface LocationListener {
        void onLocationChanged(NimLocation location);
    }

    public final Geocoder geocoder;
    public final LocationListener listener;
    public final LocationManager manager;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public LocationService(Context context, LocationListener listener) {
        this.geocoder = new Geocoder(context.getApplicationContext(), Locale.getDefault());
        this.listener = listener;
        this.manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * The newest last-known fix of the enabled providers, or null (also without the permission).
     */
    public Location getLastKnownLocation() {
        Location best = null;
        try {
            // Only enabled providers are checked, and the fix with the largest getTime wins: a fix
            // at 2000 ms beats one at 1000 ms. Because the comparison is strict, a tie keeps the
            // provider seen first.
            for (String provider : manager.getProviders(true)) {
                Location l = manager.getLastKnownLocation(provider);
                if (l != null && (best == null || l.getTime() > best.getTime())) {
                    best = l;
                }
            }
        } catch (SecurityException e) {
            return null;
        }
        return best;
    }

    public void start() {
        try {
            for (String provider : manager.getProviders(true)) {
                // Sets a minimum of 5000 ms and 10 m between updates. Providers enabled after
                // start are not added until start is called again.
                manager.requestLocationUpdates(provider, 5000L, 10F, this, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    public void stop() {
        // Removes this listener's registrations on every provider at once.
        manager.removeUpdates(this);
    }

    @Override
    public void onLocationChanged(final Location location) {
        // The coordinates are copied out on the main thread before the background lookup uses
        // them.
        final double lat = location.getLatitude();
        final double lng = location.getLongitude();
        AddressQuery.EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final String address = AddressQuery.lookUp(geocoder, lat, lng);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onLocationChanged(new NimLocation(lat, lng, address));
                    }
                });
            }
        });
    }

    /**
     * The three status callbacks are left empty, so a provider being switched on or off changes
     * nothing here.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
