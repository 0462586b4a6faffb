/*
 * Stand-in for the Tencent location SDK (com.tencent.map.geolocation), a location device and
 * service that can't be had here. It hands on to Android's LocationManager for the fixes of its
 * enabled providers and to Android's Geocoder for their addresses.
 */
package com.tencent.map.geolocation;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TencentLocationManager {

	private static TencentLocationManager instance;

	private final Context context;
	private final LocationManager locationManager;
	private final Geocoder geocoder;
	private final Map<TencentLocationListener, LocationListener> registered = new HashMap<TencentLocationListener, LocationListener>();

	private TencentLocationManager(Context context) {
		this.context = context;
		locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		geocoder = new Geocoder(context);
	}

	public static TencentLocationManager getInstance(Context context) {
		Context app = context.getApplicationContext();
		if (instance == null || instance.context != app) {
			instance = new TencentLocationManager(app);
		}
		return instance;
	}

	/**
	 * 0 once the listener is registered with every enabled provider; 1 when no provider is enabled
	 * or the app may not use the location.
	 */
	public int requestLocationUpdates(final TencentLocationRequest request, final TencentLocationListener listener) {
		removeUpdates(listener);
		List<String> providers = locationManager.getProviders(true);
		providers.remove(LocationManager.PASSIVE_PROVIDER);
		if (providers.isEmpty()) {
			return 1;
		}
		LocationListener fixes = new LocationListener() {
			@Override
			public void onLocationChanged(Location location) {
				listener.onLocationChanged(new TencentLocation(location, request.requestLevel > 0 ? addressOf(location) : null),
						TencentLocation.ERROR_OK, "OK");
			}
		};
		try {
			for (String provider : providers) {
				locationManager.requestLocationUpdates(provider, request.interval, 0, fixes, Looper.getMainLooper());
			}
		} catch (SecurityException e) {
			locationManager.removeUpdates(fixes);
			return 1;
		}
		registered.put(listener, fixes);
		if (request.allowCache) {
			for (String provider : providers) {
				Location last = locationManager.getLastKnownLocation(provider);
				if (last != null) {
					fixes.onLocationChanged(last);
					break;
				}
			}
		}
		return 0;
	}

	public void removeUpdates(TencentLocationListener listener) {
		LocationListener fixes = registered.remove(listener);
		if (fixes != null) {
			locationManager.removeUpdates(fixes);
		}
	}

	private Address addressOf(Location location) {
		try {
			List<Address> found = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
			return found == null || found.isEmpty() ? null : found.get(0);
		} catch (IOException e) {
			return null;
		}
	}
}
