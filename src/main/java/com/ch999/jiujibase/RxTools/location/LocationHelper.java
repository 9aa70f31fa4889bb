/*
 * Reads the device's last known position and wraps it in an RxJava 1 Observable. Two static checks
 * tell whether location is switched on. observeLocation asks the GPS provider first and the
 * network provider second. It emits one LocationData and completes, or it ends with an error. It
 * reads only cached fixes and never requests a new one.
 */
package com.ch999.jiujibase.RxTools.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.scorpio.mylib.utils.LocationData;

import rx.Observable;

/** The device's last known location as an Observable. */
public class LocationHelper {

    /**
     * An eager singleton; the class holds no per-call state, so every caller shares one instance.
     */
    private static final LocationHelper INSTANCE = new LocationHelper();

    public static LocationHelper getInstance() {
        return INSTANCE;
    }

    /** Whether the device's location is switched on. */
    public static boolean isLocationEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // A missing LocationManager counts as switched off.
        return manager != null && androidx.core.location.LocationManagerCompat.isLocationEnabled(manager);
    }

    /**
     * Permission is not checked here. Without it the lookup throws a SecurityException, and the
     * catch below turns that into onError.
     */
    @SuppressLint("MissingPermission")
    public Observable<LocationData> observeLocation(Context context, boolean useCache) {
        // The lookup runs again on each subscription, on the subscribing thread.
        return Observable.create(subscriber -> {
            try {
                LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                // GPS is preferred. A last known fix can be old, because it is the newest fix the
                // provider has cached.
                Location location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                if (location == null) {
                    location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                }
                // When both providers have no fix, the stream ends with an error instead of
                // completing empty. A subscriber therefore gets either one value or an error.
                if (location == null) {
                    subscriber.onError(new IllegalStateException("no location"));
                    return;
                }
                subscriber.onNext(new LocationData(location.getLatitude(), location.getLongitude()));
                subscriber.onCompleted();
            } catch (Exception e) {
                // Also catches the failure caused by a null LocationManager in the calls above.
                subscriber.onError(e);
            }
        });
    }

    /** Whether the device has a location provider switched on. */
    public static boolean isLocationAvailable(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Unlike isLocationEnabled, this checks the two providers one by one; either one switched
        // on is enough.
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }
}
