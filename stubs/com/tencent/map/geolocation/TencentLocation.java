/*
 * Part of the stand-in for the Tencent location SDK (com.tencent.map.geolocation), a location
 * device and service that can't be had here; see TencentLocationManager.
 */
package com.tencent.map.geolocation;

import android.location.Address;
import android.location.Location;

import java.util.Collections;
import java.util.List;

/**
 * One fix from Android's LocationManager, with the address that Android's Geocoder gave for it
 * (null when none was looked up or found). What Android has no counterpart for is null.
 */
public class TencentLocation {

	public static final int ERROR_OK = 0;

	private final Location location;
	private final Address address;

	TencentLocation(Location location, Address address) {
		this.location = location;
		this.address = address;
	}

	public String getName() {
		return address == null ? null : address.getFeatureName();
	}

	public String getAddress() {
		return address == null || address.getMaxAddressLineIndex() < 0 ? null : address.getAddressLine(0);
	}

	public String getProvider() {
		return location.getProvider();
	}

	public double getLatitude() {
		return location.getLatitude();
	}

	public double getLongitude() {
		return location.getLongitude();
	}

	public double getAltitude() {
		return location.getAltitude();
	}

	public float getAccuracy() {
		return location.getAccuracy();
	}

	public String getCityCode() {
		return null;
	}

	public Integer getAreaStat() {
		return null;
	}

	public String getNation() {
		return address == null ? null : address.getCountryName();
	}

	public String getProvince() {
		return address == null ? null : address.getAdminArea();
	}

	public String getCity() {
		return address == null ? null : address.getLocality();
	}

	public String getDistrict() {
		return address == null ? null : address.getSubLocality();
	}

	public String getStreet() {
		return address == null ? null : address.getThoroughfare();
	}

	public String getStreetNo() {
		return address == null ? null : address.getSubThoroughfare();
	}

	public String getTown() {
		return null;
	}

	public String getVillage() {
		return null;
	}

	public float getBearing() {
		return location.getBearing();
	}

	public long getTime() {
		return location.getTime();
	}

	public float getSpeed() {
		return location.getSpeed();
	}

	public List<Object> getPoiList() {
		return Collections.emptyList();
	}

	@Override
	public String toString() {
		return location + " " + address;
	}
}
