/*
 * Part of the stand-in for the Tencent location SDK (com.tencent.map.geolocation), a location
 * device and service that can't be had here; see TencentLocationManager.
 */
package com.tencent.map.geolocation;

public interface TencentLocationListener {
	void onLocationChanged(TencentLocation location, int error, String reason);
	void onStatusUpdate(String name, int status, String desc);
}
