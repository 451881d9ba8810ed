package com.WK.service;

import android.app.Service;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import com.WK.F;

import java.io.IOException;
import java.util.List;

/**
 * Keeps F.ADDRESS filled with the street address of the current location, from the last known
 * location and then from location updates, turned into an address by Geocoder.
 */
public class LocService extends Service implements LocationListener {

	private LocationManager mLocationManager;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		mLocationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
		for (String provider : mLocationManager.getProviders(true)) {
			try {
				Location last = mLocationManager.getLastKnownLocation(provider);
				if (last != null) {
					onLocationChanged(last);
				}
				mLocationManager.requestLocationUpdates(provider, 60000, 50, this);
			} catch (SecurityException e) {
				// Location permission not granted: F.ADDRESS stays as it is.
				Log.e("LocService", e.toString());
			}
		}
	}

	@Override
	public void onDestroy() {
		mLocationManager.removeUpdates(this);
		super.onDestroy();
	}

	/** Geocoder may block, so the lookup runs off the main thread. */
	@Override
	public void onLocationChanged(final Location location) {
		new Thread() {
			@Override
			public void run() {
				try {
					List<Address> list = new Geocoder(LocService.this).getFromLocation(
							location.getLatitude(), location.getLongitude(), 1);
					if (list != null && !list.isEmpty() && list.get(0).getAddressLine(0) != null) {
						F.ADDRESS = list.get(0).getAddressLine(0);
					}
				} catch (IOException e) {
					Log.e("LocService", e.toString());
				}
			}
		}.start();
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
