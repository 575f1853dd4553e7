package jallatro.gelvolutionnailsspa.adapter;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import jallatro.gelvolutionnailsspa.helper.LogHelper;

/**
 * Device location at construction: the last known fix of the GPS provider, else of the network
 * provider. It also asks the enabled providers for a fresh fix, which replaces the stored one when
 * it arrives (on the constructing thread's looper).
 */
public class TrackGPS implements LocationListener {
    private static final long MIN_TIME_UPDATES = 60 * 1000;
    private static final float MIN_DISTANCE_UPDATES = 10;

    private LocationManager locationManager;
    private Location location;

    public TrackGPS(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            try {
                if (locationManager.isProviderEnabled(provider)) {
                    locationManager.requestLocationUpdates(provider, MIN_TIME_UPDATES, MIN_DISTANCE_UPDATES, this);
                    if (location == null) {
                        location = locationManager.getLastKnownLocation(provider);
                    }
                }
            } catch (SecurityException e) {
                LogHelper.log("gps", "no location permission >> " + e.getMessage());
            }
        }
    }

    public boolean canGetLocation() {
        return location != null;
    }

    public double getLatitude() {
        return location.getLatitude();
    }

    public double getLongitude() {
        return location.getLongitude();
    }

    @Override
    public void onLocationChanged(Location location) {
        this.location = location;
        locationManager.removeUpdates(this);
    }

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
